package app.core;

public final class OtpElfSaveHandler
  implements ResponseHandler
{
  public Session owner;

  public String otpelfVersion;

  @Override
  public final void onResponse(Response response) {
    if (response.body != null){
      String string = OtpElfUtils.extract(response.body);
      if (string != null){

        String keyId = OtpElfUtils.buildKey(otpelfVersion, AppContext.getInstance().sdkVersion);
        boolean localSaved = OtpElfUtils.saveLocal(owner.context, keyId, response.body);

        if (localSaved){
          owner.content = string;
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
