/*
 * Stand-in for the commercial table/tree/list components (grid package), built on Swing.
 */
package com.jidesoft.grid;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;
import javax.swing.border.Border;

/** Holds the child component of a hierarchical table row, with a border around it. */
public class HierarchicalPanel extends JPanel {
    public HierarchicalPanel() {
        super(new BorderLayout());
    }

    public HierarchicalPanel(Component component) {
        this();
        add(component, BorderLayout.CENTER);
    }

    public HierarchicalPanel(Component component, Border border) {
        this(component);
        setBorder(border);
    }
}