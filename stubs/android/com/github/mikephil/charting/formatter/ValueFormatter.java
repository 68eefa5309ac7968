// Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting.formatter.ValueFormatter): turns an
// axis or bar value into its label; whole numbers without decimals, others with one.
package com.github.mikephil.charting.formatter;

public abstract class ValueFormatter {
    public String getFormattedValue(float value) {
        return value == (int) value ? String.valueOf((int) value) : String.format("%.1f", value);
    }
}
