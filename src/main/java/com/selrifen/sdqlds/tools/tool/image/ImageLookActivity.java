/*
 * Image viewer that builds a bare ImageView as its whole content view and has Glide load the
 * intent's "url" string into it.
 */
package com.selrifen.sdqlds.tools.tool.image;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

/**
 * Shows the image at the "url" extra.
 */
public final class ImageLookActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built in code, so no layout resource is needed.
        ImageView imageView = new ImageView(this);
        setContentView(imageView);
        Glide.with(this).load(getIntent().getStringExtra("url")).into(imageView);
    }
}
