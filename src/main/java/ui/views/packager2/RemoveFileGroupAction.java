/*
 * Menu action that calls PackagerActions.removeComponentFileGroup with each selected IP file
 * group's top component definition and name.
 */
package ui.views.packager2;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Iterator;

import ui.data.ObjectType;
import ui.data.coregen.FileGroup;
import ui.dlg.componenttasks.PackagerActions;
import ui.resource.PAResourceEtoH;
import ui.views.ViewContext2;
import ui.views.facet.action.ActionBase;

class RemoveFileGroupAction extends ActionBase {
	
	RemoveFileGroupAction(FileGroupFacetMenu owner, ViewContext2 context) {
		super("Remove File Group", context, PAResourceEtoH.FileGroupFacetTable_REMOVE_FILE_GROUP);
		this.owner = owner;
	}
	
	@Override
	public void actionPerformed(ActionEvent event) {
		ArrayList selectedGroups = this.getSelectedOfKind(ObjectType.IP_FILE_GROUP);

		// Groups are collected before the table is cleared, and the table is refreshed once, after
		// every group has been processed.
		owner.getFacetTable().clearTable();

		for (Iterator iter = selectedGroups.iterator(); iter.hasNext();) {
			FileGroup group = (FileGroup)iter.next();
			PackagerActions.removeComponentFileGroup(group.getTopComponentDefinition(), group.getName());
		}

		owner.getFacetTable().refreshTable();
	}

	final FileGroupFacetMenu owner;
}
