package ui.dlg.designs;

import com.jidesoft.list.ListModelWrapperUtils;

import java.awt.Component;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;

import net.miginfocom.swing.MigLayout;

import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.ExtensionFileFilter;
import ui.dlg.common.chooser.FileChooserDialogs;
import ui.dlg.common.HFileView;
import ui.frmwork.resource.HResource;
import ui.resource.PAResourceEtoH;
import ui.utils.Strings;
import ui.utils.file.HFileUtils;
import ui.utils.sort.NaturalOrderComparator;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceButton;
import ui.utils.swing.list.HList;
import ui.utils.swing.panel.HPanel;

/**
 * Dialog that lists candidate ELF files as selectable items and hands the chosen names back
 * through ElfFileAssociationDialog.sourceGroupNames when OK is pressed.
 */
class ElfFileAssociationDialog2 extends AbstractInfoDialog
{
	/**
	 * Shared with the caller and the list model, so sorting, adding or clearing here changes what
	 * the caller passed in.
	 */
	protected AbstractList fileList;

	HList elfList;
	private ElfFileListModel listModel;
	private String sourceName;
	private String infoTarget;
	private String targetName;

	private ArrayList addedFiles = new ArrayList();

	public ElfFileAssociationDialog2(Component parent, String title, AbstractList fileList, String sourceName, String targetName, Object selectItem)
	{
		super(parent, title);
		this.fileList = fileList;
		this.sourceName = sourceName;
		this.targetName = targetName;
		// When target and source are equal the target is left out of the info text, so "A, A,
		// item" becomes "A, item".
		if (targetName.equals(sourceName))
			infoTarget = sourceName + ", " + selectItem.toString();
		else
			infoTarget = sourceName + ", " + targetName + ", " + selectItem.toString();
		
		// init() runs after all fields are set, because building the content reads fileList and
		// the list model.
		init();
	}

	public void dispose()
	{
		if (listModel != null)
		{
			listModel.clear();
			listModel = null;
		}
		super.dispose();
	}

	public void onCancel()
	{
		super.onCancel();
	}

	public void onOK()
	{
		// The result goes into a static field that the opening table reads after showDialog
		// returns, so it must be set before super.onOK().
		ElfFileAssociationDialog.sourceGroupNames = collectSelectedNames();
		super.onOK();
	}
	/**
	 * Locate selected items and put the associated strings into a
	 * String array.
	 * 
	 * @return an array of selected file names to be associated with source, 
	 * 			or a String array of size zero if no files are selected.
	 */
	protected String[] collectSelectedNames()
	{
		int[] indices = elfList.getSelectedIndices();
		String[] names = new String[indices.length];
		// An empty selection returns a zero-length array and leaves fileList untouched, which the
		// caller reads as removing the association.
		if (indices.length == 0)
			return names;
		
		int i = 0;
		for (int index: indices)
		{
			// Selected indices are used directly as fileList indices, which holds only while the
			// list model shows fileList in the same sorted order.
			names[i++] = ((SelectableItem)fileList.get(index)).getName();
		}
		// The renderer is detached before the backing list is cleared, so no repaint tries to
		// render an item that is no longer there.
		elfList.setCellRenderer(null);
		fileList.clear();
		return names;
	}
	/**
	 * Returns the information text for this dialog.
	 * @return the information text to display.
	 */
	protected String getInfoText()
	{
		return "Select an ELF file to associate with " + infoTarget + ". "
			+ "Use File>Add Sources to make additional files available.";
	}
	/**
	 * Returns the information resource to use for this dialog.
	 * @return resource which identifies the property info for this dialog.
	 */
	protected HResource getInfoResource()
	{
		String text = "Select an ELF file to associate with. " +
			"Deselect all files to remove the file association.";
		return PAResourceEtoH.ElfFileAssociationDialog_SELECT_ELF_FILE_TO_ASSOCIATE_WITH;
	}
	/**
	 * Create and return the panel holding the ELF file list and the
	 * Add Files button.
	 * 
	 * @return the panel for the action controls.
	 */
	protected Component createActionContent()
	{
		HPanel fileBorderedPanel = getBorderedHPanel("ELF Files");
		fileBorderedPanel.setPreferredSize(SwingUtils.scaleSize(500, 200));
		fileBorderedPanel.setLayout(new MigLayout("fill,ins 0", "align center", ""));
		
		elfList = createFileList();
		refreshList();
		fileBorderedPanel.add(new JScrollPane(elfList), "grow,wrap,push");
		ResourceButton addFiles = new ResourceButton("Add Files...", 
			PAResourceEtoH.ElfFileAssociationDialog_ADD_FILES);
		fileBorderedPanel.add(addFiles);
		addFiles.addActionListener(new AddFilesListener(this));
		return fileBorderedPanel;
	}
	/**
	 * Gets the list of file names added through the Add Files button.
	 * @return the current list of added files.
	 */
	public ArrayList getAddedFiles()
	{
		return addedFiles;
    }
	
	/**
	 * Lets the user choose ELF files and adds the new ones to the list.
	 */
	protected void addSourceFiles()
	{
		String[] fileNames = FileChooserDialogs.chooseFiles(
			this, "Add Source Files", new ArrayList(Arrays.asList(
			new ExtensionFileFilter[] {HFileView.createElfFileFilter()})));
		if (fileNames == null)
			return;
		for (String file: fileNames)
		{
			String extension = HFileUtils.getExtension(file);
			// Any file without an "elf" extension, in any case, rejects the whole batch and
			// nothing is added.
			if (!Strings.isValid(extension) || ((extension.equalsIgnoreCase("elf")) == false))
			{
				MessageDialogs.showMessage(this, "Elf file must have an '.elf' file extension.",
					"Elf File", JOptionPane.ERROR_MESSAGE);
				return;
			}
		}

		// add the selected names to the list, if they don't already exist
		Set names = new HashSet();
		// Names already in the list are gathered first so that a chosen file is added only once.
		for (SelectableItem item: (AbstractList<SelectableItem>)fileList)
			names.add(item.getName());
		SelectableItem firstNewFile = null;
		for (String file: fileNames)
		{
			if (names.contains(file) == false)
			{
				addedFiles.add(file);
				SelectableItem item = new SelectableItem(file, true);
				if (firstNewFile == null)
					firstNewFile = item;
				fileList.add(item);
			}
		}
		// refreshList re-sorts the list, so the new item's position is only known after this call.
		refreshList();
		if (firstNewFile != null)
		{
			// find the index of the file to select with a list model wrapper
			ListModel listModel = elfList.getModel();
			for (int i = 0; i < listModel.getSize(); i++)
			{
				// The view index is mapped back to the model index through the JIDE wrapper, and
				// -1 means the row has no underlying model row.
				int index = ListModelWrapperUtils.getActualIndexAt(listModel, i);
				if (index >= 0 && firstNewFile.equals(fileList.get(index)))
					elfList.setSelectedIndex(i);
			}
		}
	}
	
	/**
	 * Create and initialize the source file list for this dialog.
	 * @return the finished file list created.
	 */
	private HList createFileList()
    {
        ElfFileListModel listModel = createListModel();
        String title = "Elf file association list";
        HList fileList = new ElfFileList(this, listModel, 
        	PAResourceEtoH.ElfFileAssociationDialog_ELF_FILE_ASSOCIATION_LIST);
        fileList.setCellRenderer(new ElfFileCellRenderer(this));
        return fileList;
    }
	/**
	 * Reloads the list model from <code>fileList</code> and restores the selection.
	 */
	private void refreshList()
    {
		// update list to display the changes
		listModel.removeAllElements();
		// Sorting happens before indices are recorded, so the recorded selection matches the
		// displayed order.
		Collections.sort(fileList, new NaturalOrderComparator());
		listModel.setFileList(fileList);
		int[] indices = new int[fileList.size()];
		int numSelected = 0;
        for (SelectableItem item: (AbstractList<SelectableItem>)fileList)
        {
        	listModel.addElement(item);
			if (item.getSelected() == true)
			{
				// indexOf uses equals, so with two equal items both selections map to the first
				// index.
				indices[numSelected] = fileList.indexOf(item);
				numSelected++;
			}
        }
		// trim the index array to its exact size
		int[] indicesSelected = new int[numSelected];
		System.arraycopy(indices, 0, indicesSelected, 0, indicesSelected.length);
        elfList.setSelectedIndices(indicesSelected);
        // Single selection mode is set after the saved indices are restored, so only one file can
        // be chosen from then on.
        elfList.getSelectionModel().setSelectionMode(
        	ListSelectionModel.SINGLE_SELECTION);
    }
    
    /**
     * Create and initialize the list model for this dialog.
     * @return the finished list model created.
     */
    private ElfFileListModel createListModel()
    {
        listModel = new ElfFileListModel();
        return listModel;
    }

	/**
	 * @return Returns the sourceName.
	 */
	private String getSourceName()
	{
		return sourceName;
	}
}
