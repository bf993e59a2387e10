package com.jaltelio.glide

import android.widget.ImageView

/** Loads the image at [url] into [imageView]. */
fun setUrl(imageView: ImageView, url: String?) = imageView.setUrl(url)
