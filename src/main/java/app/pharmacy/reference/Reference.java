/*
 * Gson-mapped reference entry; only its name has a getter, and the id is parsed but unread here.
 */
package app.pharmacy.reference;

import com.google.gson.annotations.SerializedName;

public class Reference {
    
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;

    public String getName() {
        return name;
    }
}
