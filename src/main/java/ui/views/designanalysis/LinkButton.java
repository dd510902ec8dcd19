package ui.views.designanalysis;

import java.awt.Cursor;

import javax.swing.SwingConstants;

import ui.frmwork.resource.HResource;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.HyperlinkButton;

/**
 * Button created per table cell for each cell in the table that contains path data. 
 *
 */
class LinkButton extends HyperlinkButton {
	/**
	 * Link shown inside a table cell; it stays out of recording and focus so it does not take over
	 * table keyboard focus.
	 */
	final PathReportPanel panel;
	
	LinkButton(PathReportPanel panel, String text, HResource serialdef) {
		super(text, serialdef);
		this.panel = panel;
		setHorizontalAlignment(SwingConstants.LEADING);
		setContentAreaFilled(false);
		setRequestFocusEnabled(false);
		setOpaque(true);
		setBorder(SwingUtils.createEmptyBorder(1, 1, 1, 1));
		setRecordable(false);
		// States 1 and 2 take the normal foreground so the link colour does not change between
		// those states.
		setForegroundOfState(2, getForeground());
		setForegroundOfState(1, getForeground());
		
		addMouseListener(new LinkClickForwarder(this, panel));
	}
	
	/**
	 * Returns action comand as the tool tip text.
	 */
	@Override
	public String getToolTipText() {
		// The action command holds the cell value, so the tooltip shows the full value even if the
		// text is truncated.
		return getActionCommand();
	}
	
	/**
	 * Returns a hand cursor.
	 * 
	 * @return link cursor
	 */
	@Override
	public Cursor getCursor() {
		return SwingUtils.HAND_CURSOR;
	}
}
