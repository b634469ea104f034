// Stand-in for the app's backend (stubs/backend): one file part of a multipart request.
package backend;

public final class Upload {
    public final String partName;
    public final String fileName;
    public final String contentType;
    public final byte[] bytes;

    public Upload(String partName, String fileName, String contentType, byte[] bytes) {
        this.partName = partName;
        this.fileName = fileName;
        this.contentType = contentType;
        this.bytes = bytes;
    }
}
