package com.wa.status.app.downloader.photo.video.status.view.waStikers;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.wa.status.app.downloader.photo.video.status.R;

import lazy.LazyValue;

import databinding.ActivityStickerBinding;

import utils.ThemeHelper;

import function.ValueProvider;

import lambda.LambdaBase;

import base.BaseActivity;

@SuppressWarnings("all")
public final class StickerActivity extends BaseActivity {
    /**
     * Lazy so inflation waits for the first getValue call in onCreate, since the field initializer
     * runs before the activity has its window.
     */
    public final LazyValue binding = new LazyValue(new BindingInflater());

    // Inflates the layout and wraps it in its view binding on first access.
    private final class BindingInflater extends LambdaBase implements ValueProvider {
        BindingInflater() {
            super(0);
        }

        @Override
        public final Object provide() {
            View view = StickerActivity.this.getLayoutInflater().inflate(R.layout.activity_sticker, (ViewGroup) null, false);
            if (view == null) {
                throw new NullPointerException("rootView");
            } else {
                // The layout's root must be a ConstraintLayout; any other root type throws
                // ClassCastException here.
                ConstraintLayout v = (ConstraintLayout) view;
                return new ActivityStickerBinding(v);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int i = ThemeHelper.getTheme(this);
        // The theme is applied before the binding is first read, because that read inflates the
        // layout.
        ThemeHelper.applyTheme(this, i);
        this.setContentView(((ActivityStickerBinding) this.binding.getValue()).root);
    }
}
