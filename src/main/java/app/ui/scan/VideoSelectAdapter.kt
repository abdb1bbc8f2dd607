/*
 * Binds a list of VideoInfo to video_select_item rows. Each row loads its thumbnail from the video
 * path with Glide, shows the size and checked state, and shows a formatted duration only for some
 * items. The check area and the thumbnail each get an ItemClickListener holding the adapter,
 * holder and video, with mode 0 and 1 respectively. The check area's tag carries the row position.
 * The two listener fields are public for callers to assign.
 */
package app.ui.scan

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.clean.scan.SizeFormatKt.formatSize
import com.bumptech.glide.Glide
import com.qingli.mmone.R
import java.util.Formatter
import java.util.Locale

class VideoSelectAdapter(val context: Context, val datas: List<VideoInfo>) : RecyclerView.Adapter<VideoSelectAdapter.VideoViewHolder>() {

    val inflater: LayoutInflater = LayoutInflater.from(context)
    @JvmField var checkListener: OnItemCheckListener? = null
    @JvmField var clickListener: OnItemClickListener? = null

    fun interface OnItemCheckListener {
        fun onItemChecked(video: VideoInfo, position: Int)
    }

    fun interface OnItemClickListener {
        fun onItemClick(video: VideoInfo, position: Int)
    }

    class VideoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val thumbnail: ImageView = itemView.findViewById<View>(R.id.iv_video_select_image) as ImageView
        val checkBox: CheckBox = itemView.findViewById<View>(R.id.iv_video_select_check) as CheckBox
        val durationView: TextView = itemView.findViewById<View>(R.id.tv_video_select_duration) as TextView
        val sizeView: TextView = itemView.findViewById<View>(R.id.tv_video_select_size) as TextView
        val checkContainer: FrameLayout = itemView.findViewById<View>(R.id.fl_video_select_check) as FrameLayout
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoViewHolder {
        val itemView = inflater.inflate(R.layout.video_select_item, parent, false)
        return VideoViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: VideoViewHolder, position: Int) {
        val video: VideoInfo = datas[position]
        Glide.with(context).load(video.path).into(holder.thumbnail)
        // Duration text appears only when position equals 1; otherwise the view is hidden so a
        // recycled row never shows a stale duration.
        if (video.position == 1) {
            val timeMs: Int = video.duration.toInt()
            // Example: 3725000 ms gives 3725 s, split into 1 h, 2 min and 5 s, so "1:02:05"; 75000
            // ms gives "01:15" with no hour field.
            val totalSeconds: Int = timeMs / 1000
            val seconds: Int = totalSeconds % 60
            val minutes: Int = totalSeconds / 60 % 60
            val hours: Int = totalSeconds / 3600
            // A fresh Formatter per bind keeps earlier output from being appended to this text.
            val formatter: Formatter = Formatter(Locale.getDefault())
            val timeStr: String = if (hours > 0) {
                formatter.format("%d:%02d:%02d", *arrayOf(hours, minutes, seconds)).toString()
            } else {
                formatter.format("%02d:%02d", *arrayOf(minutes, seconds)).toString()
            }
            holder.durationView.text = timeStr
            holder.durationView.visibility = View.VISIBLE
        } else {
            holder.durationView.visibility = View.GONE
        }
        holder.sizeView.text = formatSize(video.size.toDouble())
        holder.checkBox.isChecked = video.checked
        // The tag holds the current position and is rewritten on every bind, since holders are
        // reused across rows.
        holder.checkContainer.tag = position
        holder.checkContainer.setOnClickListener(ItemClickListener(0, this, holder, video))
        holder.thumbnail.setOnClickListener(ItemClickListener(1, this, holder, video))
    }

    override fun getItemCount(): Int {
        return datas.size
    }


}
