// Stands in for the title-bar library's OnTitleBarListener (com.hjq.bar), which no registry here
// serves: a small stand-in written from this app's callers.
package com.hjq.bar;

import android.view.View;

public interface OnTitleBarListener {

    void onLeftClick(View view);

    void onTitleClick(View view);

    void onRightClick(View view);
}
