// Stand-in for MPAndroidChart's Legend (this plain chart draws none).
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
