/*
 * Drag-and-drop and paste handler for the file group table; it exports the table's selected
 * objects and imports collections in the selectable flavor. On import it resolves a target group,
 * plus a target file and before/after flag, from the drop row or, on paste, from the selection or
 * the right-clicked row. These are left in package fields that MoveFilesTask reads. A reorder
 * within one group runs as a MoveFilesTask in a task dialog. Otherwise files are added with their
 * settings copied, groups go to PackagerActions.compareSubcores, and cores become sub-core
 * references.
 */
package ui.views.packager2;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.JTable;

import ui.data.Selectable;
import ui.data.ClipboardUtils;
import ui.data.SelectableTransferHandler;
import ui.data.SelectableTransferable;
import ui.data.common.collections.StringVector;
import ui.data.coregen.File2;
import ui.data.coregen.FileGroup;
import ui.data.coregen.IpDataSummary;
import ui.dlg.common.TaskDialog;
import ui.dlg.componenttasks.FileCommands;
import ui.dlg.componenttasks.FileGroupSetters;
import ui.dlg.componenttasks.PackagerActions;
import ui.frmwork.Task;
import ui.utils.HSystem;
import ui.utils.jide.table.HTreeTable;

class FileTableTransferHandler extends SelectableTransferHandler {

	public FileTableTransferHandler(FileGroupFacetTable owner) {
		this.owner = owner;
	}
	
	@Override
	protected Transferable createTransferable(JComponent source) {
		return new SelectableTransferable(owner.getSelectedObjects());
	}
	
	@Override
	public boolean canImport(TransferSupport support) {
		return support.isDataFlavorSupported(ClipboardUtils.SELECTABLE_FLAVOR_ALIAS);
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public boolean importData(TransferSupport support) {
		if (!canImport(support)) {
			return false;
		}
		
		Collection transferData = null;
		Transferable transferable = support.getTransferable();

		try {
			Object data = transferable.getTransferData(ClipboardUtils.SELECTABLE_FLAVOR_ALIAS);

			if (data instanceof Collection) {
				transferData = (Collection)data;
			}
		}
		catch (UnsupportedFlavorException e) {
			// An IOException is only logged; transferData stays null, so the next check returns
			// false.
			return false;
		}
		catch (IOException e) {
			HSystem.debug(e, true);
		}

		if (transferData == null) {
			return false;
		}

		targetGroup = null;
		if (support.isDrop()) {
			JTable.DropLocation dropLocation = (JTable.DropLocation)support.getDropLocation();
			int row = owner.m_treeTable.rowAtPoint(dropLocation.getDropPoint());

			Selectable selectable = owner.getSelectableAt(row);

			if (selectable instanceof FileGroup) {
				targetGroup = (FileGroup)selectable;
			}

			// A group row that has files becomes the target, and the drop goes before its first
			// file. Otherwise a file row sets the target to its parent group, with before/after
			// taken from the drop point.
			if (targetGroup == null || targetGroup.getAllFiles() == null) {
				if (selectable instanceof File2) {
					targetFile = (File2)selectable;

					dropBefore = isDropBefore(support);

					targetGroup = targetFile.getParentObj();
				}
			}
			else {
				Iterator filerator = targetGroup.getAllFiles().iterator();

				if (filerator.hasNext()) {
					targetFile = (File2)filerator.next();
				}

				dropBefore = true;
			}
		}
		else {
			Selectable selectable = owner.getSelectedObject();

			if (selectable != null && selectable instanceof FileGroup) {
				targetGroup = (FileGroup)selectable;
			}
			else if (selectable != null && selectable instanceof File2) {
				File2 file = (File2)selectable;
				targetGroup = file.getParentObj();
			}
			else if (owner.rightClickRow > 0 && owner.rightClickRow < owner.getTableSize()) {
				targetGroup = (FileGroup)owner.getSelectableAt(owner.rightClickRow);
				owner.rightClickRow = -1;
			}

			if (targetGroup != null && targetGroup.getAllFiles() != null) {
				Iterator filerator = targetGroup.getAllFiles().iterator();

				if (filerator.hasNext()) {
					targetFile = (File2)filerator.next();
				}

				dropBefore = true;
			}
		}

		if (targetGroup == null) {
			return false;
		}

		for (Iterator iter = transferData.iterator(); iter.hasNext();) {
			Selectable selectable = (Selectable)iter.next();

			//
			// Moving files within the target group runs as a task.
			//

			if (FileGroupFacetTable.isReorderWithinGroup(transferData, targetGroup)) {
				// Reached when the whole transfer is a reorder within the target group, so the
				// first pass starts the task and returns true without visiting the other items.
				movingFiles = transferData;
				
				Task task = new MoveFilesTask(this);

				// When checkBackgroundProgressBar returns true the import is refused and no task
				// starts.
				if (owner.view.checkBackgroundProgressBar()) {
					return false;
				}
				
				TaskDialog dlg =
					new TaskDialog(owner.view.getTopLevelFrame(), task);
				dlg.startLongTask();

				return true;
			}

			if (selectable instanceof File2) {
				// add the file to the target group and copy its settings.
				File2 sourceFile = (File2)selectable;

				// A file is added only when the target has no file of the same name. The new file
				// then takes the source's library name, include flag and description wherever they
				// differ.
				if (targetGroup.getFile(selectable.getName()) == null) {
					File2 file = PackagerActions.findSubcoreItem(targetGroup, sourceFile.getName());

					if (!sourceFile.getLibraryName().equals(file
							.getLibraryName()))
					{
						FileCommands.setLibraryName(file, sourceFile.getLibraryName());
					}

					if (sourceFile.isInclude() != file.isInclude()) {
						FileCommands.setIsInclude(file, sourceFile.isInclude());
					}

					if (!sourceFile.getDescription().equals(file.getDescription())) {
						FileCommands.setDescription(file, sourceFile.getDescription());
					}
				}
			}
			else if (selectable instanceof FileGroup) {
				if (!targetGroup.equals(selectable)) {
					FileGroup sourceGroup = (FileGroup)selectable;
					// Returns at once with the result for the first group other than the target;
					// later items are not processed.
					return PackagerActions.compareSubcores(targetGroup, sourceGroup);
				}
			}
			else if (selectable instanceof IpDataSummary) {
				IpDataSummary core = (IpDataSummary)selectable;

				StringVector components = new StringVector();
				targetGroup.getComponentSubcores(components);

				// Skip sub-cores that are already referenced
				HashSet names = new HashSet();
				components.copyToSet(names);

				// Example: if the group already lists keys A and B, a core with key B leaves the
				// list as it is, while key C is appended and the list is written back.
				String fullName = core.getVlnv().getKey();

				if (!names.contains(fullName)) {
					components.pushBack(fullName);
					FileGroupSetters.setComponentSubcores(targetGroup, components);
				}
			}
		}

		return true;
	}

	/**
	 * Returns true when the drop point lies in the upper half of the column-0 cell of the row
	 * under it. Example: for a row at y=40 with height 20, y=45 is before and y=55 is after.
	 */
	private boolean isDropBefore(TransferSupport support) {
		HTreeTable ct = owner.getTreeTable();

		Point location = support.getDropLocation().getDropPoint();
		Rectangle cellRect = ct.getCellRect(ct.rowAtPoint(location), 0, false);

		boolean dropBefore = false;

		if (cellRect != null &&
			location.y < cellRect.y + cellRect.height / 2)
		{
			dropBefore = true;
		}

		return dropBefore;
	}

	/**
	 * Target file, moving selection, before flag and target group are left here by importData for
	 * MoveFilesTask to read.
	 */
	File2 targetFile;
	Collection movingFiles;
	boolean dropBefore;

	FileGroup targetGroup;

	final FileGroupFacetTable owner;
}
