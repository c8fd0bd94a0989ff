package com.garmeRix.baselibrary.base.glide;

import com.bumptech.glide.module.AppGlideModule;

/**
 * Empty module class; Glide's annotation processor uses an AppGlideModule subclass to generate its
 * API.
 */
public class DiskCacheModule extends AppGlideModule{
}
