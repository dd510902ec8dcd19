/*
 * A JPanel preset with BorderLayout, so callers place content by region such as CENTER or NORTH.
 */
package ui.utils.swing;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/**
 * A side panel shown beside a view's main content.
 */
public class AuxiliaryPanel extends JPanel {

    public AuxiliaryPanel() {
        super(new BorderLayout());
    }
}
