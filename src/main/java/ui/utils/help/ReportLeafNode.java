package ui.utils.help;

import javax.swing.JTextPane;

/**
 * A text page that the find bar may have searched last; its search highlights are removed when
 * the find bar closes.
 */
class ReportLeafNode extends JTextPane {
}
