/*
 * Builds FileEntry items of type 1 from an asynchronous media query, naming each one by its TITLE
 * column instead of the last path segment. Rows need at least 100 KiB, a non-empty path and title,
 * and an existing regular file with a parent directory. After the loop the cursor is closed and
 * the callback gets the shared ScanStats.total, which is untouched here.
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

public final class TitledFileQueryHandler extends AsyncQueryHandler {

  public final List files;
  public final ScanStats.ResultCallback callback;

  public TitledFileQueryHandler(List files,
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
        String string = cursor.getString(columnIndex);
        // getColumnIndexOrThrow throws IllegalArgumentException when the query projection has no
        // TITLE column. The lookup repeats for every row that passes the size check.
        String string2 =
            cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.TITLE));
        if (!TextUtils.isEmpty(string) && !TextUtils.isEmpty(string2)) {
          File file = new File(string);
          if (file.exists() && file.isFile()) {
            if (file.getParentFile() == null) {
              continue;
            }
            // The title becomes fileName while the full path goes to filePath. Flag 16 forces
            // selected to false.
            FileEntry fileEntry = new FileEntry(string2, string, 1, fileSize, false, 16);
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
