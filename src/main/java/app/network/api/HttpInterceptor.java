/*
 * Sits in the OkHttp chain, logging method and URL before the call and the reply code after it,
 * and returns the reply untouched.
 */
package app.network.api;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/** Logs each API request and the status of its reply. */
public class HttpInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Log.d("HttpInterceptor", request.method() + " " + request.url());
        // If proceed throws an IOException, the second log line is skipped and the error reaches
        // the caller.
        Response response = chain.proceed(request);
        Log.d("HttpInterceptor", response.code() + " " + request.url());
        return response;
    }
}
