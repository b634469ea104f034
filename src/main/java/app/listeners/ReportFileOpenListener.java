/*
 * Opens a lab order's report document when its view is clicked. The MIME type is looked up from
 * the file extension of the report URL and stored on ActivityLabOrderDetail. After a 200 ms delay,
 * the stored type picks the viewer: JPEG or PNG images go to ActivityPhotoView and PDFs to
 * PDFViewerActivity, each given the URL.
 */
package app.listeners;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.webkit.MimeTypeMap;

import app.pharmacy.order.detail.LabOrder;
import com.torvozo.myhealthchart.activities.ActivityLabOrderDetail;
import com.torvozo.myhealthchart.activities.ActivityPhotoView;
import com.torvozo.myhealthchart.activities.PDFViewerActivity;

public class ReportFileOpenListener implements View.OnClickListener {
    public final ActivityLabOrderDetail activity;
    public final LabOrder reportItem;

    @Override
    public void onClick(View v) {
        String url = reportItem.getInvoiceDoc();
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        // mimeType is overwritten only when an extension string is returned; otherwise the field
        // keeps the value it already held.
        if (extension != null) {
            activity.mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }

        // new Handler() binds to the looper of the calling thread, here the one delivering the
        // click, so the delayed run happens on that same thread.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Unknown file type: nothing to open
                if (activity.mimeType == null) {
                    return;
                }
                // Types other than these three image types and application/pdf open nothing.
                if (activity.mimeType.equals("image/jpeg")
                        || activity.mimeType.equals("image/png")
                        || activity.mimeType.equals("image/jpg")) {
                    Intent intent = new Intent(activity.context, ActivityPhotoView.class);
                    intent.putExtra("item", reportItem.getInvoiceDoc());
                    activity.startActivity(intent);
                } else if (activity.mimeType.equals("application/pdf")) {
                    Intent intent = new Intent(activity.context, PDFViewerActivity.class);
                    int requestCode = PDFViewerActivity.requestCode;
                    intent.putExtra(PDFViewerActivity.PDF_URL, reportItem.getInvoiceDoc());
                    activity.startActivity(intent);
                }
            }
        }, 200);
    }

    public ReportFileOpenListener(ActivityLabOrderDetail activity, LabOrder reportItem) {
        this.activity = activity;
        this.reportItem = reportItem;
    }
}
