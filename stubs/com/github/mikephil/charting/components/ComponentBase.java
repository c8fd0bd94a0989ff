// Stand-in for MPAndroidChart's ComponentBase: enabled flag, text color and size of a chart part.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public abstract class ComponentBase {
    protected boolean enabled = true;
    protected int textColor = Color.BLACK;
    protected float textSize = 10f;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public int getTextColor() {
        return textColor;
    }

    /** Text size in dp. */
    public void setTextSize(float size) {
        // Kept as given; MPAndroidChart clamps it to 6..24 and stores pixels.
        textSize = size;
    }

    public float getTextSize() {
        return textSize;
    }
}
