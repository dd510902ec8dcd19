/*
 * Dialog for adding a name/value pair to a NameValueListPanel or editing the selected pair. In
 * edit mode it prefills the fields from the selected entry in the panel's m_values. OK stays
 * disabled until the name is valid and, when editing, until something has changed. On OK the new
 * entry is inserted into the panel; when replacing, the old selected entry is removed afterwards.
 */
package ui.dlg.designs;

import java.awt.Component;
import java.util.Iterator;

import javax.swing.JOptionPane;

import ui.data.rtl.NameValue;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.GridPanel;
import ui.frmwork.resource.HResource;
import ui.resource.PaResourceKeys;
import ui.utils.Strings;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.textfield.ResourceTextField;

class NameValueEditDialog extends AbstractInfoDialog {
	private ResourceTextField nameField;

	private ResourceTextField valueField;

	private int selectedIndex;

	private NameValue originalValue;

	private boolean editing;

	final NameValueListPanel parentPanel;

	NameValueEditDialog(NameValueListPanel parentPanel, boolean editing) {
		super(parentPanel.owner, editing ? "Edit Value" : "Add Value");
		this.parentPanel = parentPanel;
		this.editing = editing;
		init();
		updateOkButton();
	}

	protected String getInfoText() {
		return editing ? "Edit name and value." : "Define name and value.";
	}

	protected HResource getInfoResource() {
		return editing ? PaResourceKeys.NameValuePanel_EDIT_NAME_AND_VALUE
				: PaResourceKeys.NameValuePanel_DEFINE_NAME_AND_VALUE;
	}

	protected Component createActionContent() {
		GridPanel dialogPanel = new GridPanel();

		if (editing) {
			// Edit mode needs a selection; the selected index picks the entry whose name and value
			// prefill the fields.
			selectedIndex = parentPanel.getSelectedIndex();
			originalValue = (NameValue) parentPanel.m_values.get(selectedIndex);
		}

		nameField = dialogPanel.createTextField(0, 0, "Name: ",
				editing ? originalValue.getName() : "", PaResourceKeys.NameValuePanel_NAME,
				true, true);
		valueField = dialogPanel.createTextField(0, 1, "Value: ",
				editing ? originalValue.getValue() : "", PaResourceKeys.NameValuePanel_VALUE,
				true, true);

		nameField.addKeyListener(new EditDialogKeyListener(this));
		valueField.addKeyListener(new OpenDesignKeyReleaseAdapter(this));
		return dialogPanel;
	}

	/**
	 * For example, editing A=1 without changes leaves OK disabled; changing the value to 2 enables
	 * it as long as the name is valid.
	 */
	final void updateOkButton() {
		if (!editing)
			m_okButton.setEnabled(Strings.isValid(nameField.getText()));
		else if (originalValue.getName().equals(nameField.getText())
				&& originalValue.getValue().equals(valueField.getText()))
			m_okButton.setEnabled(false);
		else
			m_okButton.setEnabled(Strings.isValid(nameField.getText()));
	}

	private boolean findExistingName() {
		NameValue nameValue;
		for (Iterator x = parentPanel.m_values.iterator(); x.hasNext();) {
			nameValue = (NameValue) x.next();
			// Names must match exactly; a match also selects that entry in the panel's list, and
			// onOK then reads it back through getSelectedIndex.
			if (nameValue.getName().equals(nameField.getText())) {
				parentPanel.getList().setSelectedIndex(
						parentPanel.m_values.indexOf(nameValue));
				return true;
			}
		}
		return false;
	}

	public void onOK() {
		NameValue nameValue;

		if (!editing && findExistingName()) { //is in Add mode but name already
											  // exists
			if (valueField.getText().equals(
					((NameValue) parentPanel.m_values
							.get(parentPanel.getSelectedIndex())).getValue())) {
				//is the same as existing value
				super.onCancel();
				// The same name with the same value changes nothing, so the dialog closes as if
				// cancelled.
				return;
			} else {
				int result = MessageDialogs.showOptionsDialog(getParent(),
						"OK to replace the existing value?", "Name Already Exists",
						JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
				if (result != JOptionPane.YES_OPTION) {
					return;
				}

				// Accepting turns the add into a replace of the entry that findExistingName
				// selected, so the steps below insert after it and then remove it.
				editing = true;

			}
		}

		// A value that Strings.isValid rejects is dropped, and the pair is stored as a name only.
		if (Strings.isValid(valueField.getText()))
			nameValue = new NameValue(nameField.getText(), valueField.getText());
		else
			nameValue = new NameValue(nameField.getText());

		parentPanel.insertValue(nameValue, editing);

		super.onOK();

		// Removal happens after insertion, so the new entry takes the old one's place; editing B
		// in [A=1, B=2] to 3 gives [A=1, B=2, B=3] and then [A=1, B=3].
		if (editing)
			parentPanel.removeSelectedElements();
	}
}
