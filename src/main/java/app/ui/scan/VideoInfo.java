/*
 * Value holder for one scanned video: path, duration, size, a mutable checked flag and a position
 * set from the videoId argument.
 */
package app.ui.scan;

import kotlin.jvm.internal.Intrinsics;

public final class VideoInfo {

	public final long duration;
	public final String path;
	public final long size;
	public boolean checked;
	public int position;

	public VideoInfo(String videoName, String videoPath, long videoDuration, long videoSize, boolean isChecked, int videoId){
		Intrinsics.checkNotNullParameter(videoName, "videoName");
		Intrinsics.checkNotNullParameter(videoPath, "videoPath");
		// 视频地址
		path = videoPath;
		// 视频时长
		duration = videoDuration;
		// Size and duration are stored as given, with no unit conversion.
		size = videoSize;
		// 选中
		checked = isChecked;
		position = videoId;
	}
}
