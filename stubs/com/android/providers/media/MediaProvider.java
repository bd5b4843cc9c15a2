// Stand-in for the system's media provider (authority "media"), which Robolectric lacks: an insert
// with a RELATIVE_PATH and DISPLAY_NAME makes that file under the host's external storage folder,
// and the returned content URI reads and writes it. A run or test registers it as the host would
// (Robolectric.setupContentProvider); the app does not declare it.
package com.android.providers.media;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class MediaProvider extends ContentProvider {
    public static final String AUTHORITY = MediaStore.AUTHORITY;
    private final List<File> files = new ArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    private File fileOf(Uri uri) throws FileNotFoundException {
        int index = (int) ContentUris.parseId(uri) - 1;
        if (index < 0 || index >= files.size()) throw new FileNotFoundException(uri.toString());
        return files.get(index);
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        // "Pictures/StatusSaver/..." lies under the public Pictures folder, as on a device.
        String folder = values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH);
        String[] parts = (folder == null ? Environment.DIRECTORY_DOWNLOADS : folder).split("/", 2);
        File dir = new File(Environment.getExternalStoragePublicDirectory(parts[0]), parts.length > 1 ? parts[1] : "");
        File file = new File(dir, values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
        try {
            if (!dir.isDirectory() && !dir.mkdirs()) return null;
            if (!file.exists() && !file.createNewFile()) return null;
        } catch (IOException e) {
            return null;
        }
        files.add(file);
        return ContentUris.withAppendedId(uri, files.size());
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(fileOf(uri), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return new MatrixCursor(projection != null ? projection : new String[]{MediaStore.MediaColumns._ID});
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
