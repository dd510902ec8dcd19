/*
 * Menu action that calls PackagerActions.validateSubcoreFlag with the parent group and name of
 * each selected IP file, then clears the menu's selection for the facet table.
 */
package ui.views.packager2;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Iterator;

import ui.data.ObjectType;
import ui.data.coregen.File2;
import ui.dlg.componenttasks.PackagerActions;
import ui.resource.PAResourceEtoH;
import ui.views.ViewContext2;
import ui.views.facet.action.ActionBase;

class RemoveFileAction extends ActionBase {
	
	RemoveFileAction(FileGroupFacetMenu owner, ViewContext2 context) {
		super("Remove File", context, PAResourceEtoH.FileGroupFacetTable_REMOVE_FILE);
		this.owner = owner;
	}
	
	@Override
	public void actionPerformed(ActionEvent event) {
		ArrayList selectedFiles = this.getSelectedOfKind(ObjectType.IP_FILE);

		for (Iterator iter = selectedFiles.iterator(); iter.hasNext();) {
			File2 file = (File2)iter.next();
			PackagerActions.validateSubcoreFlag(file.getParentObj(), file.getName());
		}

		// The selection is cleared after the loop, so the processed files are no longer shown as
		// selected.
		owner.m_selection.clear(owner.getFacetTable());
	}

	final FileGroupFacetMenu owner;
}
