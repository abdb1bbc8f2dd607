/*
 * Forwards a click to the owner's listener.onAgree. The field is read on every click, so a
 * listener set later still applies, and null does nothing.
 */
package app.privacy;

import android.view.View;

public class ConfirmClickListener implements View.OnClickListener {

    public final PrivacyDialogFragment owner;

    public ConfirmClickListener(PrivacyDialogFragment owner) { this.owner = owner; }

    @Override
    public void onClick(View v) {
        PrivacyDialogListener callback = owner.listener;
        if (callback != null) {
            callback.onAgree();
        }
    }
}
