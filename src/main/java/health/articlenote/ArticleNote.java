/*
 * A note on an article as Gson reads it: id, name, remarks, date and images, the images reusing
 * the parcelable ArticleImage type.
 */
package health.articlenote;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import health.article.ArticleImage;

public class ArticleNote {
    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("remarks")
    private String remarks;

    @SerializedName("date")
    private String date;

    /**
     * Filled from the JSON key "image"; stays null when the key is absent rather than an empty
     * list.
     */
    @SerializedName("image")
    private ArrayList<ArticleImage> image = null;

    public String getDate() {
        return date;
    }

    public String getId() {
        return id;
    }

    public ArrayList<ArticleImage> getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public String getRemarks() {
        return remarks;
    }
}
