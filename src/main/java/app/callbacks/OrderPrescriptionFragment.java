/*
 * Shows the user's saved reports in a paged, pull-to-refresh list, with a button to add a report,
 * a tap to open its details, an edit icon to rename it and a swipe to delete it. refreshList
 * resets to page 1 and calls loadReports, which posts the user id, search text and page and then
 * replaces or appends rows in reports. The load-more listener repeats loadReports until the last
 * page. RenameListener and ReportDeleteListener receive the row position and work on this
 * fragment's public session, reports and adapter fields, and a ProfileChangedEvent reloads the
 * list.
 */
package app.callbacks;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.torvozo.myhealthchart.R;
import com.torvozo.myhealthchart.activities.ActivityAddReports;
import com.torvozo.myhealthchart.activities.ActivityPrescriptionDetails;
import com.torvozo.myhealthchart.adapter.SavedReportAdapter;
import com.torvozo.myhealthchart.dialogs.DialogDelete;
import com.torvozo.myhealthchart.dialogs.DialogEditPrescription;
import com.torvozo.myhealthchart.dialogs.DialogNoInternet;
import com.torvozo.myhealthchart.superrecyclerview.SuperRecyclerView;

import e.n.b.callback.ItemClickListener;
import app.events.ProfileChangedEvent;
import app.network.api.ApiCaller;
import app.network.api.ResponseListener;
import health.articlenote.ArticleNote;
import health.articlenote.ArticleNoteResponse;
import app.scroll.OnLoadMoreListener;
import app.support.AppPreferences;
import app.support.AppUtils;
import androidx.recyclerview.widget.ItemTouchHelper;
import image.picker.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import okhttp3.ResponseBody;
import retrofit2.Call;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields are public so the rename and delete listeners in this package can reach the list,
 * adapter, session and context.
 */
public class OrderPrescriptionFragment extends Fragment implements ItemClickListener, SavedReportAdapter.SwipeCallback.SwipeListener {

    public SuperRecyclerView recyclerView;

    public FloatingActionButton addButton;

    public SavedReportAdapter adapter;
    /**
     * Backing list for the adapter, emptied and refilled in place and indexed by the positions the
     * adapter and swipe callback report.
     */
    public List<ArticleNote> reports = new ArrayList<>();

    public Context context;

    public AppPreferences session;

    /**
     * Next page to request; it starts at 1, advances after each successful page until the server's
     * total page count, and is reset by refreshList.
     */
    public int page = 1;
    public String searchText = "";

    public final static int DEFAULT_CODE=0;

    public OrderPrescriptionFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_medicine, container, false);
        // context was set in onAttach, which runs before onCreateView, so the preferences can be
        // built here.
        session = new AppPreferences(context);
        // Both views must exist in fragment_medicine, because the calls below use them without a
        // null check.
        recyclerView = (SuperRecyclerView) v.findViewById(R.id.mRvSavedReports);
        addButton = (FloatingActionButton) v.findViewById(R.id.mFabAddReports);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new SavedReportAdapter(context, reports);
        adapter.listener = this;
        recyclerView.setAdapter(adapter);
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any failure while logging the tap is caught and dropped so the add screen still
                // opens.
                try {
                    //App Event
                    AppUtils.logEvent(getContext(),
                            "Add Reports FAB Button Pressed",
                            "ActivitySavedReports_FAB");

                    AppUtils.logFirebaseEvent(getContext(),
                            "Add Reports FAB Button Pressed",
                            "ActivitySavedReports_FAB");
                } catch (Exception exception) {
                    exception.getMessage();
                }
                Intent i = new Intent(context, ActivityAddReports.class);
                startActivity(i);
            }
        });

        // The first load is started when the view is created. Later reloads come from
        // pull-to-refresh, the retry dialog and ProfileChangedEvent.
        if(AppUtils.isNetworkAvailable(context)) {
            refreshList();
        } else {
            showNoInternetDialog();
        }

        // swipe flags: no drag, swipe direction 4
        SavedReportAdapter.SwipeCallback delete = new SavedReportAdapter.SwipeCallback(0, 4, this);

                  // The swipe callback was given this fragment, which receives each swipe in
                  // onItemDismiss; drag flags are 0, so rows cannot be reordered.
                  new ItemTouchHelper(delete)
                .attachToRecyclerView(recyclerView.getRecyclerView());

        recyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Each pull reloads from page 1 when a network is available, without checking
                // whether a request is still running.
                if(AppUtils.isNetworkAvailable(context)) {
                    refreshList();
                } else {
                    showNoInternetDialog();
                }
            }
        });
        return v;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // Registering here pairs with unregister in onDetach; EventBus throws if the same object
        // registers twice, so the two calls must stay paired.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }

    @Subscribe
    public void onUpdateReportEvent(ProfileChangedEvent event) {
        // Any ProfileChangedEvent reloads from page 1; no thread mode is given, so EventBus calls
        // this on the posting thread.
        refreshList();
    }

    @Override
    public void onDelete(int position) {

    }

    @Override
    public void onItemDismiss(int direction, int position) {
        if (position != -1) {
            // 4 is the swipe direction enabled for the list
            if(direction == 4) {
                // The delete dialog is titled "Report" and shows the report's name;
                // ReportDeleteListener gets position so it can send that report's id or rebind the
                // row on cancel.
                DialogDelete d = DialogDelete.newInstance("Report",
                        getString(R.string.lbl_delete_report),
                        reports.get(position).getName());
                d.setCancelable(false);
                d.listener = new ReportDeleteListener(OrderPrescriptionFragment.this, d, position);
                d.show(getChildFragmentManager(), DialogDelete.TAG);
            }
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // A position of -1, RecyclerView's NO_POSITION value, is ignored.
        if(position != -1) {
            if(view.getId() == R.id.mLinearForeGround) {
                // The details screen receives the report's id, name, remarks and image list,
                // together with is_report_content set to true.
                Intent i = new Intent(context, ActivityPrescriptionDetails.class);
                i.putExtra("prescription_id", reports.get(position).getId());
                i.putExtra("prescription_title", reports.get(position).getName());
                i.putExtra("is_report_content", true);
                i.putExtra("report_remark", reports.get(position).getRemarks());
                i.putParcelableArrayListExtra("prescription_items", reports.get(position).getImage());
                startActivity(i);
            } else if(view.getId() == R.id.mIvEdit) {
                // The rename dialog is prefilled with the current report name, and RenameListener
                // keeps position to find the report again when saving.
                DialogEditPrescription d = DialogEditPrescription.newInstance(context.getString(R.string.lbl_edit_report_name),
                        context.getString(R.string.lbl_dialog_edit_report_subtitle),
                        reports.get(position).getName());
                d.setCancelable(false);
                d.listener = new RenameListener(OrderPrescriptionFragment.this, d, position);
                d.show(getChildFragmentManager(), DialogEditPrescription.TAG);
            }
        }
    }

    /**
     * Builds the request for the current page. If building the JSON throws, or
     * AppUtils.decryptString returns an empty string, no request is sent.
     */
    public final void loadReports() {
        String model = "";
        try {
            JSONObject json = new JSONObject();
            json.put("user_id", session.getId());
            json.put("searchtext", searchText);
            json.put("page", page);

            model = json.toString();

            model = AppUtils.decryptString(context, model);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if(StringUtils.isNotEmpty(model)) {
            Call<ResponseBody> call = StringUtils.getApi().patientReportDisplay(session.getApiToken(), model);
            new ApiCaller().execute(context, false, call, new ResponseListener() {
                @Override
                public void onSuccess(String result) {
                    recyclerView.hideProgress();
                    if(StringUtils.isNotEmpty(result)) {
                        ArticleNoteResponse apiResponse = new Gson().fromJson(result, ArticleNoteResponse.class);
                        // On status 200, page 1 replaces the list, while later pages are appended
                        // with only the new range announced from the old size. The page count here
                        // comes from the data's totalPage.
                        if(apiResponse.getStatus() == 200) {
                            if(page == 1) {
                                reports.clear();
                                reports.addAll(apiResponse.getData().getContent());
                                adapter.notifyDataSetChanged();
                            } else if(page > 1) {
                                int lastPos = reports.size();
                                reports.addAll(apiResponse.getData().getContent());
                                adapter.notifyItemRangeInserted(lastPos, apiResponse.getData().getContent().size());
                            }

                            // At the last page the load-more listener is removed; otherwise page
                            // advances. With 2 total pages, the first load moves page to 2 and the
                            // second leaves it at 2 and stops paging.
                            if(page >= apiResponse.getData().getTotalPage()) {
                                recyclerView.onMoreListener = null;
                            } else {
                                page++;
                            }
                        } else if(apiResponse.getStatus() == 404) {
                            // A 404 keeps the current rows, stops paging when this was the last
                            // page, and redraws the list.
                            if(page >= apiResponse.getData().getTotalPage()) {
                                recyclerView.onMoreListener = null;
                            }

                            adapter.notifyDataSetChanged();
                        } else if(apiResponse.getStatus() == 401) {
                            // A 401 shows the server message and then logs out through
                            // logoutAndRestart with the host activity.
                            AppUtils.showToast(context, apiResponse.getMessage());
                            AppUtils.logoutAndRestart(getActivity());
                        } else {
                            AppUtils.showToast(context, apiResponse.getMessage());
                        }
                    }
                }

                @Override
                public void onError(String error) {
                    // The progress is hidden and the error shown; the list and page counter stay
                    // as they were.
                    recyclerView.hideProgress();
                    if(StringUtils.isNotEmpty(error)) {
                        AppUtils.showToast(context, error);
                    }
                }
            });
        }
    }

    public final void refreshList() {
        // Paging is re-armed with a fresh load-more listener, because loadReports removes it once
        // the last page is reached.
        recyclerView.onMoreListener = null;
        recyclerView.setOnMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(int itemsCount, int maxLastVisiblePosition, int lastVisibleItemPosition) {
                loadReports();
            }
        });
        // page must be 1 before loadReports runs so the reply replaces rather than appends. The
        // list is emptied and the adapter told first, so no old rows show during the request.
        page = 1;
        recyclerView.showProgress();
        reports.clear();
        adapter.notifyDataSetChanged();
        loadReports();
    }

    public final void showNoInternetDialog() {
        // The dialog cannot be cancelled and this listener acts only on "retry". Retry checks the
        // network again and either reloads from page 1 or opens a fresh dialog, repeating until a
        // network is found.
        DialogNoInternet d = new DialogNoInternet();
        d.setCancelable(false);
        d.listener = new DialogNoInternet.OnRetryListener() {
            @Override
            public void onAction(String action, String param) {
                if(action.equals("retry")) {
                    d.dismiss();
                    if(AppUtils.isNetworkAvailable(context)) {
                        refreshList();

                    } else {
                        showNoInternetDialog();
                    }
                }
            }
        };
        d.show(getChildFragmentManager(), DialogNoInternet.TAG);
    }
}
