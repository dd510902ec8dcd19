/*
 * Hyperlink button placed in exception table cells and drawn flat with a fixed link color. Mouse
 * presses are sent again to the enclosing ExtendedTable after their coordinates are converted, and
 * the tooltip is read from the action command.
 */
package ui.views.timing.exceptions;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import ui.frmwork.resource.HResource;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.HyperlinkButton;

/**
 * Link drawn in an exception table cell; a click on it selects the cell's objects. Presses are
 * forwarded to the table, so the table's own selection and popup work on the link too.
 */
class SelectionLinkButton
    extends HyperlinkButton
{
    final ExceptionPanel panel;

    SelectionLinkButton(final ExceptionPanel panel, final String buttonText, final HResource resourceString)
    {
        super(buttonText, resourceString);
        this.panel = panel;
        // Transparent flat look with a thin border so the button blends into the cell.
        setHorizontalAlignment(SwingConstants.LEADING);
        setContentAreaFilled(false);
        setOpaque(true);
        // Clicks do not pull focus to the button, so focus stays with the table.
        setRequestFocusEnabled(false);
        setBorder(SwingUtils.createEmptyBorder(1, 1, 1, 1));
        setRecordable(false);

        // Keep the link color the same in the other link states
        setForegroundOfState(2, getForeground());
        setForegroundOfState(1, getForeground());

        addMouseListener(new MouseAdapter()
        {
            @Override
            public void mousePressed(MouseEvent ev)
            {
                // Only while the button sits in the table as its editor.
                if (!(getParent() instanceof ExtendedTable)) return;
                ExtendedTable table = (ExtendedTable)getParent();
                // convertMouseEvent moves the point from button coordinates to table coordinates,
                // so the table resolves the press to the right row and column; e.g. a press at (5,
                // 3) in a button placed at (120, 40) reaches the table as (125, 43).
                table.processMousePressed(SwingUtilities.convertMouseEvent(SelectionLinkButton.this, ev, table));
            }
        });
    }

    @Override
    public boolean checkBackgroundProgressBar()
    {
        return false;
    }

    @Override
    public String getToolTipText()
    {
        // The tooltip is the action command set by the editor.
        return getActionCommand();
    }
}
