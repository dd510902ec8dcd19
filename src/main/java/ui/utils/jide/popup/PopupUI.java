/*
 * Supplies the look of a JidePopup. It applies the popup background colour when defaults are
 * installed or the colour is changed. It adds a PopupTitleBar as the north pane only when the
 * gripper sits at the north, and leaves the other three panes empty.
 */
package ui.utils.jide.popup;

import com.jidesoft.plaf.basic.BasicJidePopupUI;
import com.jidesoft.popup.JidePopup;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.SwingConstants;

import ui.utils.swing.color.HColorUtils;

public class PopupUI extends BasicJidePopupUI {

	private Color backgroundColor;
	private PopupTitleBar header;

	public PopupUI(JidePopup popup) {
		super(popup);
		backgroundColor = HColorUtils.getPopupBackgroundColor();
	}

	@Override
	protected void installDefaults() {
		super.installDefaults();
		_popup.setBackground(getBackgroundColor());
	}

	public Color getBackgroundColor() {
		return backgroundColor;
	}

	public void setBackgroundColor(Color backgroundColor) {
		this.backgroundColor = backgroundColor;
		_popup.setBackground(this.backgroundColor);
	}

	protected JComponent createNorthPane(JidePopup popup) {
		if (popup.getGripperLocation()==SwingConstants.NORTH) {
			header = createHeader();
			return header;
		}
		return null;
	}

	protected PopupTitleBar createHeader() {
		return new PopupTitleBar("Popup",null);
	}

	protected JComponent createSouthPane(JidePopup popup) {
		return null;
	}

	protected JComponent createWestPane(JidePopup popup) {
		return null;
	}

	protected JComponent createEastPane(JidePopup popup) {
		return null;
	}

	@Override
	public Component getGripper() {
		// header is set only by createNorthPane, so it is null unless the gripper is at the north;
		// a popup that is not movable reports no gripper.
		return _popup.isMovable()?header:null;
	}
	
}
