/*
 * Click listener that opens CleanWorkActivity from AppCleanActivity, passing the activity's
 * scannedCount as the int extra "size", which the clean-work screen shows once its animation ends.
 */
package app.ui.clean.app;

import android.content.Intent;
import android.view.View;

import com.selrifen.sdqlds.clean.CleanWorkActivity;
import com.selrifen.sdqlds.clean.qq.AppCleanActivity;

import kotlin.jvm.internal.Intrinsics;

public final class AppCleanClickListener implements View.OnClickListener {
	public final AppCleanActivity activity;

	public AppCleanClickListener(AppCleanActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onClick(View view){
		AppCleanActivity cleanActivity = activity;
		// Read at click time, so the latest scan count is sent.
		int size = cleanActivity.scannedCount;
		Intrinsics.checkNotNullParameter(cleanActivity, "context");
		Intent intent = new Intent(cleanActivity, CleanWorkActivity.class);
		intent.putExtra("size", size);
		cleanActivity.startActivity(intent);
	}
}
