/*
 * Hyperlink button drawn in the link column, styled to blend into the table cell, with a listener
 * that forwards presses to the table hosting it.
 */
package ui.views.qor;

import javax.swing.SwingConstants;

import ui.frmwork.resource.HResource;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.HyperlinkButton;

class SuggestionLinkButton extends HyperlinkButton {

	final QorSuggestionTreePanel panel;

	SuggestionLinkButton( QorSuggestionTreePanel panel, String name, HResource resource )
	{
		super( name, resource);
		this.panel = panel;

        setHorizontalAlignment(SwingConstants.LEADING);
        setContentAreaFilled(false);
        setOpaque(true);
        setRequestFocusEnabled(false);
        setBorder(SwingUtils.createEmptyBorder(1, 1, 1, 1));
        setRecordable(false);
        setForegroundOfState(2, getForeground());
        setForegroundOfState(1, getForeground());

        // Forwarding presses lets a click on the link also select its row in the table.
        addMouseListener(new LinkButtonMouseForwarder(this, panel));
	}

    public boolean checkBackgroundProgressBar() {
		return false;
	}
    /**
     * The tooltip shows the action command, which the link editor sets to the cell's value.
     */
    @Override
    public String getToolTipText() {
    	return this.getActionCommand();
    }
}
