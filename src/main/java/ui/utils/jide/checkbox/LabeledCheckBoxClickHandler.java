package ui.utils.jide.checkbox;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class LabeledCheckBoxClickHandler extends MouseAdapter
{
	final LabeledCheckBox owner;

	LabeledCheckBoxClickHandler(LabeledCheckBox owner)
	{
		this.owner = owner;
	}

	public void mouseClicked(MouseEvent e)
	{
		//a selected box in a button group clears the group, so it can be deselected as well
		if(owner.isEnabled())
		{
			// Clicking the label of a selected, grouped box clears the whole group. Without this,
			// a radio-style group could never be left empty.
			if(owner.checkBox.isSelected() && (owner.group != null))
				owner.group.clearSelection();
			else
				owner.checkBox.setSelected(!owner.checkBox.isSelected());
		}
	}
}
