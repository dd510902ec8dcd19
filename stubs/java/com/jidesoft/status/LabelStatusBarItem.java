package com.jidesoft.status;

import java.awt.BorderLayout;
import java.awt.Dimension;
import javax.swing.JLabel;

/*
 * Stand-in for com.jidesoft.status.LabelStatusBarItem of the commercial component suite, which Maven
 * Central does not serve. A status bar cell that shows a text.
 */
public class LabelStatusBarItem extends StatusBarItem {
    private final JLabel label = new JLabel(" ");
    private int preferredWidth;

    public LabelStatusBarItem() {
        this(null);
    }

    public LabelStatusBarItem(String name) {
        super(name);
        add(label, BorderLayout.CENTER);
    }

    public JLabel getLabel() {
        return label;
    }

    public String getText() {
        return label.getText();
    }

    public void setText(String text) {
        label.setText(text);
    }

    public void setAlignment(int alignment) {
        label.setHorizontalAlignment(alignment);
    }

    public void setPreferredWidth(int width) {
        this.preferredWidth = width;
        revalidate();
    }

    @Override
    public Dimension getPreferredSize() {
        Dimension d = super.getPreferredSize();
        return preferredWidth > 0 ? new Dimension(preferredWidth, d.height) : d;
    }
}
