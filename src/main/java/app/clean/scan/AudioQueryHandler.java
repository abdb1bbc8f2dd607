/*
 * Handles the result of an asynchronous media query. It keeps audio rows that last at least 2
 * seconds, are at least 100 KiB, have a path and a MIME type, and point to an existing regular
 * file. Each kept row becomes a VideoInfo appended to the caller's list. Then the cursor is closed
 * and the callback receives the shared ScanStats.total, which this class never changes.
 */
package app.clean.scan;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.MediaStore;
import android.text.TextUtils;

import app.ui.scan.VideoInfo;

import java.io.File;
import java.util.List;

public final class AudioQueryHandler extends AsyncQueryHandler {

  public final List files;
  public final ScanStats.ResultCallback callback;

  public AudioQueryHandler(List files,
                           ScanStats.ResultCallback callback,
                           ContentResolver cr, ContentResolver cr2) {
    super(cr2);
    this.files = files;
    this.callback = callback;
  }

  @Override
  public void onQueryComplete(int token, Object cookie, Cursor cursor) {
    super.onQueryComplete(token, cookie, cursor);
    if (null != cursor && cursor.moveToFirst()) {
      int columnIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA);
      int columnIndex2 = cursor.getColumnIndex(MediaStore.Files.FileColumns.MIME_TYPE);
      int columnIndex5 = cursor.getColumnIndex(MediaStore.Files.FileColumns.SIZE);
      int columnIndex3 = cursor.getColumnIndex(MediaStore.Audio.AudioColumns.DURATION);
      // Any continue inside this do-while jumps to the moveToNext() test, so skipped rows still
      // advance the cursor.
      do {
        long jLong = cursor.getLong(columnIndex3);
        // DURATION is in milliseconds, so a 1500 ms clip is skipped.
        if (jLong < 1000 * 2) {
          continue;
        }
        long fileSize = cursor.getLong(columnIndex5);
        if (fileSize < 100 * 1024) {
          continue;
        }
        String mimetype = cursor.getString(columnIndex2);
        String string = cursor.getString(columnIndex);
        if (!TextUtils.isEmpty(string) && !TextUtils.isEmpty(mimetype)) {
          File file = new File(string);
          if (file.exists() && file.isFile()) {
            String name = file.getName();
            String filePath = file.getPath();
            // Passes duration third and size fourth, with 1 as the last argument.
            VideoInfo videoInfo = new VideoInfo(name, filePath, jLong, fileSize, false, 1);
            files.add(videoInfo);
          }
        }
      } while (cursor.moveToNext());
    }
    if (null != cursor) {
      cursor.close();
    }
    callback.onResult(ScanStats.total);
  }
}
