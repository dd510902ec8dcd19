package com.jidesoft.status;

import java.awt.BorderLayout;
import javax.swing.BorderFactory;
import javax.swing.JPanel;

/*
 * Stand-in for com.jidesoft.status.StatusBarItem of the commercial component suite, which Maven
 * Central does not serve. One named cell of a status bar.
 */
public class StatusBarItem extends JPanel {
    public StatusBarItem() {
        this(null);
    }

    public StatusBarItem(String name) {
        super(new BorderLayout());
        setName(name);
        setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(), BorderFactory.createEmptyBorder(0, 2, 0, 2)));
    }
}
