/*
 * Keeps media rows in memory, in insertion order, keyed by the number at the end of each content
 * URI; TestSupport registers it under the media authority. insert hands out that URI, update,
 * delete and openFile find the row by it, and query lists all rows.
 */
package com.seldano.cardmade.phone;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The phone's media store as an app that targets SDK 28 (legacy storage) sees it: a row may name
 * its own file in {@code _data}; a row without one gets a file of its own when it is opened.
 */
public class LegacyMediaStore extends ContentProvider {
    private final Map<Long, ContentValues> rows = new LinkedHashMap<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // With no deletes, ids run 1, 2, 3 in insert order; the values are copied, so later
        // changes by the caller leave the row alone.
        long id = rows.size() + 1;
        rows.put(id, new ContentValues(values));
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Selection arguments are ignored; only the URI's id picks the row, and an unknown id
        // changes nothing and returns 0.
        ContentValues row = rows.get(ContentUris.parseId(uri));
        if (row == null) {
            return 0;
        }
        row.putAll(values);
        return 1;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return rows.remove(ContentUris.parseId(uri)) == null ? 0 : 1;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        long id = ContentUris.parseId(uri);
        ContentValues row = rows.get(id);
        if (row == null) {
            throw new FileNotFoundException(uri.toString());
        }
        // A row without a file path gets media-<id> in the cache folder on first open and keeps
        // it, so later opens reach the same file.
        if (row.getAsString(MediaStore.MediaColumns.DATA) == null) {
            row.put(MediaStore.MediaColumns.DATA, new File(getContext().getCacheDir(), "media-" + id).getPath());
        }
        return ParcelFileDescriptor.open(new File(row.getAsString(MediaStore.MediaColumns.DATA)),
                ParcelFileDescriptor.parseMode(mode));
    }

    /** Every row, with the asked columns. */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Ignores uri, selection and sort order; a column the row lacks comes back as null.
        MatrixCursor cursor = new MatrixCursor(projection);
        for (ContentValues row : rows.values()) {
            Object[] values = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                values[i] = row.get(projection[i]);
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
