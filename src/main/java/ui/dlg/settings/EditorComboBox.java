/*
 * Combo box of editor names for the options page that reports a preferred width 15 pixels wider
 * than its base class computes.
 */
package ui.dlg.settings;

import java.awt.Dimension;
import java.util.Vector;

import ui.frmwork.resource.HResource;
import ui.utils.swing.combobox.HComboBox;

/**
 * ComboBox for selecting editors
 */
class EditorComboBox extends HComboBox
{
	final OptionsPage owner;

	EditorComboBox(OptionsPage owner, String encoding, Vector items, HResource res)
	{
		super(encoding, items, res);
		this.owner = owner;
	}

	@Override
	public Dimension getPreferredSize()
	{
		Dimension size = super.getPreferredSize();
		size.width += 15;
		return size;
	}
}
