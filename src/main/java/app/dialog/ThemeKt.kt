/*
 * Stores a theme key in the "Themes" preferences and applies the matching style to a context; the
 * default key "2" chooses its style from the system dark mode.
 */
@file:JvmName("ThemeKt")

package app.dialog

import android.content.Context
import com.wa.status.app.downloader.photo.video.status.R
import com.wa.status.app.downloader.photo.video.status.view.MainActivity

fun getThemeKey(context: Context): String {
    val prefs = context.getSharedPreferences("Themes", Context.MODE_PRIVATE)
    // toString turns a null result into the text "null", which matches no key in setTheme.
    return prefs.getString("key", "2").toString()
}

internal fun manageSharedPreference(activity: MainActivity, key: String) {
    val prefs = activity.getSharedPreferences("Themes", Context.MODE_PRIVATE)
    val editor = prefs.edit()
    editor.putString("key", key)
    editor.apply()
    editor.commit()
}
/** Applies the theme of the stored key to an activity before its views are inflated. */
fun applyTheme(context: Context, key: String) = context.setTheme(key)

internal fun Context.setTheme(key: String) {
    // Keys "1" and "10" pick fixed styles and "2" picks by dark mode; any other key calls no
    // setTheme and leaves the current theme unchanged.
    when (key) {
        "1" -> {
            setTheme(R.style.Theme_App_theme1)
        }
        "2" -> {
            if(isDarkMode(this)) {
                setTheme(R.style.Theme_App_theme10)
            } else {
                setTheme(R.style.Theme_App_theme1)
            }
        }

        "10" -> {
            setTheme(R.style.Theme_App_theme10)
        }
    }
}
