package com.jidesoft.action;

import java.awt.Dimension;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;

/*
 * Stand-in for com.jidesoft.action.CommandBarSeparator of the commercial component suite, which Maven
 * Central does not serve. A vertical line between groups of a command bar.
 */
public class CommandBarSeparator extends JSeparator {
    public CommandBarSeparator() {
        super(SwingConstants.VERTICAL);
    }

    @Override
    public String getUIClassID() {
        return "CommandBarSeparatorUI";
    }

    @Override
    public void updateUI() {
        if (javax.swing.UIManager.get(getUIClassID()) != null) {
            setUI(javax.swing.UIManager.getUI(this));
        } else {
            setUI(new com.jidesoft.plaf.basic.BasicCommandBarSeparatorUI());
        }
    }

    @Override
    public Dimension getMaximumSize() {
        Dimension d = getPreferredSize();
        return new Dimension(Math.max(d.width, 6), Short.MAX_VALUE);
    }

    @Override
    public Dimension getPreferredSize() {
        return new Dimension(6, 16);
    }
}
