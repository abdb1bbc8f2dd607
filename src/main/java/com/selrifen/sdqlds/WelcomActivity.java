package com.selrifen.sdqlds;

import android.content.Intent;
import android.os.Bundle;

import app.privacy.PrivacyDialogFragment;
import app.privacy.PrivacyDialogListener;
import app.clean.scan.SettingsStore;

import com.qingli.mmone.R;

import l.b.k.h;
import l.l.a.j_2;
import l.l.a.k_2;

public final class WelcomActivity extends h {

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcom);

        PrivacyDialogFragment dFragment = new PrivacyDialogFragment(this);

        SettingsStore store = SettingsStore.INSTANCE;
        j_2 manager = p();
        // Agreeing opens MainActivity, and declining only finishes this screen.
        dFragment.listener = new PrivacyDialogListener() {
            @Override public void onAgree() { navigateToMain(WelcomActivity.this); }
            @Override public void onDecline() { finish(); }
        };

        // show the dialog: add it in a new transaction and commit
        String tag = PrivacyDialogFragment.class.getSimpleName();
        dFragment.i0 = false;
        dFragment.j0 = true;
        l.l.a.a_2 transaction = new l.l.a.a_2((k_2) manager);
        transaction.c(0, dFragment, tag, 1);
        transaction.f(false);
    }

    public final void openMainActivity() {
        SettingsStore store = SettingsStore.INSTANCE;
        // 设置取消首次启动app
        SettingsStore.storage.a(SettingsStore.firstEnterKey, false);
        Intent intent = new Intent(this, MainActivity.class);
        // Finishing here means back from MainActivity does not return to the welcome screen.
        startActivity(intent); finish();
    }

    public static final void navigateToMain(WelcomActivity $this) {
        $this.openMainActivity();
    }
}
