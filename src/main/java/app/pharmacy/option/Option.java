/*
 * Gson-mapped id and name pair for one option entry.
 */
package app.pharmacy.option;

import com.google.gson.annotations.SerializedName;

public class Option {
    
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
