package ui.views.ipstatus;

import javax.swing.SwingConstants;

import ui.frmwork.resource.HResource;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.HyperlinkButton;

/**
 * @see IPStatusTreeTable
 */
@SuppressWarnings("serial")
class LinkButton extends HyperlinkButton {
    /**
     * constructor
     * 
     * @param name
     *            = button text
     * @param res
     *            = resource of the button
     */
    LinkButton(String name, final HResource res) {
        // Styled to paint like plain table text inside a cell: leading alignment, no button fill,
        // no focus.
        super(name, res);
        this.setHorizontalAlignment(SwingConstants.LEADING);
        this.setContentAreaFilled(false);
        this.setOpaque(true);
        this.setRequestFocusEnabled(false);
        this.setBorder(SwingUtils.createEmptyBorder(1, 1, 1, 1));
        this.setRecordable(false);
        // Both state foregrounds are set to the current foreground so the text color stays the
        // same when the state changes.
        this.setForegroundOfState(2, this.getForeground());
        this.setForegroundOfState(1, this.getForeground());
        // forwards presses to the table the button is painted in
        this.addMouseListener(new ForwardingMouseAdapter(this));
    }

    /**
     * Returns false, so these cell buttons skip the background progress check.
     */
    @Override
    public boolean checkBackgroundProgressBar() {
        return false;
    }
}
