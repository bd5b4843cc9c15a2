/*
 * DocumentFile backed by one document URI that answers each question with a fresh ContentResolver
 * query on the stored context and URI, so nothing is cached between calls. Name and MIME type go
 * through DocumentFileUtils.queryString. lastModified and listFiles run their own queries with the
 * same log-and-fall-back handling. listFiles addresses children through this document's tree and
 * wraps each child in a new instance that shares the same context.
 */
package app.documentfile;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.util.Log;

import androidx.annotation.Nullable;

import java.util.ArrayList;

public final class SingleDocumentFile extends DocumentFile {
    public Context context;
	public Uri uri;

	public SingleDocumentFile(Context context, Uri file) {
        this.context = context;
		this.uri = file;
	}

    /**
     * Same contract as DocumentFileUtils.closeQuietly: null is ignored, runtime exceptions
     * propagate and checked ones are dropped.
     */
    public static void closeQuietly(@Nullable Cursor cursor) {
        if (cursor != null) {
            try {
                cursor.close();
            } catch (RuntimeException rethrown) {
                throw rethrown;
            } catch (Exception ignore) {

            }
        }
    }

    @Override
    @Nullable
	public final String getName() {return DocumentFileUtils.queryString(this.context, this.uri, "_display_name");}
    @Override
    public final Uri getUri() {return this.uri;}
    @Override
    public final boolean isDirectory() {return "vnd.android.document/directory".equals(DocumentFileUtils.queryString(this.context, this.uri, "mime_type"));} // -> DocumentsContract.Document#MIME_TYPE_DIR

    @Override
    public final long lastModified() {
        Uri uri = this.uri;
        ContentResolver resolver = this.context.getContentResolver();
        Cursor cursor = null;
        // Stays 0 when the query fails, returns no row or the column is NULL, so those cases
        // cannot be told apart from a real timestamp of 0.
        long date = 0L;

        try {
            cursor = resolver.query(uri, new String[]{"last_modified"}, null, null, null);
            if (cursor.moveToFirst() && !cursor.isNull(0)) date = cursor.getLong(0);
        } catch (Exception e) {
            Log.w("DocumentFile", "Failed query: " + e);
        } finally {
            DocumentFileUtils.closeQuietly(cursor);
        }

        return date;
    }

    @Override
	public final DocumentFile[] listFiles() {
    	final ContentResolver resolver = this.context.getContentResolver();
        // Children are queried through this document's ID within the same tree, and each returned
        // document_id is turned back into a tree-scoped URI below.
        final Uri childrenUri = DocumentsContract.buildChildDocumentsUriUsingTree(this.uri, DocumentsContract.getDocumentId(this.uri));
        final ArrayList<Uri> results = new ArrayList<>();
        Cursor cursor = null;

		try {
			cursor = resolver.query(childrenUri, new String[]{"document_id"}, null, null, null);
			// An exception partway through, including one from a null cursor, keeps the URIs
			// gathered so far; an empty folder yields an empty array, not null.
			while (cursor.moveToNext())
				results.add(DocumentsContract.buildDocumentUriUsingTree(this.uri, cursor.getString(0)));
		} catch (Exception e) {
			Log.w("DocumentFile", "Failed query: " + e);
		} finally {
			closeQuietly(cursor);
		}

		Uri[] result = results.toArray(new Uri[results.size()]);
		DocumentFile[] resultFiles = new DocumentFile[result.length];

		for (int i = 0; i < result.length; i++) resultFiles[i] = new SingleDocumentFile(this.context, result[i]);
		return resultFiles;
	}
}
