/*
 * Shows the user's lab reports as a paged list and opens a report in the PDF viewer when its row
 * is tapped. onAttach stores the context, and onCreateView builds the preferences, list and
 * adapter. It then either loads the first page or shows a retry dialog when no network is
 * available. reloadReports resets the page counter and the shared reports list, and fetchReports
 * posts the current page and merges the reply into that list. The list's load-more hook calls
 * fetchReports again until the last page arrives, and the hook is then cleared.
 */
package app.callbacks;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.torvozo.myhealthchart.R;
import com.torvozo.myhealthchart.activities.PDFViewerActivity;
import com.torvozo.myhealthchart.adapter.LabReportAdapter;
import com.torvozo.myhealthchart.dialogs.DialogNoInternet;
import com.torvozo.myhealthchart.superrecyclerview.SuperRecyclerView;

import e.n.b.callback.ItemClickListener;
import app.network.api.ApiCaller;
import app.network.api.ResponseListener;
import app.pharmacy.order.OrderSummary;
import app.pharmacy.order.ResponseWithData;
import app.scroll.OnLoadMoreListener;
import app.support.AppPreferences;
import app.support.AppUtils;
import image.picker.StringUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;

public class LabReportFragment extends Fragment implements ItemClickListener {

    public static final int DEFAULT_FLAG = 0;
    public SuperRecyclerView reportList;
    public LabReportAdapter adapter;
    /**
     * Next page to request, counted from 1; it advances only after a 200 reply that is not the
     * last page.
     */
    public int page = 1;
    public AppPreferences prefs;
    /**
     * The adapter is built on this same list, so it is changed in place and the adapter notified,
     * never replaced.
     */
    public List<OrderSummary> reports = new ArrayList<>();
    /**
     * Set in onAttach, which runs before onCreateView uses it for the preferences, the layout
     * manager and the adapter.
     */
    public Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public final void reloadReports() {
        // fetchReports sets onMoreListener to null once the last page arrives, so a reload has to
        // install the hook again for paging to resume.
        reportList.onMoreListener = null;
        reportList.setOnMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(int i, int visibleItemCount, int totalItemCount) {
                fetchReports();
            }
        });
        // page is reset before fetching so the first reply takes the page == 1 branch and replaces
        // the list.
        page = 1;
        reportList.showProgress();
        reports.clear();
        adapter.notifyDataSetChanged();
        fetchReports();
    }

    public final void showNoInternet() {
        DialogNoInternet dialog = new DialogNoInternet();
        dialog.setCancelable(false);
        // Only the "retry" action is handled. It closes the dialog and either reloads or shows a
        // fresh non-cancelable dialog, so the user stays in this loop until a network is found.
        dialog.listener = (action, tag) -> {
            if (action.equals("retry")) {
                dialog.dismiss();
                if (AppUtils.isNetworkAvailable(context)) reloadReports();
                else showNoInternet();
            }
        };
        dialog.show(getChildFragmentManager(), DialogNoInternet.TAG);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lab, container, false);
        prefs = new AppPreferences(context);
        reportList = view.findViewById(R.id.mRvLabReports);
        reportList.setLayoutManager(new LinearLayoutManager(context));
        adapter = new LabReportAdapter(context, reports);
        adapter.listener = this;
        reportList.setAdapter(adapter);
        if (AppUtils.isNetworkAvailable(context)) reloadReports();
        else showNoInternet();
        return view;
    }

    @Override
    public void onItemClick(View view, int position) {
        // -1 means the tap has no adapter position. Only taps on the row's foreground view react,
        // passing the report's image field to the viewer as the PDF URL.
        if (position != -1) {
            switch (view.getId()) {
                case R.id.mLinearForeGround:
                    startActivity(new Intent(context, PDFViewerActivity.class)
                            .putExtra(PDFViewerActivity.PDF_URL, reports.get(position).getImage()));
                    break;
            }
        }
    }

    public final void fetchReports() {
        try {
            JSONObject json = new JSONObject();
            json.put("user_id", prefs.getId());
            // searchtext is always empty, so the whole report list is requested page by page.
            json.put("searchtext", "");
            json.put("page", page);
            String strJson = json.toString();
            Log.e("strJson","strJson=="+strJson);


            strJson = AppUtils.decryptString(context, strJson);
            Call<ResponseBody> apiCall = StringUtils.getApiService().myReportDisplay(prefs.getApiToken(), strJson);
            new ApiCaller().execute(context, false, apiCall, new ResponseListener() {
                @Override
                public void onSuccess(String str) {
                    reportList.hideProgress();
                    if (StringUtils.isNotEmpty(str)) {
                        ResponseWithData response = new Gson().fromJson(str, ResponseWithData.class);
                        if (response.getStatus() == 200) {
                            // Page 1 replaces the list, and later pages append and announce only
                            // the inserted range. For example, with 10 rows held and 10 more
                            // returned, positions 10 to 19 are reported as inserted.
                            if (page == 1) {
                                reports.clear();
                                reports.addAll(response.getData().getContent());
                                adapter.notifyDataSetChanged();
                            } else if (page > 1) {
                                int lastItemIndex = reports.size();
                                reports.addAll(response.getData().getContent());
                                adapter.notifyItemRangeInserted(lastItemIndex, response.getData().getContent().size());
                            }
                            // With a total page count of 3, the replies to pages 1 and 2 each
                            // advance page. The reply to page 3 removes the load-more hook, so
                            // page 4 is never requested.
                            if (page >= response.getData().getTotalPage()) {
                                reportList.onMoreListener = null;
                            } else page++;
                        } else if (response.getStatus() == 404) {
                            if (page >= response.getData().getTotalPage()) {
                                reportList.onMoreListener = null;
                            }
                            adapter.notifyDataSetChanged();
                        } else if (response.getStatus() == 401) {
                            AppUtils.showToast(context, response.getMessage());
                            AppUtils.logoutAndRestart(getActivity());
                        } else {
                            AppUtils.showToast(context, response.getMessage());
                        }
                    }
                }

                @Override
                public void onError(String error) {
                    reportList.hideProgress();
                    if (StringUtils.isNotEmpty(error)) AppUtils.showToast(context, error);
                }
            });
        } catch (Exception e) {
            e.getMessage();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stored for the views and requests created later in the fragment's life.
        this.context = context;
    }
}
