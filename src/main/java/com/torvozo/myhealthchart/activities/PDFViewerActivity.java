/*
 * Opens a PDF from a URL extra. A background task reads the whole file into memory, and the bytes
 * are then rendered. A download button hands the same URL to the system DownloadManager. The
 * download-complete receiver is registered in onCreate and unregistered in onDestroy. PdfLoadTask
 * holds the activity so it can update the progress bar and viewer when the fetch ends.
 */
package com.torvozo.myhealthchart.activities;

import android.app.DownloadManager;
import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;
import com.torvozo.myhealthchart.R;

import app.listeners.DownloadCompleteReceiver;
import app.support.AppUtils;
import image.picker.StringUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Shows the PDF whose URL comes under PDF_URL: PdfLoadTask fetches the file, PDFView renders it.
 * Download saves the same URL through the DownloadManager; DownloadCompleteReceiver reports the
 * outcome.
 */
public class PDFViewerActivity extends BaseActivity {

    public static final String TAG = PDFViewerActivity.class.getSimpleName();
    /**
     * Key of the intent extra that callers set; a missing or empty value closes the screen.
     */
    public static final String PDF_URL = "pdf_url";
    public static int requestCode = 1001;

    public Context context;
    public String pdfUrl = "";
    public PDFView mPdfView;
    public ProgressBar mProgressBar;
    public PdfLoadTask loadTask;
    public DownloadCompleteReceiver downloadReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_viewer);
        context = this;

        mPdfView = findViewById(R.id.mPdfView);
        mProgressBar = findViewById(R.id.mProgressBar);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.mBtnDownload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                download();
            }
        });

        if (getIntent().getExtras() != null) {
            pdfUrl = getIntent().getExtras().getString(PDF_URL, "");
        }
        if (StringUtils.isNotEmpty(pdfUrl)) {
            ((TextView) findViewById(R.id.mTxtTitle)).setText(Uri.parse(pdfUrl).getLastPathSegment());
            loadTask = new PdfLoadTask(this);
            loadTask.execute(pdfUrl);
        } else {
            // finish() does not leave onCreate, so the receiver below is still registered, and
            // onDestroy still unregisters it.
            finish();
        }

        downloadReceiver = new DownloadCompleteReceiver(this);
        // Context.RECEIVER_EXPORTED exists only from API 33, so older versions use the
        // two-argument call.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        }
    }

    @Override
    public void onDestroy() {
        // Null only if onCreate stopped before registering; unregistering a receiver that was
        // never registered throws IllegalArgumentException.
        if (downloadReceiver != null) {
            unregisterReceiver(downloadReceiver);
        }
        super.onDestroy();
    }

    public final void download() {
        // Uses pdfUrl again, and the URL's last path segment as the file name in the public
        // Downloads folder.
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(pdfUrl));
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, Uri.parse(pdfUrl).getLastPathSegment());
        DownloadManager manager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        // enqueue returns at once. The id it returns is not kept, so completion is seen only
        // through the ACTION_DOWNLOAD_COMPLETE broadcast to DownloadCompleteReceiver.
        manager.enqueue(request);
        AppUtils.showToast(context, "Downloading...");
    }

    /**
     * Fetches the PDF bytes off the main thread and hands them to the PDFView; null on failure.
     */
    public static class PdfLoadTask extends AsyncTask<String, Void, byte[]> {
        public final PDFViewerActivity activity;
        /**
         * Holds the last result after onPostExecute, null if the fetch failed.
         */
        public byte[] bytes;

        public PdfLoadTask(PDFViewerActivity activity) {
            this.activity = activity;
        }

        @Override
        protected byte[] doInBackground(String... urls) {
            try {
                // Only urls[0] is read. Any exception gives null, including an HTTP status of 400
                // or more, for which getInputStream throws.
                HttpURLConnection connection = (HttpURLConnection) new URL(urls[0]).openConnection();
                InputStream in = connection.getInputStream();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int read;
                // Copies in 8 KB chunks until read returns -1 at end of stream, so the whole file
                // sits in memory before it is rendered.
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                in.close();
                connection.disconnect();
                return out.toByteArray();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(byte[] result) {
            bytes = result;
            // onPostExecute runs on the main thread, possibly after the user has left; isFinishing
            // keeps it from touching views then.
            if (activity.isFinishing()) {
                return;
            }
            activity.mProgressBar.setVisibility(View.GONE);
            // On failure the progress bar is hidden and a toast shown, but the screen stays open
            // and empty.
            if (result == null) {
                AppUtils.showToast(activity.context, "Unable to load the document");
                return;
            }
            activity.mPdfView.fromBytes(result).load();
        }
    }
}
