/*
 * Keeps rows from an asynchronous media query that are at least 10 KiB, have a non-empty path and
 * MIME type, and point to an existing regular file. A VideoInfo for each kept row is added to the
 * caller's list. The cursor is then closed and the callback gets the shared ScanStats.total, which
 * this class leaves as is.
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

public final class SmallFileQueryHandler extends AsyncQueryHandler {

  public final List files;
  public final ScanStats.ResultCallback callback;

  public SmallFileQueryHandler(List files,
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
      do {
        long fileSize = cursor.getLong(columnIndex5);
        // The threshold is 10240 bytes, ten times lower than the 100 KiB used by the other
        // handlers, so a 9000-byte file is skipped.
        if (fileSize < 10 * 1024) {
          continue;
        }
        String mimetype = cursor.getString(columnIndex2);
        String string = cursor.getString(columnIndex);
        if (!TextUtils.isEmpty(string) && !TextUtils.isEmpty(mimetype)) {
          File file = new File(string);
          if (file.exists() && file.isFile()) {
            String name = file.getName();
            String filePath = file.getPath();
            // Size is passed as both the third and the fourth argument, with 2 as the last.
            VideoInfo videoInfo = new VideoInfo(name, filePath, fileSize, fileSize, false, 2);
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
