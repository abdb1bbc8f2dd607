/*
 * Data for one clean-list row: titles, an icon as a resource id or a Drawable, a size and a
 * mutable checked flag.
 */
package app.ui.clean.model;

import android.graphics.drawable.Drawable;

import kotlin.jvm.internal.Intrinsics;

public final class CleanItem {
	public final String detailTitle;
	public final int iconRes;
	public Drawable icon;
	public final long size;
	public boolean checked;
	public final String title;

	public CleanItem(int id, String title, String detailTitle, int iconRes, long size, boolean checked, Drawable icon){
		Intrinsics.checkNotNullParameter(title, "title");
		Intrinsics.checkNotNullParameter(detailTitle, "detailTitle");
		this.title = title;
		this.detailTitle = detailTitle;
		this.iconRes = iconRes;
		this.size = size;
		this.checked = checked;
		this.icon = icon;
	}

	// bit 0x20 of the mask selects the default for checked
	public CleanItem(int id, String title, String detailTitle, int iconRes, long size, boolean checked, int mask){
		// With mask 32 the item starts checked whatever checked says, while with mask 0 it keeps
		// the given value. The Drawable is always null here.
		this(id, title, detailTitle, iconRes, size, (mask & 32) != 0 ? true : checked, null);
	}
}
