/*
 * A flat, left-aligned hyperlink button used as the content of link cells. It keeps one foreground
 * colour across its link states, shows its action command as the tooltip, and forwards mouse
 * presses to an enclosing tree table through ExceptionButtonMouseListener.
 */
package ui.views.timing.exceptions;

import javax.swing.SwingConstants;

import ui.frmwork.resource.HResource;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.HyperlinkButton;

class ExceptionLinkButton
    extends HyperlinkButton
{
    final ExceptionTablePanel table;

    ExceptionLinkButton(final ExceptionTablePanel table, final String buttonText, final HResource resourceString)
    {
        super(buttonText, resourceString);
        this.table = table;
        setHorizontalAlignment(SwingConstants.LEADING);
        setContentAreaFilled(false);
        // Opaque with no content-area fill, so the background the editors set from the table's
        // selection colours is what gets painted.
        setOpaque(true);
        setRequestFocusEnabled(false);
        setBorder(SwingUtils.createEmptyBorder(1, 1, 1, 1));
        setRecordable(false);

        // Keep the link color the same in the other link states
        setForegroundOfState(2, getForeground());
        setForegroundOfState(1, getForeground());

        addMouseListener(new ExceptionButtonMouseListener(this, table));
    }

    @Override
    public boolean checkBackgroundProgressBar()
    {
        return false;
    }

    @Override
    public String getToolTipText()
    {
        return getActionCommand();
    }
}
