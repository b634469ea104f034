/*
 * Pairs a name with an integer count, both public and first set by the constructor.
 */
package app.pharmacy.order;

public class NamedCount {

    public String name;
    public int count;

    public NamedCount(String name, int count) {
        this.name = name;
        this.count = count;
    }
}
