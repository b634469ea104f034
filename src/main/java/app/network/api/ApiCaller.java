/*
 * Starts a Retrofit call asynchronously, but only when AppUtils reports a network connection, and
 * reports the result as a string to a ResponseListener. It can show a loading dialog while the
 * call runs, and it closes that dialog in both callbacks. A successful reply passes through
 * PharmaApp.decrypt before it reaches onSuccess. Error bodies, read exceptions and transport
 * failures all go to onError. With no connection, only a toast appears and the listener is never
 * called.
 */
package app.network.api;

import android.content.Context;

import app.support.AppUtils;
import app.support.LoadingDialogHelper;

import com.torvozo.myhealthchart.PharmaApp;
import com.torvozo.myhealthchart.R;

import image.picker.StringUtils;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApiCaller {

    public String tag = ApiCaller.class.getSimpleName();

    public LoadingDialogHelper loader;

    /**
     * Make an API call if device is connected to the NetWork
     */
    public void execute(Context context, boolean showLoader, Call<ResponseBody> call, ResponseListener listener) {
        loader = new LoadingDialogHelper();
        if (AppUtils.isNetworkAvailable(context)) {
            if (showLoader) loader.showLoadingDialog(context);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // The dialog is dismissed before the body is read, so it closes even when
                    // reading or decrypting throws.
                    if (showLoader) loader.dismissDialog(context);
                    try {
                        String res;
                        if (response.isSuccessful()) {
                            // new String(byte[]) decodes with the platform default charset, and
                            // the bytes call consumes the body, so it can be read only once.
                            res = new String(response.body().bytes());

                            // successful responses are decoded with the app key before delivery
                            res = PharmaApp.getInstance().decrypt(res, context.getString(R.string.key_code));
                            listener.onSuccess(res);
                        } else {
                            // A non-2xx error body goes to onError exactly as received, with no
                            // decryption.
                            res = new String(response.errorBody().bytes());
                            listener.onError(res);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        listener.onError("Unable to read the reply");
                    } catch (Exception e) {
                        e.printStackTrace();
                        listener.onError("Unable to read the reply");
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                    if (showLoader) loader.dismissDialog(context);
                    // A failure whose message is null or empty is reported with a plain message.
                    if (StringUtils.isNotEmpty(throwable.getMessage())) listener.onError(throwable.getMessage());
                    else listener.onError("Network error");
                }
            });
        } else {
            // The listener gets no callback on this path, so callers waiting on onSuccess or
            // onError get no reply.
            AppUtils.showToast(context, "No Internet Connection");
        }
    }
}
