/*
 * Defines what each plugin must do: report whether it handles an action, run it with a callback,
 * build results and receive activity results.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONObject;

import proguard.annotation.Keep;
import proguard.annotation.KeepClassMembers;

/**
 * The ProGuard keep annotations stop this interface and its members from being removed or renamed.
 */
@Keep
@KeepClassMembers
public interface Plugin {

    PluginResult createResult(String uid, int status, String msg);

    void onActivityResult(String uid, int requestCode, int resultCode, Intent intent);

    boolean canHandle(String action, JSONObject options, Activity activity);

    void execute(String action, JSONObject options, Activity activity, PluginCallback callback);

}
