package app.listeners;

import com.torvozo.myhealthchart.activities.PDFViewerActivity;

// Listener handed to the PDF view; it adds no behaviour of its own.
public class PdfViewerListener {
    public PdfViewerListener(PDFViewerActivity.PdfLoadTask listener) {
    }
}
