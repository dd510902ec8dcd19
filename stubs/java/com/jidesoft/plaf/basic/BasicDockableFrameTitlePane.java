package com.jidesoft.plaf.basic;

import java.awt.BorderLayout;
import javax.swing.JPanel;

/*
 * Stand-in for com.jidesoft.plaf.basic.BasicDockableFrameTitlePane of the commercial component suite,
 * which Maven Central does not serve. The title bar of a dockable frame.
 */
public class BasicDockableFrameTitlePane extends JPanel {
    public BasicDockableFrameTitlePane() {
        super(new BorderLayout());
    }
}
