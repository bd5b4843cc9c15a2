/*
 * Sets up a sticker detail activity: after the base onCreate it applies the theme key, then sets
 * the lazily inflated ContainerBinding root, so inflation happens under the theme.
 */
package com.wa.status.app.downloader.photo.video.status.view.stickers

import android.os.Bundle
import base.BaseDetailActivity
import ui.binding.ContainerBinding
import app.dialog.applyTheme
import app.dialog.getThemeKey

class StickerDetailActivity : BaseDetailActivity() {

    private val binding = lazy {
        ContainerBinding.inflate(
            layoutInflater
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyTheme(this, getThemeKey(this@StickerDetailActivity))
        setContentView(binding.value.rootView)
    }

}
