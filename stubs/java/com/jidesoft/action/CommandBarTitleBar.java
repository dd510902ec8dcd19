package com.jidesoft.action;

import java.awt.BorderLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

/*
 * Stand-in for com.jidesoft.action.CommandBarTitleBar of the commercial component suite, which Maven
 * Central does not serve. The title of a floating command bar.
 */
public class CommandBarTitleBar extends JPanel {
    public CommandBarTitleBar(String title) {
        super(new BorderLayout());
        add(new JLabel(title), BorderLayout.CENTER);
    }
}
