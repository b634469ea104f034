/*
 * One article as Gson maps it: id, name, date and its images.
 */
package health.article;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Article {

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("date")
    private String date;

    /**
     * Maps the JSON key "image" to a list of images; stays null when the key is missing, so
     * callers must check before iterating.
     */
    @SerializedName("image")
    private ArrayList<ArticleImage> images = null;

    public String getDate() {
        return date;
    }

    public String getId() {
        return id;
    }

    public ArrayList<ArticleImage> getImages() {
        return images;
    }

    public String getName() {
        return name;
    }
}
