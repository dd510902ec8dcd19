package com.jidesoft.action;

import java.awt.BorderLayout;
import javax.swing.JPanel;

/*
 * Stand-in for com.jidesoft.action.MainContainer of the commercial component suite, which Maven
 * Central does not serve. The area of a window inside its command bars, where the application puts
 * its content.
 */
public class MainContainer extends JPanel {
    public MainContainer() {
        super(new BorderLayout());
    }
}
