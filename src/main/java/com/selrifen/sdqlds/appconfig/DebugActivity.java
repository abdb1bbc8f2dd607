/*
 * Shows the debug screen and pairs its two check boxes so that checking one clears the other. Each
 * box gets a ToggleClickListener that is told which box it sits on.
 */
package com.selrifen.sdqlds.appconfig;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckBox;

import app.privacy.ViewIds;

import com.qingli.mmone.R;

import java.util.HashMap;

public final class DebugActivity extends AppCompatActivity {
    public HashMap viewCache;

    /**
     * Calls findViewById only the first time an id is asked for and returns the stored view after
     * that. A null result is stored too, but because the map then returns null, the next call
     * looks it up again.
     */
    public View findCachedView(int idRes) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View cachedView = (View) this.viewCache.get(Integer.valueOf(idRes));
        if (cachedView == null) {
            cachedView = findViewById(idRes);
            this.viewCache.put(Integer.valueOf(idRes), cachedView);
        }
        return cachedView;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_debug);
        ((AppCompatCheckBox) findCachedView(ViewIds.gailv)).setOnClickListener(new ToggleClickListener(0, this));
        ((AppCompatCheckBox) findCachedView(ViewIds.weight)).setOnClickListener(new ToggleClickListener(1, this));
    }
}
