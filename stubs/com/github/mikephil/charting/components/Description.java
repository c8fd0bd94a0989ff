// Stand-in for MPAndroidChart's Description (this plain chart draws none).
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
