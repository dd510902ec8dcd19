/*
 * Modal dialog that asks the user to pick one target file set for files whose type is being
 * changed. It shows the given sets in a single-selection list and explains the required move in
 * its info text. On OK it keeps the chosen set for getSelectedSet; if nothing is chosen, it shows
 * a message and stays open.
 */
package ui.dialog;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.DefaultListSelectionModel;
import javax.swing.JList;
import javax.swing.ListSelectionModel;

import ui.data.design.DesignGroup;
import ui.data.design.SourceFile;
import ui.dlg.common.GridPanel;
import ui.dlg.common.AbstractInfoDialog;
import ui.frmwork.resource.HResource;
import ui.resource.PAResourceEtoH;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.list.HList;
import ui.views.ViewContext2;

public class FileSetChooserDialog extends AbstractInfoDialog {

	public FileSetChooserDialog(ViewContext2 viewContext, Collection sets, ArrayList files, String setTypeName) {
		super(viewContext.getTopLevelFrame(), "Choose " + setTypeName + " Set");
		fileSets = sets;
		selectedFiles = files;
		setType = setTypeName;
		init();
	}

	@Override
	protected String getInfoText() {
		String s;
		// Two or more files get plural wording; otherwise the first file is named, so the list
		// needs at least one SourceFile or get(0) throws. For example, a setType of "Test" reads
		// "... to a test, ...".
		if (selectedFiles.size() > 1)
			s = "In order to change the selected files to " + setType.toLowerCase() + ", \n" + "you will need to move them to a " + setType.toLowerCase() + " set. \n" + "Please choose one from the list below.";
		else
			s = "In order to change '" + ((SourceFile) selectedFiles.get(0)).getName() + "' to a " + setType.toLowerCase() + ", \n" + "you will need to move it to a " + setType.toLowerCase() + " set. \n" + "Please choose one from the list below.";
		return s;
	}

	@Override
	protected HResource getInfoResource() {
		 String s = "In order to change the selected files, you will need to move them to one of the valid file set types. Please choose one from the list below.";
		 return PAResourceEtoH.FileSetChooserDialog_IN_ORDER_TO_CHANGE_SELECTED_FILES;
	}

	@Override
	protected Component createActionContent() {
		String s = "File Sets";
		Object obj = getBorderedPanel(setType + " Sets");
		String s1 = "File Sets List";
		// Sets appear in the collection's iteration order; each element must be a DesignGroup, or
		// toArray throws ArrayStoreException.
		fileSetList = new HList(fileSets.toArray(new DesignGroup[fileSets.size()]),PAResourceEtoH.FileSetChooserDialog_FILE_SETS_LIST);
		HScrollPane scrollPane = new HScrollPane(fileSetList);
		DefaultListSelectionModel selectionModel = new DefaultListSelectionModel();
		// At most one file set can be chosen.
		selectionModel.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// Changes to the lead and anchor indices are not reported in selection events.
		selectionModel.setLeadAnchorNotificationEnabled(false);
		fileSetList.setSelectionModel(selectionModel);
		((GridPanel) (obj)).addComponent(0, 0, scrollPane, true);
		return ((Component) (obj));
	}

	@Override
	public void onOK() {
		DesignGroup chosenSet = (DesignGroup) fileSetList.getSelectedValue();
		// With no selection, the return skips super.onOK, so the dialog stays open and selectedSet
		// keeps its previous value.
		if (chosenSet == null) {
			MessageDialogs.showTypedMessage(this, "Please select a " + setType.toLowerCase() + " set from the list.", "Choose " + setType + " Set", 0);
			return;
		} else {
			selectedSet = chosenSet;
			super.onOK();
			return;
		}
	}

	/**
	 * Null until OK succeeds with a set chosen.
	 */
	public DesignGroup getSelectedSet() {
		return selectedSet;
	}

	private JList fileSetList;
	private Collection fileSets;
	private ArrayList selectedFiles;
	private DesignGroup selectedSet;
	private String setType;
}
