/*
 * Menu action that removes the sub-core references named by the selection. It gathers core keys
 * from selected cores, from each child row under a selected "Sub-Core References" component row,
 * or from other component names. It then either limits removal to the file group owning the
 * selected row or applies it to every file group of the current target. Each matching name is
 * removed with PackagerActions.removeSubcore. The selected row is dropped from the table if it
 * then has no children.
 */
package ui.views.packager2;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import ui.data.Selectable;
import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.SelectionModel;
import ui.data.common.SelectableGroup;
import ui.data.common.collections.StringVector;
import ui.data.coregen.FileGroup;
import ui.data.coregen.IpDataSummary;
import ui.dlg.componenttasks.PackagerActions;
import ui.resource.PAResourceEtoH;
import ui.views.ViewContext2;
import ui.views.facet.action.ActionBase;
import ui.views.treetable.property.PortTreeRow;

class RemoveSubCoreReferenceAction extends ActionBase {

	RemoveSubCoreReferenceAction(FileGroupFacetMenu owner, ViewContext2 context) {
		super("Remove Sub-Core Reference", context, PAResourceEtoH.FileGroupFacetTable_REMOVE_SUB_CORE_REFERENCE);
		this.owner = owner;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void actionPerformed(ActionEvent event) {
		// Holds VLNV keys or component names; matching against each group's sub-core list uses
		// exact string equality.
		List coreNames = new ArrayList();

		SelectionModel selection = getSelection();

		ArrayList selectables = selection.findObjectsOfTypes(new ResourceItem[] { ObjectType.CORE, ObjectType.IP_COMPONENT });
		for (Iterator iter = selectables.iterator(); iter.hasNext();) {
			Selectable selectable = (Selectable) iter.next();

			if (selectable.getKind() == ObjectType.CORE) {
				IpDataSummary core = (IpDataSummary) selectable;
				coreNames.add(core.getVlnv().getKey());
			}
			else if (selectable.getKind() == ObjectType.IP_COMPONENT) {
				if (selectable.getName().equals("Sub-Core References")) {
					// For the grouping row, each child row's core key is collected instead of the
					// row's own name.
					for (Iterator iterator = owner.getFacetTable().getSelectedRow().getChildren().iterator(); iterator.hasNext();) {
						PortTreeRow coreRow = (PortTreeRow) iterator.next();
						IpDataSummary core = (IpDataSummary) coreRow.getSelectable();
						coreNames.add(core.getVlnv().getKey());
					}
				}
				else {
					coreNames.add(selectable.getName());
				}
			}
		}
		
		PortTreeRow removalRow = owner.getFacetTable().getSelectedRow();

		// A row with a PortTreeRow parent sits inside one file group, so removal is limited to
		// that group.
		if (removalRow.getParent() != null && removalRow.getParent() instanceof PortTreeRow) {
			PortTreeRow fileGroupRow = (PortTreeRow) removalRow.getParent();

			FileGroup fileGroup;

			// When the parent row holds a SelectableGroup, the file group is one level further up,
			// and that parent row becomes the row to remove.
			if (fileGroupRow.getSelectable() instanceof SelectableGroup) {
				removalRow = fileGroupRow;
				fileGroupRow = (PortTreeRow) fileGroupRow.getParent();
				fileGroup = (FileGroup) fileGroupRow.getSelectable();
			}
			else {
				fileGroup = (FileGroup) fileGroupRow.getSelectable();
			}
			
			StringVector oldSubCores = new StringVector();
			fileGroup.getComponentSubcores(oldSubCores);

			StringVector newSubCores = new StringVector();
			StringVector coresToRemove = new StringVector();
			// Example: with sub-cores [A, B, C] and names {B}, A and C are kept and removeSubcore
			// is called once, for B.
			for (Iterator iterator = oldSubCores.iterator(); iterator.hasNext();) {
				String coreName = (String) iterator.next();

				if (!coreNames.contains(coreName)) {
					newSubCores.pushBack(coreName);
				}
				else {
					coresToRemove.pushBack(coreName);
				}
			}

			// Removal happens after the scan, and the list being scanned is a separate vector
			// filled by getComponentSubcores.
			for (Iterator iterator = coresToRemove.iterator(); iterator.hasNext();) {
				String coreName = (String) iterator.next();
				PackagerActions.removeSubcore(fileGroup, coreName);
			}
		}
		else {

			// remove the selected sub core references from all of the file groups
			Iterable fileGroups = getCurrentTarget().getAllFileGroup();

			for (Iterator iter = fileGroups.iterator(); iter.hasNext();) {
				FileGroup fileGroup = (FileGroup) iter.next();

				StringVector oldSubCores = new StringVector();
				fileGroup.getComponentSubcores(oldSubCores);

				StringVector newSubCores = new StringVector();
				StringVector coresToRemove = new StringVector();
				for (Iterator iterator = oldSubCores.iterator(); iterator.hasNext();) {
					String coreName = (String) iterator.next();

					if (!coreNames.contains(coreName)) {
						newSubCores.pushBack(coreName);
					}
					else {
						coresToRemove.pushBack(coreName);
					}
				}

				for (Iterator iterator = coresToRemove.iterator(); iterator.hasNext();) {
					String coreName = (String) iterator.next();
					PackagerActions.removeSubcore(fileGroup, coreName);
				}
			}

		}
		
		// The row is taken out of the table only when it has no child rows.
		if (removalRow != null && removalRow.getChildren().size() == 0) {
			owner.table.removeRow(removalRow);
		}
	}

	final FileGroupFacetMenu owner;
}
