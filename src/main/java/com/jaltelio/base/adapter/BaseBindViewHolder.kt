/*
 * Holds an item's view binding, whose root is the holder's itemView.
 */
package com.jaltelio.base.adapter

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

class BaseBindViewHolder<B : ViewBinding>(val binding: B) : RecyclerView.ViewHolder(binding.root)
