/*
 * Deletion listener for VideoActivity that writes progress into the activity's bar and
 * progressTitle label. When deletion ends it closes the dialog and refreshes the video list
 * adapter on the UI thread.
 */
package app.ui.scan;

import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.clean.scan.FileDeleter.DeleteListener;

import com.afollestad.materialdialogs.MaterialDialog;
import com.selrifen.sdqlds.tools.tool.VideoActivity;

public final class VideoProgressListener implements DeleteListener {

	public final VideoActivity activity;
	public final MaterialDialog dialog;

	public VideoProgressListener(VideoActivity activity, MaterialDialog dialog){
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onFinish(){
		dialog.dismiss();
		// runOnUiThread moves the adapter notification to the main thread whichever thread calls
		// onFinish. A null adapter is skipped.
		activity.runOnUiThread(new Runnable(){

				@Override
				public final void run(){
					RecyclerView.Adapter adapter = activity.adapter;
					if(adapter != null){
						// notify the adapter that its data changed
						adapter.notifyDataSetChanged();
					}
				}});}

	@Override
	public void onProgress(final float progress){
		ProgressBar progressBar = activity.progressBar;
		if (progressBar != null) {
			// The bar takes an int, so 42.7 becomes 42, while the label below prints the float in
			// full, as 42.7%.
			progressBar.setProgress((int) progress);
		}
		TextView progressText = activity.progressTitle;
		if (progressText != null) {
			progressText.setText("\u6e05\u7406\u8fdb\u5ea6 " + progress + "%");
		}
	}

	@Override
	public void onStart(){
	}
}
