/*
 * A Retrofit callback that closes the loading dialog and passes the reply as a string to a
 * ResponseListener. Unlike ApiCaller, it hands successful bodies over without decrypting them. It
 * neither checks connectivity nor shows the dialog; it only dismisses the one held by the
 * CallContext. Error bodies, read exceptions and transport failures all end in onError.
 */
package app.network.api;

import android.content.Context;

import image.picker.StringUtils;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResponseCallback implements Callback<ResponseBody> {

    public final CallContext callContext;
    public final boolean showLoader;
    public final Context context;
    public final ResponseListener listener;

    public ResponseCallback(CallContext callContext, boolean showLoader, Context context, ResponseListener listener) {
        this.callContext = callContext;
        this.showLoader = showLoader;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // When showLoader is true, callContext.loader must be set. Otherwise this line throws
        // outside the try block, and the listener is never called.
        if (showLoader) callContext.loader.dismissDialog(context);
        try {
            String res;
            if (response.isSuccessful()) {
                res = new String(response.body().bytes());
                // The successful body reaches the listener as raw text, decoded with the platform
                // default charset.
                listener.onSuccess(res);
            } else {
                res = new String(response.errorBody().bytes());
                listener.onError(res);
            }
        } catch (IOException e) {
            // Read errors are printed and reported to the listener.
            e.printStackTrace();
            listener.onError("Unable to read the reply");
        } catch (Exception e) {
            // Any other exception, such as one from a missing body, ends in the same fixed
            // message.
            e.printStackTrace();
            listener.onError("Unable to read the reply");
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable throwable) {
        if (showLoader) callContext.loader.dismissDialog(context);
        // A null or empty failure message is reported with a plain message instead.
        if (StringUtils.isNotEmpty(throwable.getMessage())) listener.onError(throwable.getMessage());
        else listener.onError("Network error");
    }
}
