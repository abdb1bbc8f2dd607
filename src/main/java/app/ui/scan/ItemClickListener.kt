package app.ui.scan

import android.view.View

/**
 * Kind 0 (check area) flips the video's checked state and reports it; kind 1 (thumbnail) reports
 * the click. The position is the one stored in the check area's tag.
 */
class ItemClickListener(val kind: Int, val adapter: VideoSelectAdapter, val holder: VideoSelectAdapter.VideoViewHolder, val video: VideoInfo) : View.OnClickListener {
    override fun onClick(v: View) {
        // The tag must hold the row's Int index, or this cast throws.
        val position: Int = holder.checkContainer.tag as Int
        if (kind == 0) {
            video.checked = video.checked xor true
            holder.checkBox.isChecked = video.checked
            adapter.checkListener?.onItemChecked(video, position)
        } else if (kind == 1) {
            adapter.clickListener?.onItemClick(video, position)
        }
    }

}
