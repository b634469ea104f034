package app.core;

/** Checkout settings that the loader reads (whether it shows, and its colour). */
public final class ConfigManager {
    private static ConfigManager instance;

    public boolean loaderEnabled = true;
    public String loaderColor = "#3395FF";

    public static ConfigManager getInstance() {
        if (instance == null) {
            instance = new ConfigManager();
        }
        return instance;
    }
}
