/*
 * Title bar callbacks for a BaseTitleActivity: the left button finishes it, the right button calls
 * its mOnRightClick hook, and title taps do nothing.
 */
package app.ui.base;

import android.view.View;

import com.hjq.bar.OnTitleBarListener;

public final class TitleBarListener implements OnTitleBarListener{
	public final BaseTitleActivity activity;

	public TitleBarListener(BaseTitleActivity activity){
		this.activity = activity;
	}

	@Override
	public void onLeftClick(View view){
		activity.finish();
	}

	@Override
	public void onRightClick(View view){
		activity.mOnRightClick(view);
	}

	@Override
	public void onTitleClick(View view){
	}
}
