/*
 * Scan result callback tied to one AllTypeFIleActivity, and every result code leads to
 * AllTypeFIleActivity.onDataLoaded for it.
 */
package app.ui.scan;

import app.clean.scan.ScanStats.ResultCallback;

import com.selrifen.sdqlds.tools.tool.AllTypeFIleActivity;

public final class FileTypeRescanListener implements ResultCallback {
    public final AllTypeFIleActivity activity;

    public FileTypeRescanListener(AllTypeFIleActivity activity){

        this.activity = activity;
    }

    @Override
    public void onResult(int result) {
        AllTypeFIleActivity.onDataLoaded(activity);
    }
}
