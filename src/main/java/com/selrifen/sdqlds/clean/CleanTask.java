/*
 * Finishes one stage of a cleaning animation on a CleanActivity, chosen by kind. Stages 0 and 1
 * swap their loading icon to the finished drawable and add a random amount to the activity's
 * shared cleanedSize. Stage 2 marks the last icon, sets destroyed and passes the accumulated size
 * to CleanResultActivity, so only increments from stages already run are reported.
 */
package com.selrifen.sdqlds.clean;

import android.content.Intent;
import android.widget.ImageView;

import app.privacy.ViewIds;
import app.clean.scan.RefreshCallback;

import com.qingli.mmone.R;

public final class CleanTask implements RefreshCallback {
    /** Selects which clean step this callback finishes. */
    public final int kind;
    /**
     * Every branch casts this to CleanActivity, so any other type fails with a ClassCastException.
     */
    public final Object owner;

    public CleanTask(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onRefresh() {
        if (this.kind != 0) {
            if (this.kind != 1) {
                if (this.kind == 2) {
                    ((CleanActivity) this.owner).destroyed = true;
                    ((ImageView) ((CleanActivity) this.owner).findCachedView(ViewIds.imageLoading4)).setImageResource(R.drawable.process_finish);
                    // Skips starting the result screen when the activity is already finishing.
                    if (!((CleanActivity) this.owner).isFinishing()) {
                        CleanActivity cleanActivity = (CleanActivity) this.owner;
                        Intent intent = new Intent(cleanActivity, CleanResultActivity.class);
                        intent.putExtra("size", cleanActivity.cleanedSize);
                        cleanActivity.startActivity(intent);
                        ((CleanActivity) this.owner).finish();
                        return;
                    }
                    return;
                }
                // Any kind other than 0, 1 or 2 ends here with a NullPointerException.
                throw null;
            }
            ((ImageView) ((CleanActivity) this.owner).findCachedView(ViewIds.imageLoading3)).setImageResource(R.drawable.process_finish);
            CleanActivity cleanActivity2 = (CleanActivity) this.owner;
            cleanActivity2.cleanedSize = cleanActivity2.cleanedSize + cleanActivity2.random.nextInt(100);
            return;
        }
        ((ImageView) ((CleanActivity) this.owner).findCachedView(ViewIds.imageLoading1)).setImageResource(R.drawable.process_finish);
        CleanActivity cleanActivity4 = (CleanActivity) this.owner;
        // nextInt(50) yields 0 to 49, so a cleanedSize of 10 with a draw of 30 becomes 40.
        cleanActivity4.cleanedSize = cleanActivity4.cleanedSize + cleanActivity4.random.nextInt(50);
    }
}
