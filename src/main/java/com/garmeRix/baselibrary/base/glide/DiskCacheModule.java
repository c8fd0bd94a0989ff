/*
 * Declares the app-wide Glide module with no custom options, so Glide's defaults stay in place.
 */
package com.garmeRix.baselibrary.base.glide;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public class DiskCacheModule extends AppGlideModule{
}
