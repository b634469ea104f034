/*
 * Handles a network response by extracting content from its body and saving the full body locally
 * under a key built from the given version and the SDK version. The owning session's content and
 * the stored version change only when the local save succeeds; otherwise a failure event is
 * tracked.
 */
package app.core;

import util.json.JsonUtils;

public final class OtpElfSaveHandler
  implements ResponseHandler
{
  public Session owner;

  public String otpelfVersion;

  @Override
  public final void onResponse(Response response) {
    // A null body, or a body from which nothing is extracted, leaves the session and preferences
    // untouched.
    if (response.body != null){
      String string = JsonUtils.extract(response.body);
      if (string != null){

        String keyId = JsonUtils.buildKey(otpelfVersion, AppContext.getInstance().sdkVersion);
        boolean localSaved = JsonUtils.saveLocal(owner.context, keyId, response.body);

        if (localSaved){
          owner.content = string;
          // The version is recorded only after the save succeeds, so the stored version always
          // matches saved data.
          PreferenceUtils.putString2(owner.context, "otpelf_version", otpelfVersion);
        }
        else {
          Analytics.trackEvent(EventCode.OTPELF_LOCAL_SAVE_FAILED);
        }
      }
    }
  }

  public OtpElfSaveHandler(Session session, String string) {
    owner = session;
    otpelfVersion= string;
  }
}
