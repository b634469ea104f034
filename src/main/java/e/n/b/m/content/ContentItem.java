/*
 * Holds one entry of a content listing as Gson maps it from JSON: a title, subtitle and order
 * reference, plus two separate date strings, created_at and date, each returned exactly as sent.
 */
package e.n.b.m.content;

import com.google.gson.annotations.SerializedName;

public class ContentItem {
    @SerializedName("id")
    private String id;
    @SerializedName("user_id")
    private String userId;
    @SerializedName("title")
    private String title;
    @SerializedName("subtitle")
    private String subtitle;
    @SerializedName("order_id")
    private String orderId;
    @SerializedName("created_at")
    private String createdAt;
    @SerializedName("date")
    private String date;

    public String getCreatedAt() {
        return createdAt;
    }

    public String getDate() {
        return date;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }
}
