/*
 * Receives the agree and decline choices from the privacy dialog's buttons.
 */
package app.privacy;

public interface PrivacyDialogListener {
    void onAgree();
    void onDecline();
}
