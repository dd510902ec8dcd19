/*
 * Panel whose only child is the given message label; a GridBagLayout with default constraints
 * keeps that single child centred as the panel resizes.
 */
package ui.dlg.packager.panels;

import java.awt.GridBagLayout;

import javax.swing.JPanel;

import ui.utils.swing.label.HLabel;

/**
 * Stands in for a packager step's content while the IP component is being reloaded: the given
 * message label, centred.
 */
public class ReloadingMessagePanel extends JPanel {

    public ReloadingMessagePanel(HLabel message) {
        super(new GridBagLayout());
        add(message);
    }
}
