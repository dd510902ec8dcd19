/*
 * Popup combo box that keeps the look-and-feel insets on Windows and uses one-pixel side insets
 * elsewhere.
 */
package ui.dlg.ibert;

import java.awt.Insets;

import ui.utils.HSystem;

class WindowsInsetsComboBox extends PopupComboBox {
	/**
	 * flag becomes the compact setting, which chooses the compact value panel.
	 */
	WindowsInsetsComboBox(PopupComboCellEditor popupcomboboxcelleditor, boolean flag) {
		super(popupcomboboxcelleditor, flag);
	}

	@Override
	public Insets getInsets() {
		if (HSystem.isWindows()) {
			return super.getInsets();
		} else {
			return new Insets(0, 1, 0, 1);
		}
	}
}
