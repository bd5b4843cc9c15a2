package paths

import android.os.Environment

/** Appends the external storage root and then path, and returns the whole path. */
fun StringBuilder.appendPath(path: String): String =
    append(Environment.getExternalStorageDirectory().absolutePath).append(path).toString()
