/*
 * Sets up a sticker activity: after the base onCreate it applies the theme key, then sets the
 * lazily inflated ActivityStickerBinding root, so inflation happens under the theme.
 */
package com.wa.status.app.downloader.photo.video.status.view.stickers

import android.os.Bundle
import base.BaseStatusActivity
import ui.binding.ActivityStickerBinding
import app.dialog.applyTheme
import app.dialog.getThemeKey

class StickerActivity : BaseStatusActivity() {

    private val binding = lazy {
        ActivityStickerBinding.inflate(
            layoutInflater
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyTheme(this, getThemeKey(this@StickerActivity))
        setContentView(binding.value.rootView)
    }

}
