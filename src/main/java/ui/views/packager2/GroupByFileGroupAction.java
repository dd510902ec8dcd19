/*
 * Toolbar action that toggles the file group table between flat and grouped views and reapplies
 * the view mode.
 */
package ui.views.packager2;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import ui.icon.HIcon;
import ui.resource.PAResourceEtoH;
import ui.resource.utils.HResourceUtils;

class GroupByFileGroupAction extends AbstractAction {
	
	GroupByFileGroupAction(FileGroupFacetTable owner) {
		this.table = owner;
		
		String actionName = "Group files by File Group";
		
		this.putValue(Action.ACTION_COMMAND_KEY, "Group");
		this.putValue(Action.SMALL_ICON, HIcon.GROUP_BY_TYPE.getIcon());
		this.putValue(Action.SHORT_DESCRIPTION, "Group");
		this.putValue(Action.LONG_DESCRIPTION, HResourceUtils
				.getDescription(PAResourceEtoH.FileGroupFacetTable_GROUP_FILES_BY_FILE_GROUP));
	}


	public void actionPerformed(ActionEvent e) {
		table.flatView = !table.flatView;

		table.applyViewMode(true);

		// Expand all and collapse all are enabled only while flatView is false, that is, while the
		// grouped view is shown.
		table.expandAllAction.setEnabled(!table.flatView);
		table.collapseAllAction.setEnabled(!table.flatView);
	}


	final FileGroupFacetTable table;
}
