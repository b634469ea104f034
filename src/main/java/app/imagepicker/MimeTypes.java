/*
 * Lists the MIME types that onActivityResult treats as croppable images.
 */
package app.imagepicker;

public class MimeTypes
{
    public static String[] imageMimeTypes = new String[] {
            "image/jpg",
            "image/jpeg",
            "image/png"
    };
}
