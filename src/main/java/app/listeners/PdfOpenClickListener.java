/*
 * Opens a lab report in the PDF viewer when its URL points to a PDF. The click looks up a MIME
 * type from the report URL's extension, stores it on the activity, and 200 ms later, on a Handler
 * of the clicking thread, starts PDFViewerActivity with the URL only if that stored type is
 * "application/pdf".
 */
package app.listeners;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.webkit.MimeTypeMap;

import com.torvozo.myhealthchart.activities.ActivityLabOrderDetail;
import com.torvozo.myhealthchart.activities.PDFViewerActivity;

import app.pharmacy.order.detail.LabOrder;
import util.json.JsonUtils;

public class PdfOpenClickListener implements View.OnClickListener {

    public final ActivityLabOrderDetail detail;
    public final LabOrder document;

    public PdfOpenClickListener(ActivityLabOrderDetail activityLabOrderDetail, LabOrder labOrder) {
        this.detail = activityLabOrderDetail;
        this.document = labOrder;
    }

    @Override
    public void onClick(View view) {
        String fileExtensionFromUrl = MimeTypeMap.getFileExtensionFromUrl(this.document.getReportsDoc());
        if (fileExtensionFromUrl != null) {
            // The delayed runnable reads this activity field, not a local; a URL ending in
            // "report.pdf" gives "application/pdf", while a ".jpg" URL gives an image type and
            // nothing opens.
            this.detail.mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtensionFromUrl);
        }

        Log.e("mimetype", JsonUtils.startBuilder("mimetype==").append(this.detail.mimeType).toString());
        Log.e("mimetype", "mimetype==" + this.document.getReportsDoc());

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The literal comes first, so a null type fails the check instead of throwing.
                if ("application/pdf".equals(PdfOpenClickListener.this.detail.mimeType)) {
                    Intent intent = new Intent(PdfOpenClickListener.this.detail.context, PDFViewerActivity.class);
                    int requestCode = PDFViewerActivity.requestCode;
                    intent.putExtra(PDFViewerActivity.PDF_URL, PdfOpenClickListener.this.document.getReportsDoc());
                    PdfOpenClickListener.this.detail.startActivity(intent);
                }
            }
        }, 200);
    }
}
