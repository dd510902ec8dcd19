/*
 * Background task that resets link properties through HwCommands. It resets either one named
 * property on one link or, for a column, the property each link of an iterator shows in that
 * column. The constructor used decides the mode: items is null for a single link and set for a
 * column.
 */
package ui.views.link.tree;

import ui.cmd.HwCommands;
import ui.data.common.TaskStatus;
import ui.data.labtools.siolink.Link;
import ui.data.labtools.siolink.SioLinkIter;
import ui.views.messages.BackgroundTask;

class ResetLinkPropertyTask extends BackgroundTask {

	private static final String RESET_TITLE = "Reset Link Property...";
	private SioLinkIter items;
	private Link currentItem;
	private String propertyValue;
	private int columnIndex;
	final HardwareSioLinkTreePanel owner;

	public ResetLinkPropertyTask(HardwareSioLinkTreePanel owner, Link item, String propertyValue) {
		super();
		this.owner = owner;
		
		items = null;
		currentItem = item;
		this.propertyValue = propertyValue;
	}

	public ResetLinkPropertyTask(HardwareSioLinkTreePanel owner, SioLinkIter items, int column) {
		super();
		this.owner = owner;
		
		this.items = items;
		currentItem = null;
		propertyValue = null;
		columnIndex = column;
	}

	/**
	 * @see ui.views.messages.BackgroundTask#getTaskTitle()
	 */
	@Override
	public String getTaskTitle() {
		// A null iterator marks single-link mode, so the title can name the property; column mode
		// has no single property name to show.
		if (this.items == null)
			return "Reset Link Property - " + this.propertyValue;
		else
			return "Reset Links Property";
	}

	/**
	 * @see ui.views.messages.BackgroundTask#getTaskInitialMessage()
	 */
	@Override
	public String getTaskInitialMessage() {
		return RESET_TITLE;
	}

	/**
	 * @see ui.views.messages.BackgroundTask#runTask()
	 */
	@Override
	public void runTask() {
		TaskStatus status = new TaskStatus(RESET_TITLE);
		status.setDeterminate(false);

		if (this.items != null) {
			// In column mode the property name is derived per link from the column, so links whose
			// cell text differs each reset their own property.
			while (this.items.hasNext()) {
				this.currentItem = this.items.nextLink();
				this.propertyValue = ColumnKeys.getCellText(this.currentItem, this.columnIndex);
				HwCommands.resetLinkProperty(this.currentItem, this.propertyValue);
			}
		} else
			HwCommands.resetLinkProperty(this.currentItem, this.propertyValue);
	}
}
