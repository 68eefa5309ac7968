// Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting.components.YAxis): a vertical axis
// at the chart's left or right side.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
