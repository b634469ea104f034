/*
 * Fragment showing the user's saved prescriptions in a paged, pull-to-refresh list, with row
 * actions to view images, order, or rename. refreshList resets to page 1 and clears the data.
 * loadPrescriptions then posts the user id, search text and page, and merges each page until the
 * reported total page count is reached. Row clicks open the photo viewer, start or return an
 * order, or open a rename dialog whose listener and callback update the server and call
 * refreshList. The fields prescriptions, adapter, session and context are shared with the
 * listeners and callbacks in this package. HealthIssueChangedEvent on the event bus also triggers
 * a refresh.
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
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.torvozo.myhealthchart.R;
import com.torvozo.myhealthchart.activities.ActivityAddPrescriptoin;
import com.torvozo.myhealthchart.activities.ActivityOrderMedicine;
import com.torvozo.myhealthchart.activities.ActivityPrescriptionPhotoView;
import com.torvozo.myhealthchart.adapter.SavedPrescriptionAdapter;
import com.torvozo.myhealthchart.dialogs.DialogEditPrescription;
import com.torvozo.myhealthchart.dialogs.DialogNoInternet;
import com.torvozo.myhealthchart.superrecyclerview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import app.binding.FabRecyclerBinding;
import e.n.b.callback.ItemClickListener;
import app.events.HealthIssueChangedEvent;
import app.network.api.ApiCaller;
import app.network.api.ResponseListener;
import app.pharmacy.order.UploadFile;
import health.article.Article;
import health.article.ArticleImage;
import health.article.ArticleResponse;
import app.scroll.OnLoadMoreListener;
import app.support.AllowedMimeTypes;
import app.support.AppPreferences;
import app.support.AppUtils;
import image.picker.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import retrofit2.Call;

public class SavedPrescriptionFragment extends Fragment implements ItemClickListener, SavedPrescriptionAdapter.SwipeCallback.SwipeListener {

    public static final String TAG = SavedPrescriptionFragment.class.getSimpleName();
    /**
     * Created in onViewCreated; it supplies the user id and API token for this fragment's requests
     * and for the rename and delete listeners.
     */
    public AppPreferences session;

    /**
     * Set in onAttach and used for toasts, intents, network checks and AppUtils calls here and in
     * the callbacks.
     */
    public Context context;
    public FabRecyclerBinding binding;

    public SavedPrescriptionAdapter adapter;

    /**
     * Backing list handed to the adapter. It is cleared, appended and trimmed in place here and by
     * the callbacks, which index it by row position.
     */
    public List<Article> prescriptions = new ArrayList<>();
    /**
     * Sent as searchtext with every page request; it starts empty.
     */
    public String searchText = "";
    /**
     * Next page to request, counting from 1. refreshList sets it to 1, and each 200 reply raises
     * it by one until it reaches the reported total page count.
     */
    public int page = 1;
    /**
     * Set true when a page reply or error arrives and false when a pull-to-refresh starts a
     * reload. A pull while a load is pending therefore reaches the else branch in onRefresh
     * instead of starting a second page-1 load.
     */
    public boolean hasLoaded = false;
    /**
     * Read from the "param1" argument. When true, ordering hands the chosen prescription back to
     * the calling activity as a result instead of opening the order screen.
     */
    public boolean selectMode = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // Registration here pairs with the unregister in onDetach, so events are delivered only
        // between attach and detach.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }

    /**
     * Inflates the layout and checks that both the add button and the SuperRecyclerView exist,
     * then wraps them with the root in a FabRecyclerBinding. missingId tracks which lookup is
     * under way, so a missing view throws NullPointerException naming that id's resource. For
     * example, if the button is found but the list is not, the message names the list's id.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = getLayoutInflater().inflate(R.layout.fragment_medicine_prescription, null, false);
        int missingId = R.id.mFabAddPrescription;
        FloatingActionButton fab = (FloatingActionButton) view.findViewById(R.id.mFabAddPrescription);
        if (fab != null) {
            missingId = R.id.mRvSavedPrescription;
            SuperRecyclerView list = (SuperRecyclerView) view.findViewById(R.id.mRvSavedPrescription);
            if (list != null) {
                // The layout's root must be a FrameLayout, or this cast throws ClassCastException.
                FrameLayout root = (FrameLayout) view;
                binding = new FabRecyclerBinding(root, fab, list);
                return root;
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Sets up session, the add button, the adapter, swipe handling and pull-to-refresh, then loads
     * page 1 or shows the no-internet dialog. The adapter must exist before refreshList runs,
     * because refreshList notifies it.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        session = new AppPreferences(context);
        getActivity();

        binding.fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any exception from the two logging calls is swallowed, so the add screen still
                // opens.
                try {
                    AppUtils.logEvent(getContext(), "Add Prescription FAB Button Pressed",  "ActivitySavedPrescription_FAB");
                    AppUtils.logFirebaseEvent(getContext(), "Add Prescription FAB Button Pressed", "ActivitySavedPrescription_FAB");
                } catch (Exception e) {
                    e.getMessage();
                }

                Intent intent = new Intent(context, ActivityAddPrescriptoin.class);
                startActivity(intent);
            }
        });

        binding.list.setLayoutManager(new LinearLayoutManager(context));
        adapter = new SavedPrescriptionAdapter(context, prescriptions);
        // Item clicks from the adapter come back to onItemClick.
        adapter.listener = this;

        binding.list.setAdapter(adapter);
        // The touch helper attaches to the inner RecyclerView of the SuperRecyclerView, with this
        // fragment passed as the swipe listener.
        SavedPrescriptionAdapter.SwipeCallback swipeHandler = new SavedPrescriptionAdapter.SwipeCallback(0, 4, this);
        new ItemTouchHelper(swipeHandler).attachToRecyclerView(binding.list.getRecyclerView());


        binding.list.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull reloads only after the previous load has answered; hasLoaded is cleared
                // first, and refreshList installs a new load-more listener.
                if (hasLoaded) {
                    if (AppUtils.isNetworkAvailable(context)) {
                        hasLoaded = false;
                        refreshList();
                    } else
                        showNoInternet();
                } else
                    binding.list.onMoreListener = null;
            }
        });

        // Runs on every view creation, so a recreated view loads page 1 again.
        if (AppUtils.isNetworkAvailable(context))
            refreshList();
        else
            showNoInternet();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Bundle.getBoolean returns false when "param1" is absent, so selectMode stays off.
            selectMode = getArguments().getBoolean("param1");
        }
    }

    /**
     * Dispatches on the id of the clicked child view: the foreground opens the photo viewer, the
     * order button starts or returns an order, and the edit icon opens the rename dialog. A
     * position of -1, RecyclerView's no-position value, is ignored.
     */
    @Override
    public void onItemClick(View view, int position) {
        if (position != -1) {
            if (view.getId() == R.id.mLinearForeGround) {
                // Only images with a non-empty mime type listed in AllowedMimeTypes.imageMimeTypes
                // reach the viewer. If none match, for example when every file has another type,
                // nothing opens.
                ArrayList<String> items = new ArrayList<>();
                if (prescriptions.get(position).getImages() != null)
                for (ArticleImage image : prescriptions.get(position).getImages()) {
                    if (StringUtils.isNotEmpty(image.getMimetype()) && Arrays.asList(AllowedMimeTypes.imageMimeTypes).contains(image.getMimetype()))
                        items.add(image.getImage());
                }
                if (items.size() > 0) {
                    Intent intent = new Intent(context, ActivityPrescriptionPhotoView.class);
                    intent.putExtra("precripton_name", prescriptions.get(position).getName());
                    intent.putStringArrayListExtra("items", items);
                    startActivity(intent);
                }
            } else if (view.getId() == R.id.mTxtOrderNow) {
                // Ordering needs at least one image. Every image is passed regardless of mime
                // type, with the image in description and the mime type in subtitle of each
                // UploadFile.
                if (prescriptions.get(position).getImages() != null) {
                    if (prescriptions.get(position).getImages().size() > 0) {
                        ArrayList<UploadFile> items = new ArrayList<>();
                        for (ArticleImage image : prescriptions.get(position).getImages()) {
                            UploadFile file = new UploadFile();
                            file.description = image.getImage();
                            file.subtitle = image.getMimetype();
                            items.add(file);
                        }
                        // In selectMode the pick is set as a RESULT_OK result on the host
                        // activity; otherwise the order screen is started.
                        if (selectMode) {
                            Intent intent = new Intent();
                            intent.putExtra("prescription_id", prescriptions.get(position).getId());
                            intent.putExtra("prescription_name", prescriptions.get(position).getName());
                            intent.putParcelableArrayListExtra("prescription_items", items);
                            getActivity().setResult(Activity.RESULT_OK, intent);
                        } else {
                            Intent intent = new Intent(context, ActivityOrderMedicine.class);
                            intent.putExtra("prescription_id", prescriptions.get(position).getId());
                            intent.putExtra("prescription_name", prescriptions.get(position).getName());
                            intent.putParcelableArrayListExtra("prescription_items", items);
                            startActivity(intent);

                        }
                        // Both branches finish the host activity. setResult is called before
                        // finish, so the result reaches the caller.
                        getActivity().finish();

                    }
                }
            } else if (view.getId() == R.id.mIvEdit) {
                // The current name is passed as the prefilled value. Because the dialog is not
                // cancelable, back presses and outside taps do not close it.
                DialogEditPrescription dialog = DialogEditPrescription.newInstance(context.getString(R.string.lbl_edit_prescription_name),
                        context.getString(R.string.lbl_dialog_edit_prescription_subtitle),
                        prescriptions.get(position).getName());
                dialog.setCancelable(false);

                // The listener captures position now, so the list must not change order before
                // Save is pressed.
                dialog.listener = new PrescriptionEditListener(this, dialog, position);
                dialog.show(getChildFragmentManager(), DialogEditPrescription.TAG);
            }

        }

    }

    /**
     * Requests the current page with a body like {"user_id":…, "searchtext":"", "page":1}, passed
     * through AppUtils.decryptString and sent with the API token. The reply listener sets
     * hasLoaded, hides progress, and merges the page into prescriptions.
     */
    public final void loadPrescriptions() {
        String enc = "";
        JSONObject obj = null;
        try {
            obj = new JSONObject();
            obj.put("user_id", session.getId());
            obj.put("searchtext", searchText);
            obj.put("page", page);
            enc = obj.toString();
            enc = AppUtils.decryptString(context, enc);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // An empty enc, whether from a JSON failure or from decryptString returning empty, skips
        // the request, and hasLoaded is left as it was.
        if (StringUtils.isNotEmpty(enc)) {

            Call<ResponseBody> call = StringUtils.getApi().prescriptionListMultiple(session.getApiToken(), enc);
            new ApiCaller().execute(context, false, call, new ResponseListener() {
                @Override
                public void onSuccess(String jsonResponse) {
                    hasLoaded = true;
                    // Progress is hidden whatever the body.
                    binding.list.hideProgress();
                    // An empty body leaves the list and page unchanged, with progress already
                    // hidden.
                    if (StringUtils.isNotEmpty(jsonResponse)) {
                        ArticleResponse response = new Gson().fromJson(jsonResponse, ArticleResponse.class);

                        // Paging example: with a total page count of 3, replies for pages 1 and 2
                        // raise page to 2 and then 3. The page-3 reply then removes the load-more
                        // listener and leaves page at 3.
                        if (response.getStatus() == 200) {
                            // Page 1 replaces the whole list; later pages append and notify only
                            // the inserted range.
                            if (page == 1) {
                                prescriptions.clear();
                                prescriptions.addAll(response.getData().getContent());
                                adapter.notifyDataSetChanged();
                            } else if (page > 1) {
                                // index is taken before addAll, so it is the first new row. For
                                // example, with 20 rows loaded and 10 arriving, rows 20 to 29 are
                                // reported as inserted.
                                int index = prescriptions.size();
                                prescriptions.addAll(response.getData().getContent());
                                adapter.notifyItemRangeInserted(index, response.getData().getContent().size());
                            }
                            // last page reached: stop loading more
                            if (page >= response.getData().getTotalPage())
                                binding.list.onMoreListener = null;
                            else
                                page++;
                        } else if (response.getStatus() == 404) {
                            // A 404 does not change the list or page. It stops load-more once page
                            // has reached the total, and it redraws the adapter over the current
                            // data, such as the empty list left by refreshList.
                            if (page >= response.getData().getTotalPage())
                                binding.list.onMoreListener = null;
                            adapter.notifyDataSetChanged();
                        } else if (response.getStatus() == 401) {
                            AppUtils.showToast(context, response.getMessage());
                            // On 401 the message is toasted and AppUtils.logoutAndRestart is
                            // called; the list is left as is.
                            AppUtils.logoutAndRestart(getActivity());
                        } else {
                            AppUtils.showToast(context, response.getMessage());
                        }


                    }
                }

                @Override
                public void onError(String jsonResponse) {
                    // An error ends paging: load-more is removed until the next refreshList
                    // installs a new listener, and setting hasLoaded lets pull-to-refresh try
                    // again.
                    hasLoaded = true;
                    binding.list.hideProgress();
                    binding.list.onMoreListener = null;

                    if (StringUtils.isNotEmpty(jsonResponse)) {
                        AppUtils.showToast(context, jsonResponse);
                    }
                }
            });
        }

    }

    /**
     * Resets to page 1. It installs a fresh load-more listener that calls loadPrescriptions, shows
     * progress, empties the list and notifies the adapter, then requests page 1. It depends on
     * binding and adapter from view creation and is called from setup, pull-to-refresh, retry, the
     * event handler and the rename callback.
     */
    public final void refreshList() {
        binding.list.onMoreListener = null;
        // A new listener is needed on every refresh, because a last page, a 404 at the end, or an
        // error sets onMoreListener to null.
        binding.list.setOnMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(int itemsCount, int maxLastVisiblePosition, int maxFirstVisiblePosition) {
                loadPrescriptions();
            }
        });
        page = 1;
        binding.list.showProgress();

        // Clearing and notifying before the request shows an empty list under the progress view
        // until page 1 arrives.
        prescriptions.clear();
        adapter.notifyDataSetChanged();
        loadPrescriptions();
    }

    /**
     * Shows a non-cancelable dialog whose retry dismisses it and checks the network again. If
     * online, refreshList runs; if still offline, a new dialog is shown, so the user stays in this
     * loop until connected. Tasks other than "retry" take no action here.
     */
    public final void showNoInternet() {
        DialogNoInternet dialog = new DialogNoInternet();
        dialog.setCancelable(false);
        dialog.listener = new DialogNoInternet.OnRetryListener() {
            @Override
            public void onAction(String task, String message) {
                if (task.equals("retry")) {
                    // The dialog is used inside its own listener; this works because the variable
                    // is effectively final and the listener only runs after show.
                    dialog.dismiss();
                    if (AppUtils.isNetworkAvailable(context))
                        refreshList();
                    else
                        showNoInternet();
                }
            }
        };
        dialog.show(getChildFragmentManager(), DialogNoInternet.TAG);
    }


    /**
     * Any HealthIssueChangedEvent reloads the list from page 1; the event's contents are not read.
     */
    @Subscribe
    public void onUpdatePrescriptionEvent(HealthIssueChangedEvent event) {
        refreshList();
    }

}
