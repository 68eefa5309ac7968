// Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting.components.Description): the
// chart's description text, drawn at its lower right while enabled and not empty.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
    private String text = "Description Label";

    public String getText() {
        return text;
    }
}
