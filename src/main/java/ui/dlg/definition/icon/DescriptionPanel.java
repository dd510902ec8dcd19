/*
 * Wraps one component in a BorderLayout panel whose centre region stretches it over the whole
 * panel, whatever size the panel gets.
 */
package ui.dlg.definition.icon;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Panel that shows a description text component filling its whole area.
 */
public class DescriptionPanel extends JPanel {

    public DescriptionPanel(JComponent description) {
        super(new BorderLayout());
        add(description, BorderLayout.CENTER);
    }
}
