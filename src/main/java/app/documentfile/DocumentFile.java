/*
 * Abstract view of a storage-framework document that can list its children and report its URI,
 * display name, directory flag and modification time.
 */
package app.documentfile;

import android.content.Context;
import android.net.Uri;
import android.provider.DocumentsContract;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class DocumentFile {
	@Nullable
	public static SingleDocumentFile fromTreeUri(@NonNull Context ctx, @NonNull Uri treeUri) {
		// Turns the granted tree URI into the URI of the tree's root document, so child lookups
		// made later resolve inside the same tree.
		return new SingleDocumentFile(ctx, DocumentsContract.buildDocumentUriUsingTree(treeUri, DocumentsContract.getTreeDocumentId(treeUri)));
	}

	@NonNull
	public abstract DocumentFile[] listFiles();

	@NonNull
	public abstract Uri getUri();
	@Nullable
	public abstract String getName();
	public abstract boolean isDirectory();
	public abstract long lastModified();
}
