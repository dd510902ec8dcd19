/*
 * Grid panel that shows the datasheet groups as a numbered list of GroupRow entries. The row
 * buttons call addGroup and removeGroup, and both then place rows in the grid, update the remove
 * buttons and relayout. The owning dialog reads the groups list directly when it builds its
 * command, so the list order is the order of the groups in the command.
 */
package ui.dlg.report2;

import java.awt.GridBagConstraints;
import java.util.ArrayList;

import ui.dlg.common.GridPanel;

/**
 * This class displays a list of groups.
 * <p><b>Title:</b> GroupList Panel</p>
 */
class GroupListPanel extends GridPanel
{
	ArrayList groups = new ArrayList();

	final ReportDatasheetDialog owner;

	GroupListPanel(ReportDatasheetDialog owner)
	{
		super(false);
		this.owner = owner;
		addGroup();
	}

	/**
	 * Add a new list row and refresh display.
	 */
	void addGroup()
	{
		// Positions are 1-based: the first group is 1, so its label reads "1. Reference".
		final int index = groups.size() + 1;
		GroupRow group = new GroupRow(owner, this, index);
		layoutGroupRow(group, index);
		groups.add(group);
		refreshLayout(false);
	}

	void layoutGroupRow(GroupRow group, int index)
	{
		// Each group takes two grid rows starting at 2 * index + 1. Index 1 uses rows 3 and 4 and
		// index 2 uses rows 5 and 6, so each position must be unique or groups would share rows.
		int row = 2 * index + 1;
		addComponent(0, row, 1, GridBagConstraints.LINE_START, GridBagConstraints.NONE, 0, group.referenceLabel);
		addComponent(1, row++, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, 1, group.referencePort);
		addComponent(0, row, 1, GridBagConstraints.LINE_END, GridBagConstraints.NONE, 0, group.portsLabel);
		addComponent(1, row, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, 1, group.portList);
		addComponent(2, row, 1, GridBagConstraints.LINE_END, GridBagConstraints.NONE, 0, group.buttonRow);
	}

	void removeGroupComponents(GroupRow group)
	{
		removeComponent(group.referenceLabel);
		removeComponent(group.referencePort);
		removeComponent(group.portsLabel);
		removeComponent(group.portList);
		removeComponent(group.buttonRow);
	}

	/**
	 * Remove a group and refresh display.
	 */
	void removeGroup(GroupRow group)
	{
		// Remove from layout.
		for (GroupRow g: (ArrayList<GroupRow>)groups)
			removeGroupComponents(g);
		groups.remove(group);
		// Every row was taken out above, and the remaining rows are now put back with positions 1
		// to n. Removing group 2 of 3 turns group 3 into "2. Reference" on rows 5 and 6.
		int index = 0;
		for (GroupRow g: (ArrayList<GroupRow>)groups)
		{
			g.setPosition(++index);
			layoutGroupRow(g, index);
		}
		// Passing true here makes the owner rebuild its command text, because a removed group
		// changes the group list.
		refreshLayout(true);
		((GroupRow)groups.get(0)).portList.requestFocusInWindow();
	}

	/**
	 * Get the list row count.
	 * @return the number of rows.
	 */
	int getRowCount() {return groups.size();}

	/**
	 * Remove buttons are enabled only when more than one group exists, so the last group can't be
	 * removed and the list always keeps at least one row.
	 */
	private void updateButtons()
	{
		// Enable/disable remove buttons on the groups.
		final boolean enab = groups.size() > 1;
		for (GroupRow group: (ArrayList<GroupRow>)groups)
			group.removeButton.setEnabled(enab);
	}

	private void refreshLayout(boolean cleanup)
	{
		// Only removeGroup passes true; adding an empty row does not ask the owner to rebuild its
		// command.
		if (cleanup) owner.onChange();
		updateButtons();
		reLayout();
	}

	@Override
	public void cleanup()
	{
		// Each row releases its two object selectors before the list is emptied.
		if (groups != null && !groups.isEmpty())
		{
			for (GroupRow group: (ArrayList<GroupRow>)groups)
				group.cleanup();
			groups.clear();
		}
		super.cleanup();
	}
}
