/*
 * Shows a privacy dialog on launch and waits for the user's choice. Agreeing stores false under
 * the first-enter key in the settings store and opens the main activity, while declining finishes
 * this activity. The dialog callback reaches openMainActivity through the static navigateToMain
 * helper.
 */
package com.selrifen.sdqlds;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import app.privacy.PrivacyDialogFragment;
import app.privacy.PrivacyDialogListener;
import app.clean.scan.SettingsStore;

import com.qingli.mmone.R;

public final class WelcomActivity extends AppCompatActivity {

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcom);

        PrivacyDialogFragment dFragment = new PrivacyDialogFragment(this);

        SettingsStore store = SettingsStore.INSTANCE;
        FragmentManager manager = getSupportFragmentManager();
        dFragment.listener = new PrivacyDialogListener() {
            @Override public void onAgree() { navigateToMain(WelcomActivity.this); }
            @Override public void onDecline() { finish(); }
        };

        // show the dialog: add it in a new transaction and commit
        String tag = PrivacyDialogFragment.class.getSimpleName();
        dFragment.show(manager, tag);
    }

    public final void openMainActivity() {
        SettingsStore store = SettingsStore.INSTANCE;
        // 设置取消首次启动app
        SettingsStore.store.encode(SettingsStore.firstEnterKey, false);
        Intent intent = new Intent(this, MainActivity.class);
        // Finishing right after starting MainActivity removes the welcome screen, so pressing back
        // from the main screen does not return to it.
        startActivity(intent); finish();
    }

    public static final void navigateToMain(WelcomActivity activity) {
        activity.openMainActivity();
    }
}
