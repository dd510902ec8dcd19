package com.jidesoft.tooltip;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Shape;

/*
 * Stand-in for com.jidesoft.tooltip.BalloonShape of the commercial component suite, which Maven
 * Central does not serve. The outline of a balloon tip of a given size, and the insets of its content.
 */
public abstract class BalloonShape {
    public abstract Shape createOutline(Dimension size);

    public abstract Insets getInsets(Dimension contentSize);
}
