/*
 * Shows the user's saved lab prescriptions in a paged, pull-to-refresh list and routes row actions
 * to dialogs and screens. refreshList resets the page counter and the list, then calls
 * loadPrescriptions. That method posts the user id, search text and page number and either
 * replaces or appends rows, and the list's load-more listener calls it again until the last page.
 * Taps open the photo viewer, an order screen or a rename dialog, while a swipe opens a delete
 * dialog. EditListener, DeleteListener and PrescriptionCallback then work on the shared
 * prescriptions list, adapter and session fields. The list is reloaded on each resume and on every
 * HealthIssueChangedEvent.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.torvozo.myhealthchart.PharmaApp;
import com.torvozo.myhealthchart.R;
import com.torvozo.myhealthchart.activities.ActivityLabSelectForPrescription;
import com.torvozo.myhealthchart.activities.ActivityLabUploadPrescription;
import com.torvozo.myhealthchart.activities.ActivityPrescriptionPhotoView;
import com.torvozo.myhealthchart.adapter.LabPrescriptionAdapter;
import com.torvozo.myhealthchart.dialogs.DialogComingSoon;
import com.torvozo.myhealthchart.dialogs.DialogDelete;
import com.torvozo.myhealthchart.dialogs.DialogEditPrescription;
import com.torvozo.myhealthchart.dialogs.DialogNoInternet;
import com.torvozo.myhealthchart.superrecyclerview.SuperRecyclerView;

import app.binding.FabListBinding;
import e.n.b.callback.ItemClickListener;
import app.events.HealthIssueChangedEvent;
import app.network.api.ApiCaller;
import app.network.api.ResponseListener;
import app.pharmacy.order.FormState;
import app.pharmacy.order.UploadFile;
import app.pharmacy.order.detail.Prescription;
import app.pharmacy.order.detail.PrescriptionFile;
import app.pharmacy.order.detail.PrescriptionResponse;
import app.scroll.OnLoadMoreListener;
import app.support.AppPreferences;
import app.support.AppUtils;
import image.picker.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import androidx.recyclerview.widget.ItemTouchHelper;
import okhttp3.ResponseBody;
import retrofit2.Call;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields are public so the listener and callback classes in this package can read the session,
 * list, adapter and context directly.
 */
public class LabPrescriptionFragment extends Fragment implements ItemClickListener, LabPrescriptionAdapter.PrescriptionSwipeCallback.DeleteListener {
    public static final String TAG = LabPrescriptionFragment.class.getSimpleName();

    public FabListBinding binding;

    public Context context;

    public AppPreferences session;

    public LabPrescriptionAdapter adapter;
    /**
     * Backing list for the adapter, indexed by the positions the adapter and swipe callback
     * report; it is only cleared and refilled in place, never reassigned, so every holder of this
     * reference sees the same object.
     */
    public List<Prescription> prescriptions = new ArrayList<>();

    public String searchText = "";

    /**
     * Next page to request, starting at 1; loadPrescriptions advances it after each successful
     * page until it reaches the server's page count, and refreshList sets it back to 1.
     */
    public int page = 1;
    /**
     * True once a list request has answered, with success or error; pull-to-refresh reloads only
     * while it is true, and it starts false, so a pull before the first reply does not reload.
     */
    public boolean loaded = false;

    /**
     * Read from the "param1" argument in onCreate; when true, ordering a prescription hands it
     * back to the calling activity as a result instead of opening the lab selection screen.
     */
    public boolean pickMode = false;

    public LabPrescriptionFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout is inflated without a parent and both views are looked up by hand. id1 always
        // holds the last id tried, so the exception below names the view that was missing, for
        // example mRvSavedPrescription when the button exists but the list does not.
        View v = getLayoutInflater().inflate(R.layout.fragment_lab_prescription, null, false);
        int id1 = R.id.mFabAddPrescription;
        FloatingActionButton mFabAddPrescription = (FloatingActionButton) v.findViewById(id1);
        if(mFabAddPrescription != null) {
            id1 = R.id.mRvSavedPrescription;
            SuperRecyclerView mRvSavedPrescription = (SuperRecyclerView) v.findViewById(id1);
            if(mRvSavedPrescription != null) {
                binding = new FabListBinding((FrameLayout)v, mFabAddPrescription, mRvSavedPrescription);
                return (FrameLayout)v;
            }
        }
        String missingId = v.getResources().getResourceName(id1);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // context was already set in onAttach, which the fragment lifecycle runs before view
        // creation, so the preferences can be built here.
        session = new AppPreferences(context);

        binding.fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any failure while logging the tap is caught and dropped so the upload screen
                // still opens.
                try {
                    //App Event
                    AppUtils.logEvent(getContext(),
                            "Add Prescription FAB Button Pressed",
                            "ActivitySavedPrescription_FAB");

                    AppUtils.logFirebaseEvent(getContext(),
                            "Add Prescription FAB Button Pressed",
                            "ActivitySavedPrescription_FAB");
                } catch (Exception exception) {
                    exception.getMessage();
                }
                Intent i = new Intent(context, ActivityLabUploadPrescription.class);
                i.putExtra("from", "upload");
                startActivity(i);
            }
        });

        binding.list.setLayoutManager(new LinearLayoutManager(context));
        // The adapter reports row taps to onItemClick through this listener.
        adapter = new LabPrescriptionAdapter(context, prescriptions);
        adapter.listener = this;
        binding.list.setAdapter(adapter);

        // swipe flags: no drag, swipe direction 4
        LabPrescriptionAdapter.PrescriptionSwipeCallback delete = new LabPrescriptionAdapter.PrescriptionSwipeCallback(0, 4, this);
        // The swipe callback was given this fragment, which receives each swipe in onItemDismiss;
        // drag flags are 0, so rows cannot be reordered.
        new ItemTouchHelper(delete).attachToRecyclerView(binding.list.getRecyclerView());


        binding.list.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull reloads only after the last request answered, and loaded is cleared first
                // so further pulls reach the else branch until the new reply arrives. Without a
                // network the no-internet dialog is shown instead.
                if(loaded) {
                    if(AppUtils.isNetworkAvailable(context)) {
                        loaded = false;
                        refreshList();
                    } else {
                        showNoInternetDialog();
                    }
                } else {
                    binding.list.onMoreListener = null;
                }
            }
        });
    }

    @Override
    public void onAttach(Context c) {
        super.onAttach(c);
        context = c;
        // Registering here pairs with unregister in onDetach, so events arrive only while
        // attached; EventBus throws if the same object registers twice, so the two calls must stay
        // paired.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            pickMode = getArguments().getBoolean("param1");
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloading from page 1 on every resume means returning from any screen opened here shows
        // the server's current list.
        if(AppUtils.isNetworkAvailable(context)) {
            refreshList();
        } else {
            showNoInternetDialog();
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // A position of -1, RecyclerView's NO_POSITION value, is ignored.
        if(position != -1) {
            if(view.getId() == R.id.mLinearForeGround) {
                ArrayList<String> items = new ArrayList<>();
                // File names are gathered only when the file list is non-null, and the viewer
                // opens only when at least one name was found, so tapping a prescription without
                // files does nothing.
                if (prescriptions.get(position).getFiles() != null) {
                    for (PrescriptionFile i : prescriptions.get(position).getFiles()) {
                        items.add(i.getFileName());
                    }
                }
                if (items.size() > 0) {
                    Intent i1 = new Intent(context, ActivityPrescriptionPhotoView.class);
                    i1.putExtra("precripton_name", prescriptions.get(position).getPrescriptionName());
                    i1.putStringArrayListExtra("items", items);
                    startActivity(i1);
                }
            } else if(view.getId() == R.id.mTxtOrderNow) {
                if (prescriptions.get(position).getFiles() != null) {
                    if (prescriptions.get(position).getFiles().size() > 0) {
                        // Each file becomes an UploadFile with the file name as description and
                        // the MIME type as subtitle, and this list is what both the caller and the
                        // lab screen receive.
                        ArrayList<UploadFile> models = new ArrayList<>();
                        for (PrescriptionFile i : prescriptions.get(position).getFiles()) {
                            UploadFile f = new UploadFile();
                            f.description = i.getFileName();
                            f.subtitle = i.getMimeType();
                            models.add(f);
                        }

                        // In pick mode the chosen prescription's id, name, note and files are set
                        // as the host activity's result instead of starting a new screen.
                        if(pickMode) {
                            Intent i1 = new Intent();
                            i1.putExtra("prescription_id", prescriptions.get(position).getLabPrescriptionId());
                            i1.putExtra("prescription_name", prescriptions.get(position).getPrescriptionName());
                            i1.putExtra("prescription_note", prescriptions.get(position).getPrescriptionNote());
                            i1.putParcelableArrayListExtra("prescription_items", models);
                            getActivity().setResult(Activity.RESULT_OK, i1);
                        } else {
                            // When the stored lab flag is 0, the coming-soon dialog is shown and
                            // the method returns before finish, so the activity stays open.
                            if(PharmaApp.store.getData().getLabAllow() == 0) {
                                DialogComingSoon cs = DialogComingSoon.newInstance();
                                cs.setCancelable(false);
                                cs.listener = new ComingSoonListener(this, cs);
                                cs.show(getChildFragmentManager(), DialogComingSoon.TAG);
                                return;
                            }

                            // FormState carries the whole prescription, the order type and its
                            // note, while the same id, name, note and file list are also passed as
                            // separate extras.
                            FormState model = new FormState();
                            model.prescription = prescriptions.get(position);
                            model.orderType = "prescription";
                            model.note = prescriptions.get(position).getPrescriptionNote();

                            Intent i1 = new Intent(context, ActivityLabSelectForPrescription.class);
                            i1.putExtra("prescription_id", prescriptions.get(position).getLabPrescriptionId());
                            i1.putExtra("prescription_name", prescriptions.get(position).getPrescriptionName());
                            i1.putExtra("prescription_note", prescriptions.get(position).getPrescriptionNote());
                            i1.putParcelableArrayListExtra("prescription_items", models);
                            i1.putExtra("orderModel", model);
                            startActivity(i1);
                        }

                        // Both the pick-mode result and the started lab screen are followed by
                        // finishing the host activity; setResult must be called before finish for
                        // the result to reach the caller.
                        getActivity().finish();
                    }
                }
            } else if(view.getId() == R.id.mIvEdit) {
                try {
                    //App Event
                    AppUtils.logEvent(getContext(),
                            "Edit Prescription Pressed",
                            "LabPrescriptionFragment_Edit");

                    AppUtils.logFirebaseEvent(getContext(),
                            "Edit Prescription Pressed",
                            "LabPrescriptionFragment_Edit");
                } catch (Exception exception) {
                    exception.getMessage();
                }
                // The rename dialog is prefilled with the current name, and EditListener keeps
                // position to find the row again when the user saves.
                DialogEditPrescription d = DialogEditPrescription.newInstance(context.getString(R.string.lbl_edit_prescription_name),
                        context.getString(R.string.lbl_dialog_edit_prescription_subtitle),
                        prescriptions.get(position).getPrescriptionName());
                d.setCancelable(false);
                d.listener = new EditListener(this, d, position);
                d.show(getChildFragmentManager(), DialogEditPrescription.TAG);
            }
        }
    }

    /**
     * Builds the request for the current page. If building the JSON throws, or
     * AppUtils.decryptString returns an empty string, no request is sent.
     */
    public final void loadPrescriptions() {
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
            Call<ResponseBody> call = StringUtils.getApi().labPrescriptionList(session.getApiToken(), model);
            new ApiCaller().execute(context, false, call, new ResponseListener() {
                @Override
                public void onSuccess(String result) {
                    // loaded is set before anything else, so pull-to-refresh works again even when
                    // the reply body is empty.
                    loaded = true;
                    binding.list.hideProgress();
                    if(StringUtils.isNotEmpty(result)) {
                        PrescriptionResponse apiResponse = new Gson().fromJson(result, PrescriptionResponse.class);
                        if(apiResponse.getStatus() == 200) {
                            // Page 1 replaces the list, and later pages are appended with only the
                            // new range announced, starting at the old size. For example, 10 rows
                            // plus 10 more inserts positions 10 to 19.
                            if(page == 1) {
                                prescriptions.clear();
                                prescriptions.addAll(apiResponse.getData());
                                adapter.notifyDataSetChanged();
                            } else if(page > 1) {
                                int lastPos = prescriptions.size();
                                prescriptions.addAll(apiResponse.getData());
                                adapter.notifyItemRangeInserted(lastPos, apiResponse.getData().size());
                            }

                            // Paging stops by removing the load-more listener once page reaches
                            // the server's page count; otherwise page moves on. With 3 pages,
                            // loading pages 1 and 2 advances page to 2 and then 3, and loading
                            // page 3 leaves it at 3 and removes the listener.
                            if(page >= apiResponse.getPages()) {
                                binding.list.onMoreListener = null;
                            } else {
                                page++;
                            }
                        } else if(apiResponse.getStatus() == 404) {
                            // A 404 leaves the rows as they are, stops paging when the current
                            // page is the last, and redraws the list.
                            if(page >= apiResponse.getPages()) {
                                binding.list.onMoreListener = null;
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
                    // After a failed request the list's A field is cleared and pull-to-refresh
                    // works again.
                    loaded = true;
                    binding.list.hideProgress();
                    binding.list.onMoreListener = null;
                    if(StringUtils.isNotEmpty(error)) {
                        AppUtils.showToast(context, error);
                    }
                }
            });
        }
    }

    public final void refreshList() {
        // Paging is re-armed with a fresh load-more listener, because loadPrescriptions removes it
        // on the last page and on error.
        binding.list.onMoreListener = null;
        binding.list.setOnMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(int itemsCount, int maxLastVisiblePosition, int lastVisibleItemPosition) {
                loadPrescriptions();
            }
        });
        // page must be 1 before loadPrescriptions runs so the reply replaces rather than appends.
        // The list is emptied and the adapter told at once, so no old rows show while the request
        // runs.
        page = 1;
        binding.list.showProgress();
        prescriptions.clear();
        adapter.notifyDataSetChanged();
        loadPrescriptions();
    }

    @Override
    public void onDelete(int position) {

    }

    @Override
    public void onItemDismiss(int direction, int position) {
        if (position != -1) {
            // 4 is the swipe direction enabled for the list
            if(direction == 4) {
                // The delete dialog shows the prescription's name; DeleteListener keeps position
                // so it can send that row's id or rebind the row on cancel.
                DialogDelete d = DialogDelete.newInstance(getString(R.string.title_prescription),
                        getString(R.string.lbl_delete_prescription),
                        prescriptions.get(position).getPrescriptionName());
                d.setCancelable(false);
                d.listener = new DeleteListener(this, d, position);
                d.show(getChildFragmentManager(), DialogDelete.TAG);
            }
        }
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

    @Subscribe
    public void onUpdatePrescriptionEvent(HealthIssueChangedEvent event) {
        // Any HealthIssueChangedEvent reloads the list from page 1; no thread mode is given, so
        // EventBus calls this on the posting thread.
        refreshList();
    }
}
