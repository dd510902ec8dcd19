/*
 * A borderless, unfilled hyperlink button for report cells: it shows a hand cursor, uses its
 * action command as its tooltip, and passes its mouse presses on to the table that holds it.
 */
package ui.views.report;

import java.awt.Cursor;

import javax.swing.SwingConstants;

import ui.frmwork.resource.HResource;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.HyperlinkButton;

class LinkButton extends HyperlinkButton {

    final ReportTablePanel reportPanel;

    public LinkButton(ReportTablePanel panel, String text, HResource resource) {
        super(text, resource);

        this.reportPanel = panel;

        this.setHorizontalAlignment(SwingConstants.LEADING);

        this.setContentAreaFilled(false);
        this.setRequestFocusEnabled(false);
        this.setBorder(SwingUtils.createEmptyBorder(1, 1, 1, 1));
        this.setRecordable(false);
        this.setForegroundOfState(2, this
                .getForeground());
        this.setForegroundOfState(1, this
                .getForeground());
        // The adapter hands presses to a parent ExtendedTable, so a click on the link still
        // reaches the table.
        this
                .addMouseListener(new LinkButtonMouseAdapter(
                        this, reportPanel));
    }

    public boolean checkBackgroundProgressBar() {
        return false;
    }

    /**
     * Returns the action command, which ReportLinkEditor sets to the cell's text.
     */
    public String getToolTipText() {
        String toolTipText = getActionCommand();
        return toolTipText;
    }

    public Cursor getCursor() {
        return SwingUtils.HAND_CURSOR;
    }

}
