package com.jidesoft.margin;

import java.awt.Component;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;

/*
 * Stand-in for com.jidesoft.margin.MarginArea of the commercial component suite, which Maven Central
 * does not serve. Lays out the margins beside a text view, left to right.
 */
public class MarginArea extends JPanel {
    public MarginArea() {
        setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
        setOpaque(false);
    }

    public void addMarginComponent(Component margin) {
        add(margin);
        revalidate();
    }

    public void removeMarginComponent(Component margin) {
        remove(margin);
        revalidate();
    }
}
