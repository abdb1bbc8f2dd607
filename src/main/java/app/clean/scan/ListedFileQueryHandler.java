/*
 * Filters an asynchronous media query result into FileEntry items of type 2 for the caller's list.
 * Rows are passed over if they are under 100 KiB, have an empty path or name, or do not point to
 * an existing regular file with a parent. The cursor is then closed and the callback is given
 * ScanStats.total, which nothing here modifies.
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

public final class ListedFileQueryHandler extends AsyncQueryHandler {

  public final List files;
  public final ScanStats.ResultCallback callback;

  public ListedFileQueryHandler(List files,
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
      int columnIndex6 = cursor.getColumnIndex(MediaStore.Files.FileColumns.DISPLAY_NAME);
      do {
        long fileSize = cursor.getLong(columnIndex5);
        if (fileSize < 100 * 1024) {
          continue;
        }
        String path = cursor.getString(columnIndex);
        // The file name is cut after the last '/'. With no '/' at all, lastIndexOf gives -1 and
        // the whole path becomes the name.
        String substring = path == null ? null : path.substring(path.lastIndexOf("/") + 1);
        if (!TextUtils.isEmpty(path) && !TextUtils.isEmpty(substring)) {
          File file = new File(path);
          if (file.exists() && file.isFile()) {
            if (file.getParentFile() == null) {
              continue;
            }
            // The 16 flag makes selected false. Type 2 survives because bit 4 is clear.
            FileEntry apkFileEntry = new FileEntry(substring, path, 2, fileSize, false, 16);
            files.add(apkFileEntry);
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
