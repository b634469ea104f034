/*
 * Gson-mapped id and name of an item, plus a public selected flag with no JSON name that starts
 * false.
 */
package app.pharmacy.item;

import com.google.gson.annotations.SerializedName;

public class Item {

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;
    
    public boolean selected;
    
    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
