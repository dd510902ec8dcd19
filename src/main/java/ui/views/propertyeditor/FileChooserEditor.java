/*
 * Builds the file-path cell editor: a panel with an editable path field in the centre and a square
 * browse button on its right.
 */
package ui.views.propertyeditor;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JPanel;

import ui.frmwork.resource.HResource;
import ui.utils.swing.button.ResourceButton3;
import ui.utils.swing.textfield.ResourceTextField;

public class FileChooserEditor extends CellEditorBase {
    ResourceTextField pathField;

    public FileChooserEditor() {
		super();

		JPanel panel = new JPanel(new BorderLayout(2, 0));
		pathField = new ResourceTextField((HResource) null);
		panel.add(pathField, BorderLayout.CENTER);
		
		ResourceButton3 browseButton = new ResourceButton3((HResource) null);
		browseButton.addActionListener(new BrowseButtonListener(this, browseButton));
		int h = pathField.getPreferredSize().height;
		// Makes the button square, with each side equal to the field's preferred height.
		browseButton.setPreferredSize(new Dimension(h, h));
		panel.add(browseButton, BorderLayout.EAST);
		
		pathField.setEditable(true);
		pathField.addKeyListener(new EnterKeyListener(this));
		
		// Text is moved in and out through FileCellEditor, while the panel is what the table
		// shows.
		delegate = new FileCellEditor(this);
		editorComponent = panel;
    }
}
