/*
 * Declares only the XML attribute constructor, so it can be inflated from layouts but not built
 * from a Context alone.
 */
package cn.melvirio.garmerix.second.view;

import android.content.Context;
import android.util.AttributeSet;

import com.youth.banner.Banner;

/**
 * The advertisement banner of the "me" page.
 */
public class SmartBanner extends Banner {

    public SmartBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
