// Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting.components.XAxis): the horizontal
// axis, labelled above or below the bars.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    private XAxisPosition position = XAxisPosition.TOP;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public XAxisPosition getPosition() {
        return position;
    }

    public enum XAxisPosition {
        TOP, BOTTOM
    }
}
