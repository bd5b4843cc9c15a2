/*
 * Helpers for single-value ContentResolver lookups. queryString reads one column of the first row
 * as a string, and closeQuietly closes a cursor, letting runtime exceptions through while dropping
 * checked ones.
 */
package app.documentfile;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import androidx.annotation.Nullable;

public final class DocumentFileUtils {
	public static void closeQuietly(@Nullable Cursor closeable) {
		try {
			if (closeable != null) closeable.close();
		} catch (RuntimeException rethrown) {
			throw rethrown;
		} catch (Exception ignore) {

		}
	}

	@Nullable
	public static String queryString(Context c, Uri uri, String column) {
		ContentResolver resolver = c.getContentResolver();
		Cursor cursor = null;

		try {
			cursor = resolver.query(uri, new String[]{column}, null, null, null);
			// A null cursor from the resolver makes this line throw. The catch below logs it, and
			// the method returns null, as it also does for an empty result or a SQL NULL value.
			if (cursor.moveToFirst() && !cursor.isNull(0)) {
				return cursor.getString(0);
			}
		} catch (Exception e) {
			Log.w("DocumentFile", "Failed query: " + e);
		} finally {
			closeQuietly(cursor);
		}

		return null;
	}
}
