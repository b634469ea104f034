/*
 * Loads a page of medicines for ActivityOrderMedicine from a JSON reply and puts them into the
 * screen's adapter, replacing the list or appending to it depending on loadMore. The reply is read
 * with org.json, and Data.StatusCode decides the path. Each entry of Data.Content.medicines.data
 * becomes a Product through Gson and goes into the activity's medicines buffer. That buffer is
 * then copied into both filteredMedicines and allMedicines of the adapter. When loadMore is true,
 * the last item of filteredMedicines is removed before appending or after an error.
 */
package app.listeners;

import android.view.View;

import com.google.gson.Gson;
import com.torvozo.myhealthchart.activities.ActivityOrderMedicine;
import app.network.api.ResponseListener;
import app.pharmacy.order.Product;
import app.support.AppUtils;
import image.picker.StringUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MedicineListResponseHandler implements ResponseListener {

    public final ActivityOrderMedicine activity;
    /**
     * True when this reply is for a further page to be appended; false for a fresh result whose
     * items replace the list.
     */
    public final boolean loadMore;

    @Override
    public void onSuccess(String result) {
        if (StringUtils.isNotEmpty(result)) {

            Gson gson = new Gson();
            try {
                JSONObject jsonObject = new JSONObject(result);
                JSONObject alldata = jsonObject.getJSONObject("Data");
                if (alldata.getInt("StatusCode") == 200) {

                    JSONObject medicineObj = alldata.getJSONObject("Content").getJSONObject("medicines");
                    JSONArray jsonArray = medicineObj.getJSONArray("data");

                    if (jsonArray.length() > 0) {

                        activity.binding.layoutResults.setVisibility(View.VISIBLE);
                        activity.binding.rvMedicines.setVisibility(View.VISIBLE);
                        activity.binding.txtNoData.setVisibility(View.GONE);

                        // medicines holds only the current page: it is cleared here, so in
                        // loadMore mode the appended range is exactly this page.
                        activity.medicines.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            Product medicine = gson.fromJson(jsonArray.get(i).toString(), Product.class);
                            activity.medicines.add(medicine);
                        }

                        if (alldata.getInt("StatusCode") == 200) {
                            if (!loadMore) {
                                activity.adapter.filteredMedicines.clear();
                                activity.adapter.allMedicines.clear();

                                activity.adapter.filteredMedicines.addAll(activity.medicines);
                                activity.adapter.allMedicines.addAll(activity.medicines);
                                activity.adapter.notifyDataSetChanged();
                            } else {
                                if (activity.adapter.filteredMedicines != null && activity.adapter.filteredMedicines.size() > 0) {
                                    // The last row is removed first and its old index is notified:
                                    // with 11 rows, index 10 is removed, size() becomes 10, and 10
                                    // is passed to notifyItemRemoved.
                                    activity.adapter.filteredMedicines.remove(activity.adapter.filteredMedicines.size() - 1);
                                    activity.adapter.notifyItemRemoved(activity.adapter.filteredMedicines.size());
                                }

                                // start is the position of the first new row; for example, with 10
                                // rows left and a page of 20, notifyItemRangeInserted(10, 20)
                                // covers positions 10 to 29.
                                int start = activity.adapter.filteredMedicines.size();

                                activity.adapter.filteredMedicines.addAll(activity.medicines);
                                activity.adapter.allMedicines.addAll(activity.medicines);
                                activity.adapter.notifyItemRangeInserted(start, activity.medicines.size());

                                // loadMoreEnabled is set back to true here and in the empty-page
                                // branch, but not when a first page replaces the list.
                                activity.adapter.loadMoreEnabled = true;
                            }
                        } else if (alldata.getInt("StatusCode") == 404) {

                        } else if (alldata.getInt("StatusCode") == 401) {
                            AppUtils.logoutAndRestart(activity);
                        } else
                            AppUtils.showToast(activity.context, alldata.getString("Message"));
                    } else {

                        // On an empty page, page is stepped back by one only when above 1 (page 3
                        // becomes 2) and loading more is enabled again; page 1 is left unchanged.
                        if (activity.page > 1) {
                            activity.page = activity.page - 1;
                            activity.adapter.loadMoreEnabled = true;
                        }

                        // In loadMore mode the existing results stay visible; only a fresh result
                        // switches to the no-data text.
                        if (!loadMore) {
                            activity.binding.layoutResults.setVisibility(View.VISIBLE);
                            activity.binding.rvMedicines.setVisibility(View.GONE);
                            activity.binding.txtNoData.setVisibility(View.VISIBLE);
                        }
                    }

                } else {
                    // A StatusCode other than 200 hides the results, list and no-data views and
                    // empties the adapter. Then 401 logs out, 404 stays silent, and any other code
                    // toasts Data.Message.
                    activity.binding.layoutResults.setVisibility(View.GONE);
                    activity.binding.rvMedicines.setVisibility(View.GONE);
                    activity.binding.txtNoData.setVisibility(View.GONE);
                    activity.adapter.clearItems();
                    if (alldata.getInt("StatusCode") == 401) {
                        AppUtils.logoutAndRestart(activity);
                    } else if (alldata.getInt("StatusCode") != 404)
                        AppUtils.showToast(activity.context, alldata.getString("Message"));
                }

            } catch (JSONException e) {
                // A missing key or a reply that is not valid JSON only prints the stack trace, and
                // no view change or toast follows the failed read.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onError(String result) {
        // On a failed load-more, the last row of filteredMedicines is removed, the same row the
        // success path removes before appending.
        if (loadMore && activity.adapter.filteredMedicines != null && activity.adapter.filteredMedicines.size() > 0) {
            activity.adapter.filteredMedicines.remove(activity.adapter.filteredMedicines.size() - 1);
            activity.adapter.notifyItemRemoved(activity.adapter.filteredMedicines.size());
        }
        if (StringUtils.isNotEmpty(result)) {
            AppUtils.showToast(activity.context, result);
        }
    }

    public MedicineListResponseHandler(ActivityOrderMedicine activity, boolean loadMore) {
        this.activity = activity;
        this.loadMore = loadMore;
    }
}
