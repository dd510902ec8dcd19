/*
 * Handles the browse button of a FileChooserEditor. On a click it opens a file chooser parented to
 * the enclosing JTable, starting from the editor's current value as text. An accepted choice is
 * pushed into the path field through the editor's delegate and ends editing. Otherwise the edit
 * stays open and unchanged.
 */
package ui.views.propertyeditor;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import ui.dlg.common.chooser.FileChooserDialogs;
import ui.utils.Strings;
import ui.utils.swing.button.ResourceButton3;

class BrowseButtonListener implements ActionListener {
	@Override
	public void actionPerformed(ActionEvent e) {
		Container parent = SwingUtilities.getAncestorOfClass(JTable.class, button);
		// Assumes the button sits inside a JTable when clicked; with assertions disabled a null
		// parent is passed on.
		assert parent != null;
		
		String dialogTitle = "Select a file";
		String file = editor.getCellEditorValue() != null ? editor.getCellEditorValue().toString() : null;
		Collection<String> fileTypes = null;
		boolean openFile = false;
		String chosenFile = FileChooserDialogs.chooseFile(parent, 
				dialogTitle, fileTypes, file, openFile);
		
		if (Strings.isValid(chosenFile)) {
			// The delegate's setValue writes the path into the text field, so stopCellEditing then
			// reads the new path back.
			editor.delegate.setValue(chosenFile);
			editor.stopCellEditing();
		}
	}

	BrowseButtonListener(FileChooserEditor editor, ResourceButton3 button) {
		this.editor = editor;
		this.button = button;
	}

	final ResourceButton3 button;
	final FileChooserEditor editor;
}
