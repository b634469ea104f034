package app.core;

/** Checkout-wide values: the SDK version that keys the saved OTP-elf script. */
public final class AppContext {
    private static AppContext instance;

    public String sdkVersion = String.valueOf(Constants.VERSION);

    public static AppContext getInstance() {
        if (instance == null) {
            instance = new AppContext();
        }
        return instance;
    }
}
