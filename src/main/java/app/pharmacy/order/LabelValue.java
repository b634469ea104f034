/*
 * Pairs a display label with a value and a selected flag that starts false, for a choice that can
 * be ticked.
 */
package app.pharmacy.order;

public class LabelValue {
    public boolean selected = false;
    public String label = "";
    public String value = "";

    public LabelValue(String label, String value) {
        this.label = label;
        this.value = value;
    }
}
