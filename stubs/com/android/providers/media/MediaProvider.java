// Stand-in for the system's media provider (authority "media"), which Robolectric lacks: an insert
// with a RELATIVE_PATH and DISPLAY_NAME makes that file under the host's external storage folder,
// and the returned content URI reads and writes it; a file asked for by its path (the DATA column)
// gets an id too. A delete request (MediaStore.createDeleteRequest) answers with the system's
// confirmation screen as a pending intent; the user's answer is the host's part of a run:
// approvePendingDelete() deletes the files asked for, as the system does on "Allow". A run or
// test registers it as the host would (Robolectric.setupContentProvider); the app does not
// declare it.
package com.android.providers.media;

import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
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
    public static final String DELETE_REQUEST_ACTION = "android.provider.action.MEDIA_DELETE_REQUEST";
    private static final List<File> pendingDelete = new ArrayList<>();
    private final List<File> files = new ArrayList<>();

    /** The user allows the last delete request: its files are deleted. */
    public static synchronized int approvePendingDelete() {
        int deleted = 0;
        for (File file : pendingDelete) if (file.delete()) deleted++;
        pendingDelete.clear();
        return deleted;
    }

    private synchronized Uri uriOf(Uri table, File file) {
        int index = files.indexOf(file);
        if (index < 0) {
            files.add(file);
            index = files.size() - 1;
        }
        return ContentUris.withAppendedId(table, index + 1);
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        if (!"create_delete_request".equals(method) || extras == null) return null;
        ClipData clip = extras.getParcelable("clip_data", ClipData.class);
        synchronized (MediaProvider.class) {
            pendingDelete.clear();
            for (int i = 0; clip != null && i < clip.getItemCount(); i++) {
                try {
                    pendingDelete.add(fileOf(clip.getItemAt(i).getUri()));
                } catch (FileNotFoundException ignored) {
                }
            }
        }
        Bundle result = new Bundle();
        result.putParcelable("result", PendingIntent.getActivity(getContext(), 0,
                new Intent(DELETE_REQUEST_ACTION), PendingIntent.FLAG_IMMUTABLE));
        return result;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    private synchronized File fileOf(Uri uri) throws FileNotFoundException {
        int index = (int) ContentUris.parseId(uri) - 1;
        if (index < 0 || index >= files.size()) throw new FileNotFoundException(uri.toString());
        return files.get(index);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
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
        return uriOf(uri, file);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(fileOf(uri), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection != null ? projection : new String[]{MediaStore.MediaColumns._ID});
        if (selection != null && selection.startsWith(MediaStore.MediaColumns.DATA) && selectionArgs != null) {
            File file = new File(selectionArgs[0]);
            if (file.exists()) {
                Object[] row = new Object[cursor.getColumnCount()];
                for (int i = 0; i < row.length; i++) {
                    String column = cursor.getColumnName(i);
                    row[i] = MediaStore.MediaColumns._ID.equals(column) ? ContentUris.parseId(uriOf(uri, file))
                            : MediaStore.MediaColumns.DATA.equals(column) ? file.getAbsolutePath() : null;
                }
                cursor.addRow(row);
            }
        }
        return cursor;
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
