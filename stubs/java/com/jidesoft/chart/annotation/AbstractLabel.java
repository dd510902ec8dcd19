package com.jidesoft.chart.annotation;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

/*
 * Stand-in for com.jidesoft.chart.annotation.AbstractLabel of the commercial component suite, which
 * Maven Central does not serve. Text with a font and a colour.
 */
public abstract class AbstractLabel implements Annotation {
    private String label;
    private Font font;
    private Color color;

    protected AbstractLabel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public Font getFont() {
        return font;
    }

    public void setFont(Font font) {
        this.font = font;
    }

    public Color getColor() {
        return color;
    }

    public void setColor(Color color) {
        this.color = color;
    }

    /** A label is placed by the chart that shows it; on its own it has no place to draw. */
    public void draw(Graphics g) {
    }

    @Override
    public String toString() {
        return label;
    }
}
