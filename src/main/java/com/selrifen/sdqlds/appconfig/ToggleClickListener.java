/*
 * Makes the two debug check boxes mutually exclusive. Mode 0 is attached to the gailv box and
 * clears weight, and mode 1 is attached to weight and clears gailv. The owner must be a
 * DebugActivity, because onClick casts it to reach that activity's view cache.
 */
package com.selrifen.sdqlds.appconfig;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;

import app.privacy.ViewIds;

import kotlin.jvm.internal.Intrinsics;

public final class ToggleClickListener implements View.OnClickListener {
    public final int mode;
    public final Object owner;

    public ToggleClickListener(int mode, Object owner) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The clicked box's own state is never read, so even un-checking gailv still clears
        // weight. The other box is set to false only when it is currently checked. Any mode other
        // than 0 or 1 throws a NullPointerException through throw null.
        if (this.mode == 0) {
            AppCompatCheckBox appCompatCheckBox = (AppCompatCheckBox) ((DebugActivity) this.owner).findCachedView(ViewIds.weight);
            Intrinsics.checkNotNullExpressionValue(appCompatCheckBox, "weight");
            if (appCompatCheckBox.isChecked()) {
                AppCompatCheckBox appCompatCheckBox2 = (AppCompatCheckBox) ((DebugActivity) this.owner).findCachedView(ViewIds.weight);
                Intrinsics.checkNotNullExpressionValue(appCompatCheckBox2, "weight");
                appCompatCheckBox2.setChecked(false);
            }
        } else if (this.mode == 1) {
            AppCompatCheckBox appCompatCheckBox3 = (AppCompatCheckBox) ((DebugActivity) this.owner).findCachedView(ViewIds.gailv);
            Intrinsics.checkNotNullExpressionValue(appCompatCheckBox3, "gailv");
            if (appCompatCheckBox3.isChecked()) {
                AppCompatCheckBox appCompatCheckBox4 = (AppCompatCheckBox) ((DebugActivity) this.owner).findCachedView(ViewIds.gailv);
                Intrinsics.checkNotNullExpressionValue(appCompatCheckBox4, "gailv");
                appCompatCheckBox4.setChecked(false);
            }
        } else {
            throw null;
        }
    }
}
