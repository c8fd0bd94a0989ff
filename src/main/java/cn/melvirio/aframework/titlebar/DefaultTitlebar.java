/*
 * Builds a fixed-height title bar entirely in code and places four parts with relative rules: a
 * back button pinned left, a centered single-line title, a right-aligned strip holding a text menu
 * and an image menu, and a hairline under the title. The back button and both menu views start
 * hidden. They appear only when the Builder or the android:text attribute gives them content.
 * Callers either inflate the bar from a layout or chain Builder setters, which write straight into
 * the public child fields of the one instance that create returns.
 */
package cn.melvirio.aframework.titlebar;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A title bar built in code: back button on the left, title in the middle, a text or image menu
 * on the right and a line at the bottom.
 */
public class DefaultTitlebar extends BaseTitlebar {

    /**
     * Public so the Builder and callers can set content directly; each child is created and added
     * once, in the constructor.
     */
    public ImageView iv_back;
    public TextView tv_title;
    public TextView tv_menu;
    public ImageView iv_menu;
    public View view_line;

    public DefaultTitlebar(Context context) {
        this(context, null);
    }

    public DefaultTitlebar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Every row uses this one size, 48dp (for example 144px at density 3), so the back and
        // menu image buttons are square touch targets.
        int height = dp(48);
        // Takes the theme's colorPrimary as the background and falls back to dark gray when the
        // theme defines none; the array is recycled right after the read.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.colorPrimary});
        setBackgroundColor(a.getColor(0, Color.DKGRAY));
        a.recycle();

        iv_back = new ImageView(context);
        iv_back.setId(View.generateViewId());
        iv_back.setScaleType(ImageView.ScaleType.CENTER);
        // Hidden until setBackImage supplies a picture, so a bar without a back button leaves no
        // empty space on the left.
        iv_back.setVisibility(GONE);
        iv_back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an Activity context can be told to go back; with any other context the tap
                // does nothing.
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).onBackPressed();
                }
            }
        });
        LayoutParams backParams = new LayoutParams(height, height);
        backParams.addRule(ALIGN_PARENT_LEFT);
        addView(iv_back, backParams);

        tv_title = new TextView(context);
        // The title needs a real id because the bottom line is placed BELOW it by that id; without
        // one, the rule has nothing to anchor to.
        tv_title.setId(View.generateViewId());
        tv_title.setTextColor(Color.WHITE);
        tv_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tv_title.setSingleLine(true);
        tv_title.setGravity(Gravity.CENTER);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, height);
        titleParams.addRule(CENTER_HORIZONTAL);
        addView(tv_title, titleParams);

        // The text menu and image menu sit side by side in one horizontal row aligned right, so
        // either or both can be shown.
        LinearLayout menu = new LinearLayout(context);
        menu.setGravity(Gravity.CENTER_VERTICAL);
        tv_menu = new TextView(context);
        tv_menu.setTextColor(Color.WHITE);
        tv_menu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tv_menu.setPadding(dp(12), 0, dp(12), 0);
        tv_menu.setGravity(Gravity.CENTER);
        tv_menu.setVisibility(GONE);
        menu.addView(tv_menu, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, height));
        iv_menu = new ImageView(context);
        iv_menu.setScaleType(ImageView.ScaleType.CENTER);
        iv_menu.setVisibility(GONE);
        menu.addView(iv_menu, new LinearLayout.LayoutParams(height, height));
        LayoutParams menuParams = new LayoutParams(LayoutParams.WRAP_CONTENT, height);
        menuParams.addRule(ALIGN_PARENT_RIGHT);
        addView(menu, menuParams);

        view_line = new View(context);
        // A translucent black line, one pixel tall, placed under the 48dp title.
        view_line.setBackgroundColor(0x1F000000);
        LayoutParams lineParams = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
        lineParams.addRule(BELOW, tv_title.getId());
        addView(view_line, lineParams);

        // Keeps the bar at least one row tall even when its children are hidden.
        setMinimumHeight(height);
        // a bar declared in a layout takes its menu's word from android:text
        TypedArray text = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        // attrs is null when the bar is built in code; the menu stays hidden unless the attribute
        // has text.
        if (text.getText(0) != null) {
            tv_menu.setText(text.getText(0));
            tv_menu.setVisibility(VISIBLE);
        }
        text.recycle();
    }

    /**
     * One listener serves both menu views and receives whichever view was tapped; a null listener
     * fails only when a menu is actually tapped.
     */
    public void setOnClickMenuListener(final OnClickMenuListener listener) {
        OnClickListener click = new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClickMenu(v);
            }
        };
        tv_menu.setOnClickListener(click);
        iv_menu.setOnClickListener(click);
    }

    /**
     * Converts dp to pixels for this display and truncates the result, for example 12dp at density
     * 2.75 gives 33.
     */
    private int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * Each setter changes the one bar made in the constructor and returns the builder; create
     * hands back that same instance, so setters called after create still affect it.
     */
    public static class Builder {

        private final DefaultTitlebar titlebar;

        public Builder(Context context) {
            titlebar = new DefaultTitlebar(context);
        }

        public Builder setTitle(String title) {
            titlebar.tv_title.setText(title);
            return this;
        }

        public Builder setBackImage(int resId) {
            titlebar.iv_back.setImageResource(resId);
            titlebar.iv_back.setVisibility(VISIBLE);
            return this;
        }

        public Builder setMenuText(String text) {
            titlebar.tv_menu.setText(text);
            titlebar.tv_menu.setVisibility(VISIBLE);
            return this;
        }

        public Builder setMenuImage(int resId) {
            titlebar.iv_menu.setImageResource(resId);
            titlebar.iv_menu.setVisibility(VISIBLE);
            return this;
        }

        public Builder setMenuListener(OnClickMenuListener listener) {
            titlebar.setOnClickMenuListener(listener);
            return this;
        }

        /** Height of the bottom line in pixels; 0 hides it. */
        public Builder setLineHeight(int height) {
            // Changes the existing layout params in place; when height is 0 or negative the line
            // is hidden rather than sized.
            titlebar.view_line.getLayoutParams().height = height;
            titlebar.view_line.setVisibility(height > 0 ? VISIBLE : GONE);
            return this;
        }

        public Builder setTitlebarColor(String color) {
            // Accepts strings such as "#RRGGBB" or "#AARRGGBB"; Color.parseColor throws
            // IllegalArgumentException for text it cannot read.
            titlebar.setBackgroundColor(Color.parseColor(color));
            return this;
        }

        public DefaultTitlebar create() {
            return titlebar;
        }
    }
}
