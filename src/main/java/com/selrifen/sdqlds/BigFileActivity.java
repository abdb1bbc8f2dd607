package com.selrifen.sdqlds;

import android.os.Bundle;

import com.qingli.mmone.R;

import l.b.k.h;

/**
 * 大文件
 */
public final class BigFileActivity extends h {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This screen only inflates its layout; nothing else is set up here.
        setContentView(R.layout.activity_big_file);

    }
}
