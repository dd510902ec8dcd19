/*
 * Name field of a properties view that marks the view modified on any change to its document.
 */
package ui.views;

import javax.swing.event.DocumentEvent;

import ui.frmwork.resource.HResource;
import ui.utils.swing.textfield.IconTextField;

/**
 * The name field at the top of a properties view. While it is editable, every edit of the name
 * marks the view modified, so the new name is applied with the other changes.
 */
class ModifiableTextField extends IconTextField {
	final PropertiesView2 view;

	ModifiableTextField(PropertiesView2 view, HResource resource) {
		super(resource);
		this.view = view;
	}

	@Override
	public void documentChanged(DocumentEvent e) {
		// Any change sets the flag, and nothing here clears it; the view has to clear it after it
		// applies or drops the changes.
		view.setModifiedState(true);
	}
}
