/*
 * Receives download-finished broadcasts for the PDF viewer. It looks up the download named in the
 * intent in the system DownloadManager and shows a toast saying whether it succeeded.
 */
package app.listeners;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import app.support.AppUtils;
import com.torvozo.myhealthchart.activities.PDFViewerActivity;

public class DownloadCompleteReceiver extends BroadcastReceiver {
    public final PDFViewerActivity activity;

    public DownloadCompleteReceiver(PDFViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // -1 is the fallback when the intent carries no download id, and in that case nothing is
        // queried.
        long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        if (downloadId != -1) {
            DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(downloadId);
            Cursor c = downloadManager.query(query);
            // An empty cursor means no row matches the id, so no toast is shown; the cursor is
            // still closed below. Any status other than successful is reported as a failure.
            if (c.moveToFirst()) {
                int columnIndex = c.getColumnIndex(DownloadManager.COLUMN_STATUS);
                if (DownloadManager.STATUS_SUCCESSFUL == c.getInt(columnIndex)) {
                    AppUtils.showToast(activity.context, "Download Completed!");
                } else {
                    AppUtils.showToast(activity.context, "Download Fail!");
                }
            }
            c.close();

        }
    }
}
