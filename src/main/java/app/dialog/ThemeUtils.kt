package app.dialog

import android.content.Context

/** The theme key lookup, under the name the permission sheets use. */
object ThemeUtils {
    fun getThemeKey(context: Context): String = app.dialog.getThemeKey(context)
}
