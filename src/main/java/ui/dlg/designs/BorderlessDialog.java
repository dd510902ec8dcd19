package ui.dlg.designs;

import java.awt.Dialog;

import ui.dlg.common.SelectionPanel;
import ui.utils.swing.SwingUtils;

/**
 * Borderless text panel used to show multi-line text in a table cell.
 */
class BorderlessDialog extends SelectionPanel
{
	public BorderlessDialog(Dialog parent)
	{
		super(parent, null, false);
		getTextField().setBorder(SwingUtils.createEmptyBorder());
	}

	/**
	 * Always reports a change, so the panel never treats its contents as unchanged.
	 */
	protected boolean isSelectionChanged()
	{
		return true;
	}

	protected String getItemText()
	{
		// The panel has no item text of its own; callers set the text directly.
		return null;
	}
}
