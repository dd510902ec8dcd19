/*
 * Menu action that feeds the current table selection into one file group. The group is either an
 * existing group given at construction or one created from a file group type when the action runs.
 * Each selected file group is passed with the target to PackagerActions.compareSubcores. Each
 * selected file is passed by name to PackagerActions.findSubcoreItem, but only when the target has
 * no file of that name.
 */
package ui.views.packager2;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import ui.data.Selectable;
import ui.data.ObjectType;
import ui.data.coregen.File2;
import ui.data.coregen.FileGroup;
import ui.data.coregen.FileGroupType;
import ui.data.coregen.IPComponentDefinition;
import ui.dlg.packaging.tasks.Languages;
import ui.dlg.componenttasks.PackagerActions;
import ui.views.ViewContext2;
import ui.views.facet.action.ActionBase;

class FileGroupAddAction extends ActionBase {

	/**
	 * Set only by the type constructor; when non-null, actionPerformed replaces targetGroup with a
	 * newly created default group each time it runs.
	 */
	private final FileGroupType sourceDefinition;
	private FileGroup targetGroup;
	
	FileGroupAddAction(FileGroupFacetMenu owner, ViewContext2 context, FileGroup targetGroup) {
		super(Languages.getLanguageName(targetGroup), context, null);
		this.owner = owner;

		this.targetGroup = targetGroup;
		sourceDefinition = null;
	}

	FileGroupAddAction(FileGroupFacetMenu owner, ViewContext2 context, FileGroupType sourceDefinition) {
		super(Languages.getDisplayText(sourceDefinition), context, null);
		this.owner = owner;
		
		this.sourceDefinition = sourceDefinition;
	}


	@Override
	public void actionPerformed(ActionEvent event) {
		// Copies the selectables first, so the loop works on a snapshot rather than the live
		// selection.
		Collection selection = new ArrayList(owner.m_selection.getSelectables());

		if (sourceDefinition != null) {
			IPComponentDefinition project = owner.getFacetTable().getOwner().getCurrentIp();
			targetGroup = Languages.createDefaultFile(project, sourceDefinition);
		}

		if (targetGroup == null) {
			return;
		}

		for (Iterator iter = selection.iterator(); iter.hasNext();) {
			Selectable selectable = (Selectable)iter.next();
			
			if (selectable.getKind().equals(ObjectType.IP_FILE_GROUP)) {
				FileGroup sourceGroup = (FileGroup)selectable;

				PackagerActions.compareSubcores(targetGroup, sourceGroup);
			}
			else if (selectable.getKind().equals(ObjectType.IP_FILE)) {
				File2 file = (File2)selectable;

				if (targetGroup.getFile(file.getName()) == null) {
					PackagerActions.findSubcoreItem(targetGroup, file.getName());
				}
			}
		}
	}

	final FileGroupFacetMenu owner;
	
}
