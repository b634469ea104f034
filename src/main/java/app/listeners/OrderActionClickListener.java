/*
 * Click handler on the home screen's rating dialog that tells the server to skip feedback for one
 * order. The order id and order type are fixed when the listener is built, so each order needs its
 * own instance. The session supplies the user id and the api token.
 */
package app.listeners;

import android.view.View;

import com.torvozo.myhealthchart.activities.ActivityHome;

import org.json.JSONException;
import org.json.JSONObject;

import app.network.api.ApiCaller;
import app.support.AppUtils;
import image.picker.StringUtils;
import retrofit2.Call;
import okhttp3.ResponseBody;

public class OrderActionClickListener implements View.OnClickListener {
    private final ActivityHome home;
    private final int orderId;
    private final String orderType;

    public OrderActionClickListener(ActivityHome home, int orderId, String orderType) {
        this.home = home;
        this.orderId = orderId;
        this.orderType = orderType;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed first, so it closes even when building the request throws.
        this.home.ratingDialog.dismiss();
        try {
            JSONObject object = new JSONObject();
            object.put("user_id", this.home.session.getId());
            object.put("order_id", this.orderId);
            object.put("order_type", this.orderType);
            // The JSON string is passed through AppUtils.decryptString before it becomes the
            // skipOrderFeedback body.
            String request = AppUtils.decryptString(this.home.activity, object.toString());
            Call<ResponseBody> call = StringUtils.getApiService().skipOrderFeedback(this.home.session.getApiToken(), request);
            // The reply goes to HomeResponseHandler, bound to the same home screen.
            new ApiCaller().execute(this.home.activity, true, call, new HomeResponseHandler(this.home));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
