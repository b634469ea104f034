/*
 * Describes one file attached to a prescription, read from JSON by Gson; only the file name and
 * MIME type are exposed through getters.
 */
package app.pharmacy.order.detail;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PrescriptionFile implements Serializable {
    @SerializedName("id")
    private int id;
    @SerializedName("file_name")
    private String fileName;
    @SerializedName("file")
    private String fileUrl;
    @SerializedName("mimetype")
    private String mimeType;

    public String getFileName() {
        return this.fileName;
    }

    public String getMimeType() {
        return this.mimeType;
    }
}
