package ui.utils.swing.panel;

import javax.swing.JPanel;

/**
 * Empty panel.
 */
public class PlainPanel extends JPanel {

}
