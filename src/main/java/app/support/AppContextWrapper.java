/*
 * Wraps a context so that its resources load in a given language.
 */
package app.support;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;

import java.util.Locale;

public class AppContextWrapper extends ContextWrapper {

    public AppContextWrapper(Context base) {
        super(base);
    }

    /** A context whose resources use the given language (e.g. "en", "hi"). */
    public static ContextWrapper wrap(Context context, String language) {
        Locale locale = new Locale(language);
        // Also sets the process-wide default locale, so default-locale formatting elsewhere
        // follows the same language.
        Locale.setDefault(locale);
        // Copies the current configuration so that only the locale changes and the base context
        // keeps its own configuration.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        return new AppContextWrapper(context.createConfigurationContext(configuration));
    }
}
