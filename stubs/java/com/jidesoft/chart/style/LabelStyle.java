package com.jidesoft.chart.style;

import java.awt.Color;
import java.awt.Font;

/*
 * Stand-in for com.jidesoft.chart.style.LabelStyle of the commercial component suite, which Maven
 * Central does not serve. Colour, font and rotation of a chart label.
 */
public class LabelStyle {
    private Color color;
    private Font font;
    private double rotation;

    public LabelStyle(Color color, Font font, double rotation) {
        this.color = color;
        this.font = font;
        this.rotation = rotation;
    }

    public Color getColor() {
        return color;
    }

    public Font getFont() {
        return font;
    }

    public double getRotation() {
        return rotation;
    }
}
