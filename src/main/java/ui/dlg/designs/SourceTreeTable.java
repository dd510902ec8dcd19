/*
 * Tree table of processors and address maps whose second column shows the associated ELF files. A
 * single click in that column on an ELF node gathers candidate files, opens the selection dialog
 * with the current files ticked, and on OK adds any newly chosen files to the project before
 * writing the chosen files back into the clicked cell. It reads and writes static state on
 * ElfFileAssociationDialog: the tree model, the project and view, and sourceGroupNames, which the
 * selection dialog fills in its onOK before this class reads it.
 */
package ui.dlg.designs;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.event.ListSelectionEvent;
import javax.swing.table.TableCellRenderer;

import ui.cmd.DesignCommands;
import ui.data.design.DesignGroup;
import ui.data.design.SourceFile;
import ui.frmwork.resource.HResource;
import ui.project.Design;
import ui.utils.jide.table.HTreeTable;
import ui.views.objects.PropertyListProvider;

class SourceTreeTable extends HTreeTable
{
	final ElfFileAssociationDialog dialog;

	public SourceTreeTable(ElfFileAssociationDialog dialog, HResource hid)
	{
		super(hid);
		this.dialog = dialog;
		setTableStyleProvider(null);
	}
	
	/**
	 * Returns a the component for a specific cell when it's being used as a cell
	 * renderer.
	 * 
	 * @param row
	 *            the row of the cell to render, where 0 is the first row
	 * @param column
	 *            the column of the cell to render, where 0 is the first column
	 */
	public TableCellRenderer getActualCellRenderer(int row, int column)
	{
		// A new renderer is built for every cell request, so each one carries its own text panel
		// for the multi-line ELF column.
		return new SourceTreeCellRenderer(dialog);
	}

	/**
	 * Forwards selection changes to the superclass.
	 * @param e the selection event
	 */
	public void valueChanged(ListSelectionEvent e)
	{
		super.valueChanged(e);
	}


	/**
	 * Handle mouse events.
	 */
	protected void processMouseEvent(MouseEvent e)
	{
		super.processMouseEvent(e);
		// The base class handles the event first; only single clicks on a tree table go on to the
		// association logic.
		if (e.getID() == MouseEvent.MOUSE_CLICKED && e.getClickCount() == 1 && e.getSource() instanceof HTreeTable)
		{
			HTreeTable table = (HTreeTable)e.getSource();
			// get the click location - point's x field = column, y = row
			Point point = table.getCellUnderCursor();
			Object object = ElfFileAssociationDialog.treeModel.getValueAt(point.y, point.x);
			// Only column 1 of an ELF node opens the selection dialog; the point holds the column
			// in x and the row in y.
			if (object instanceof ElfFileNode && point.x == 1)
			{
				ElfFileNode node = (ElfFileNode)object;
				String category = ElfFileAssociationDialog.treeModel.getRowCategory(point.y);
				String groupName = ElfFileAssociationDialog.treeModel.getRowGroupName(point.y);
				Map candidateMap = new HashMap();
				// With a memory item, the candidates are that processor's ELF files; otherwise
				// they come from the category and group map. Keying by full path collapses
				// duplicate paths to one entry.
				if (node.getMemItem() != null)
				{
					ArrayList sourceEntries = dialog.memData.getAllElfFilesForProcessor(node.getMemItem());
					for (SourceFile elf: (ArrayList<SourceFile>)sourceEntries)
						candidateMap.put(elf.getFullPath(), elf);
				}
				else
					candidateMap.putAll(ElfFileAssociationDialog.getCandidateMap(category, groupName));
				Vector selectedFiles = ElfFileAssociationDialog.treeModel.getRowValues(point.y);
				ArrayList boxList = new ArrayList(candidateMap.size());
				for (SourceFile file: (Collection<SourceFile>)candidateMap.values())
				{
					// Files already associated with this row start ticked in the dialog.
					boolean selected = selectedFiles.contains(file);
					boxList.add(new SelectableItem(file.getFullPath(), selected));
				}
				// The category and group name are passed as the source and target names; when they
				// are equal the dialog's info text names only one of them.
				ElfFileAssociationDialog2 selectDialog = new ElfFileAssociationDialog2(
					ElfFileAssociationDialog.projectView.getTopLevelFrame(),
					"Select ELF Files", boxList, category, groupName, 
					ElfFileAssociationDialog.treeModel.getValueAt(point.y, 0));
				selectDialog.showDialog();
				if (selectDialog.isOK() == true)
				{
					// add selected files with the simulation or implementation group
					if (selectDialog.getAddedFiles().size() > 0)
					{
						Vector filesToAdd = new Vector(ElfFileAssociationDialog.sourceGroupNames.length);
						for (String fileName: (ArrayList<String>)selectDialog.getAddedFiles())
						{
							if (fileName != null)
								filesToAdd.add(new File(fileName));
						}
						// Added files go into the simulation group named by the row, falling back
						// to the default source set when no group matches.
						DesignGroup group = ElfFileAssociationDialog.m_project.getDesignMgr().
							findSimulationGroup(groupName);
						if (group == null)
							group = ElfFileAssociationDialog.m_project.getDesignMgr().getDefaultSrcSet();
						DesignCommands.addSource(ElfFileAssociationDialog.m_project, group, filesToAdd, false, false);
						// mark added ELF files of a simulation set as not used in simulation
						for (String fileName: (ArrayList<String>)selectDialog.getAddedFiles())
						{
							if (fileName != null)
							{
								// The group is searched again after adding, so that the new
								// SourceFile can be registered with the memory data.
								SourceFile newFile = group.findFile(new File(fileName));
								if (newFile != null && dialog.memData != null)
								{
									dialog.memData.addUserElfFile(newFile);
									if (group.getSettings().isSimulationSet())
									{
										Design design = ElfFileAssociationDialog.projectView.getDesign();
										PropertyListProvider propProvider = new PropertyListProvider(design);
										// An ELF file added to a simulation set is marked as not
										// used in simulation.
										propProvider.setValue(newFile, "used_in_simulation", false);
									}
								}
							}
						}
					}
					// This vector stays empty when nothing was selected.
					Vector filesToTransform = new Vector(ElfFileAssociationDialog.sourceGroupNames.length);
					if (ElfFileAssociationDialog.sourceGroupNames.length > 0)
					{
						Map elfFileMap = ElfFileAssociationDialog.getCandidateMap(category, groupName);
						// make sure elf file map includes changed elf association
						if (dialog.memData != null)
						{
							// The map is rebuilt from the memory data so that files added above
							// can be found by path.
							elfFileMap.clear();
							ArrayList sourceEntries = dialog.memData.getAllElfFilesForProcessor(node.getMemItem());
							for (SourceFile elf: (ArrayList<SourceFile>)sourceEntries)
								elfFileMap.put(elf.getFullPath(), elf);
						}
						for (String fileName: ElfFileAssociationDialog.sourceGroupNames)
						{
							// Selected names with no matching entry in the map are dropped.
							SourceFile elf = (SourceFile)elfFileMap.get(fileName);
							if (elf != null)
								filesToTransform.add(elf);
						}
					}
					// Writes the chosen files, possibly none, into the clicked cell.
					table.setValueAt(filesToTransform, point.y, point.x);
				}
				// The dialog is disposed after either OK or cancel; disposing it clears its list
				// model.
				selectDialog.dispose();
			}
		}
	}
}
