/*
 * An HComboBox that reports a preferred width 15 pixels wider than the superclass computes, with
 * the height unchanged; for example, 120 x 24 becomes 135 x 24.
 */
package ui.dlg.options;

import java.awt.Dimension;
import java.util.Vector;

import ui.frmwork.resource.HResource;
import ui.utils.swing.combobox.HComboBox;

class WideComboBox extends HComboBox {
	final TextEditorOptionsPage owner;

	WideComboBox(TextEditorOptionsPage owner, String listener, Vector items, HResource resource) {
		super(listener, items, resource);
		this.owner = owner;

	}

	@Override
	public Dimension getPreferredSize() {
		Dimension dim = super.getPreferredSize();
		dim.width += 15;
		return dim;
	}
}
