/*
 * Collects rows from an asynchronous media query as FileEntry items of type 4. Each row needs a
 * size of at least 100 KiB, a non-empty path and file name, and an existing regular file with a
 * parent directory, and rows failing a check are skipped. When done, the cursor is closed and the
 * callback receives the shared ScanStats.total unchanged.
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

/**
 * 辅助类 App FrameWork提供 素材查询
 */
public final class LargeFileQueryHandler extends AsyncQueryHandler {

  public final List files;
  public final ScanStats.ResultCallback callback;

  public LargeFileQueryHandler(List files,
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
        // 100 * 1024 is 102400 bytes, so a 102399-byte file is dropped. The continue still moves
        // the cursor on through the while test.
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
            // Defaults flag 16 makes selected false. Type 4 stays because bit 4 is not set.
            FileEntry fileEntry = new FileEntry(substring, path, 4, fileSize, false, 16);
            files.add(fileEntry);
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
