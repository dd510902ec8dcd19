/*
 * Variant of ActionPanel whose button is a HorizontalToolbarButton. It keeps the button's own
 * preferred height and widens it by 10 instead of forcing a fixed scaled height.
 */
package ui.utils.swing.panel;

import java.awt.Dimension;

import javax.swing.Action;

import ui.frmwork.resource.HResource;
import ui.utils.Strings;
import ui.utils.swing.button.HorizontalToolbarButton;
import ui.utils.swing.button.ToolbarButton;

/**
 * Panel for showing one button as a toolbar like button.
 */
public class WideActionPanel extends ActionPanel {
	/**
	 * Constructor
	 */
	public WideActionPanel(String title, Action action, HResource resource) {
		super(title, action, resource);
	}

	/**
	 * Createds the button
	 */
	@Override
	protected ToolbarButton createButton(String title, Action action, HResource resource) {
		ToolbarButton button = new HorizontalToolbarButton(action, resource);
		if (Strings.isValid(title)) {
			button.setText(title);
		}
		// For example, a natural size of 80 x 24 becomes 90 x 24.
		button.setPreferredSize(new Dimension(button.getPreferredSize().width + 10, button.getPreferredSize().height));
		return button;
	}
}
