/*
 * Flips the selected flag of the adapter item indexed by the checkbox tag, syncs the checkbox to
 * it, then passes entry and index to the adapter's click listener when set.
 */
package app.ui.scan

import android.view.View
import app.clean.model.FileEntry

class CheckToggleListener(val adapter: FileTypeAdapter, val holder: FileTypeAdapter.FileTypeViewHolder) : View.OnClickListener {
    override fun onClick(v: View) {
        val index: Int = holder.checkBox.tag as Int
        val entry: FileEntry = adapter.items[index]
        entry.selected = entry.selected xor true
        holder.checkBox.isChecked = entry.selected
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener!!.onItemClick(entry, index)
        }
    }

}
