package app.core;

/** Receives what a checkout Plugin produces (see Plugin.execute). */
public interface PluginCallback {
}
