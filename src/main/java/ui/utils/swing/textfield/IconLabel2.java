/*
 * A label that, on every paint, shows the owner's column field hint only while the overlay label
 * is hidden, so the two stay in step.
 */
package ui.utils.swing.textfield;

import java.awt.Graphics;

import javax.swing.Icon;

import ui.frmwork.resource.HResource;
import ui.utils.swing.label.HLabel;

/**
 * IconLabel for {@link OverlayTextField2}.
 *
 */
class IconLabel2 extends HLabel {

	final OverlayTextField2 owner;
	
	IconLabel2(OverlayTextField2 textField, Icon icon, HResource resource) {
		super(icon, resource);
		owner = textField;
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		owner.columnField.setHintVisible(!owner.overlayLabel.isVisible());
	}
}
