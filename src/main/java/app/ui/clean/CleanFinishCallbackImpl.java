/*
 * Marks CleanActivity's scan step finished, grows its cleaned size by a random amount and scrolls
 * the page to the bottom.
 */
package app.ui.clean;

import android.view.View;
import android.widget.ImageView;

import androidx.core.widget.NestedScrollView;

import app.privacy.ViewIds;
import app.clean.scan.RefreshCallback;

import com.qingli.mmone.R;
import com.selrifen.sdqlds.clean.CleanActivity;

public final class CleanFinishCallbackImpl implements RefreshCallback {
	public final CleanActivity activity;

	public CleanFinishCallbackImpl(CleanActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onRefresh(){
		((ImageView)activity.findCachedView(ViewIds.imageLoading2)).setImageResource(R.drawable.process_finish);
		CleanActivity cleanActivity = activity;
		// nextInt(30) adds 0 to 29, so a total of 100 becomes anything from 100 to 129.
		cleanActivity.cleanedSize = (cleanActivity.cleanedSize + cleanActivity.random.nextInt(30));
		((NestedScrollView)activity.findCachedView(ViewIds.mNestedScrollView)).post(new Runnable(){
				@Override
				public final void run(){
					((NestedScrollView)activity.findCachedView(ViewIds.mNestedScrollView)).fullScroll(View.FOCUS_DOWN);
				}});
	}
}
