/*
 * Scans an asynchronous media query result for files of at least 100 KiB whose path names an
 * existing regular file with a parent. Each one is added as a FileEntry of type 3 to the caller's
 * list, and its size in whole MiB is added to the shared ScanStats.total. The callback then
 * receives that running total, which keeps growing across calls because nothing here resets it.
 */
package app.clean.scan;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.MediaStore;
import android.text.TextUtils;

import app.clean.model.FileEntry;

import java.io.File;
import java.util.List;

public final class TotalSizeQueryHandler extends AsyncQueryHandler {

  public final List files;
  public final ScanStats.ResultCallback callback;

  public TotalSizeQueryHandler(List files,
                               ScanStats.ResultCallback callback,
                               ContentResolver cr, ContentResolver cr2) {
    super(cr2);
    this.files = files;
    this.callback = callback;
  }

  @Override
  public void onQueryComplete(int token, Object cookie, Cursor cursor) {
    super.onQueryComplete(token, cookie, cursor);
    System.out.print(cursor);
    if (null != cursor && cursor.moveToFirst()) {
      int columnIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA);
      int columnIndex2 = cursor.getColumnIndex(MediaStore.Files.FileColumns.MIME_TYPE);
      int columnIndex5 = cursor.getColumnIndex(MediaStore.Files.FileColumns.SIZE);
      int columnIndex6 = cursor.getColumnIndex(MediaStore.Files.FileColumns.DISPLAY_NAME);
      do {
        long fileSize = cursor.getLong(columnIndex5);
        if (fileSize < 100 * 1024) {
          continue;
        }
        String path = cursor.getString(columnIndex);
        String substring = path == null ? null : path.substring(path.lastIndexOf("/") + 1);
        if (!TextUtils.isEmpty(path) && !TextUtils.isEmpty(substring)) {
          File file = new File(path);
          if (file.exists() && file.isFile()) {
            if (file.getParentFile() == null) {
              continue;
            }
            // Integer division truncates: 5,500,000 bytes gives 5371 KiB, then 5 MiB, so files
            // under 1 MiB add nothing.
            int i = (int) (fileSize / 1024 / 1024);
            ScanStats.total += i;
            FileEntry fileEntry = new FileEntry(substring, path, 3, fileSize, false, 16);
            files.add(fileEntry);
          }
        }
      } while (cursor.moveToNext());
    }
    if (null != cursor) {
      cursor.close();
    }
    // Reports the running total even when the cursor is null or empty.
    callback.onResult(ScanStats.total);
  }
}
