/*
 * Sets the subclass layout, runs initView, then hooks a TitleBarListener onto the title bar found
 * under titleBar, or else titleBar2. Subclasses supply getLayoutId and initView and may override
 * mOnRightClick.
 */
package app.ui.base;

import android.os.Bundle;
import android.view.View;

import com.hjq.bar.TitleBar;
import com.qingli.mmone.R;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseTitleActivity extends AppCompatActivity{
	public abstract int getLayoutId();
	/**
	 * Holds BaseTitleActivity's own class name, so it is the same for every subclass.
	 */
	public final String TAG = BaseTitleActivity.class.getName();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int layoutId = getLayoutId();
		setContentView(layoutId);
		initView();
		// 标题栏
		TitleBar titleBar = (TitleBar) findViewById(R.id.titleBar);
		if(titleBar == null){
			titleBar = (TitleBar) findViewById(R.id.titleBar2);
		}
		if (titleBar != null) {
			titleBar.setOnTitleBarListener(new TitleBarListener(this));
		}
	}

	// init current layout
	public abstract void initView();

	public void mOnRightClick(View v) {
		// for sub class to implement
	}
}
