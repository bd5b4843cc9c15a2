/*
 * Reads the language the user saved and builds a Context whose configuration uses it, so that text
 * and layout direction follow that language for whatever is created from the returned context.
 */
package app.dialog

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import java.util.Locale

object LocaleHelper {
    @JvmStatic
    fun getSavedLanguage(context: Context, defaultLanguage: String): String? {
        val prefs: SharedPreferences =
            context.getSharedPreferences("LocalePref", Context.MODE_PRIVATE)
        // Returns defaultLanguage when nothing has been saved under this key.
        return prefs.getString("Locale.Helper.Selected.Language", defaultLanguage)
    }

    fun applyLocale(context: Context): Context {
        val preferredLang = getSavedLanguage(context, Locale.getDefault().language)
        val locale = Locale(preferredLang)
        // From API 24 the locale goes into a new configuration context, which callers must use in
        // place of the one they passed; older versions update the existing Resources in place and
        // return the same context.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Changing the process-wide default as well keeps Locale-based formatting in step with
            // the resources.
            Locale.setDefault(locale)
            val config = context.resources.configuration
            config.setLocale(locale)
            config.setLayoutDirection(locale)
            return context.createConfigurationContext(config)
        } else {
            Locale.setDefault(locale)
            val res = context.resources
            val config = res.configuration
            config.locale = locale
            config.setLayoutDirection(locale)
            res.updateConfiguration(config, res.displayMetrics)
            return context
        }
    }
}
