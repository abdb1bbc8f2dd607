package com.selrifen.sdqlds.tools.tool;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Test MediaStore for the "media" authority: an SQLite table of file rows, queried with the
 * selection and order the app gives, so the app's own query and rules decide what it lists.
 */
public class MediaRows extends ContentProvider {
    private SQLiteDatabase db;
    private int nextId = 1;

    public static MediaRows register() {
        return Robolectric.setupContentProvider(MediaRows.class, "media");
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT,"
                + " title TEXT, album TEXT, artist TEXT, mime_type TEXT, media_type INTEGER,"
                + " _size INTEGER, duration INTEGER, width INTEGER, height INTEGER,"
                + " date_added INTEGER, date_modified INTEGER)");
        return true;
    }

    /**
     * Registers a row for dir/name of the given size; the file itself is made with that size
     * unless exists is false.
     */
    public File add(File dir, String name, long size, boolean exists, int mediaType, String mime,
                    long duration) throws IOException {
        File file = new File(dir, name);
        if (exists) {
            dir.mkdirs();
            try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
                raf.setLength(size);
            }
        }
        int id = nextId++;
        ContentValues values = new ContentValues();
        values.put("_id", id);
        values.put("_data", file.getPath());
        values.put("_display_name", name);
        values.put("title", name);
        values.put("mime_type", mime);
        values.put("media_type", mediaType);
        values.put("_size", size);
        values.put("duration", duration);
        values.put("date_added", id);
        values.put("date_modified", id);
        db.insert("files", null, values);
        return file;
    }

    /** Registers a row of the given size that has no path, as MediaStore may hold. */
    public void addWithoutPath(long size) {
        ContentValues values = new ContentValues();
        values.put("_size", size);
        values.put("date_added", nextId++);
        db.insert("files", null, values);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        return db.query("files", projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }
}
