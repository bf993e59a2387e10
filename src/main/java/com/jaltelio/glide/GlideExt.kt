package com.jaltelio.glide

import android.widget.ImageView
import com.bumptech.glide.Glide

/** Loads the image at [url] into this view. */
fun ImageView.setUrl(url: String?) {
    Glide.with(this).load(url).into(this)
}
