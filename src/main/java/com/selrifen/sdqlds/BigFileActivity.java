/*
 * A screen whose only work on creation is to inflate the activity_big_file layout, with no further
 * logic of its own.
 */
package com.selrifen.sdqlds;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.qingli.mmone.R;

/**
 * 大文件
 */
public final class BigFileActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_big_file);

    }
}
