package app.ui.scan;

import app.privacy.ViewIds;
import app.clean.scan.ScanStats.ResultCallback;

import com.wang.avi.AVLoadingIndicatorView;
import com.selrifen.sdqlds.tools.tool.VideoActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Ends a video scan by hiding the loading indicator and handing over to
 * VideoActivity.showList. The result code is not read.
 */
public final class VideoScanDoneListener implements ResultCallback {

	public final VideoActivity activity;

	public VideoScanDoneListener(VideoActivity activity){
		this.activity = activity;
	}

	@Override
	public void onResult(int result) {
		VideoInfo video;
		String text;

		for(VideoInfo item: activity.videos){
			video = item;
			{
				StringBuilder msg;
				msg = new StringBuilder();
				msg.append("Video -.videoDuration> ");
				msg.append(video.duration);
				text = msg.toString();
				Intrinsics.checkNotNullParameter(text, "msg");
				msg = new StringBuilder();
				msg.append("Video -.> ");
				msg.append(video.size);
				text = msg.toString();
				Intrinsics.checkNotNullParameter(text, "msg");
			}
		}
		((AVLoadingIndicatorView)activity.findView(ViewIds
			.loadingView)).hide();
		// Runs after the indicator is hidden for every result. An empty videos list only skips the
		// loop.
		VideoActivity.showList(activity);
	}
}
