/*
 * Lists the image MIME types that the picker will crop.
 */
package image.picker;

public class MimeTypes {

    public static String[] imageMimeTypes = new String[]{"image/jpg", "image/jpeg", "image/png"};
}
