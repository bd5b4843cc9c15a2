package com.wa.status.app.downloader.photo.video.status.view.waStikers;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.wa.status.app.downloader.photo.video.status.R;

import lazy.LazyValue;

import databinding.StickerDetailBinding;

import utils.ThemeHelper;

import function.ValueProvider;

import lambda.LambdaBase;

import base.BaseDetailActivity;

@SuppressWarnings("all")
public final class StickerDetailActivity extends BaseDetailActivity {
    /**
     * Lazy, so getLayoutInflater is not called during construction but on first getValue in
     * onCreate.
     */
    public final LazyValue binding = new LazyValue(new BindingInflater());

    // Inflates the layout and wraps it in its view binding on first access.
    private final class BindingInflater extends LambdaBase implements ValueProvider {
        BindingInflater() {
            super(0);
        }

        @Override
        public final Object provide() {
            // With no parent, root layout params are not resolved here; setContentView attaches
            // the view afterwards.
            View view = StickerDetailActivity.this.getLayoutInflater().inflate(R.layout.sticker_detail, (ViewGroup) null, false);
            if (view == null) {
                throw new NullPointerException("rootView");
            } else {
                ConstraintLayout v = (ConstraintLayout) view;
                return new StickerDetailBinding(v);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int i = ThemeHelper.getTheme(this);
        // Applied before the binding is first read, because that read inflates the themed layout.
        ThemeHelper.applyTheme(this, i);
        this.setContentView(((StickerDetailBinding) this.binding.getValue()).root);
    }
}
