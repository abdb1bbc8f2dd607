package app.ui.scan;

import app.privacy.ViewIds;
import app.clean.scan.ResultCallback;

import com.wang.avi.AVLoadingIndicatorView;
import com.selrifen.sdqlds.tools.tool.VideoActivity;

import m.n.c.h;

/**
 * Ends a video scan by hiding the loading indicator and handing over to
 * VideoActivity.onScanFinished. The result code is not read.
 */
public final class VideoScanListener implements ResultCallback {

	public final VideoActivity activity;

	public VideoScanListener(VideoActivity activity){
		this.activity = activity;
	}

	@Override
	public void onResult(int result) {
		VideoInfo video;
		String text;

		for(VideoInfo item: activity.videoList){
			video = item;
			{
				StringBuilder msg;

				msg = new StringBuilder();
				msg.append("Video -.videoDuration> ");
				msg.append(video.duration);
				text = msg.toString();
				h.f(text, "msg");
				msg = new StringBuilder();
				msg.append("Video -.> ");
				msg.append(video.size);
				text = msg.toString();
				h.f(text, "msg");
			}
		}
		((AVLoadingIndicatorView)activity.findCachedView(ViewIds
			.loadingView)).hide();
		// Runs after the indicator is hidden for every result. An empty videoList only skips the
		// loop.
		VideoActivity.onScanFinished(activity);
	}
}
