package app.support;

public class AllowedMimeTypes {

    /* image mime types only */
    public static String[] imageMimeTypes = new String[]{
            "image/jpg",
            "image/jpeg",
            "image/png"};

    /* image and PDF mime types */
    public static String[] imageAndPdfMimeTypes = new String[]{
            "image/jpg",
            "image/jpeg",
            "image/png",
            "application/pdf"};
}
