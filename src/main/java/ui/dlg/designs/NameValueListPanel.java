package ui.dlg.designs;

import java.awt.Dialog;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;

import ui.data.rtl.NameValue;
import ui.data.rtl.NameValueIter;
import ui.frmwork.resource.HResource;
import ui.resource.PaResourceKeys;
import ui.utils.swing.panel.ListEditorPanel2;

/** Editable list of name/value pairs. */
public class NameValueListPanel extends ListEditorPanel2 {

	/**
	 * Mirrors the list model in the same order. Every change must update both.
	 */
	ArrayList m_values;

	Dialog owner;

	/**
	 * Construct a NameValueListPanel.
	 * @param owner the parent Dialog
	 * @param listCaption the caption of the list
	 * @param values the values associated with this panel
	 * @param resource a resource descriptor
	 */
	public NameValueListPanel(Dialog owner, String listCaption,
			NameValueIter values, HResource resource) {

		super(listCaption, resource);
		this.owner = owner;

		// Filled before init() so the list model built from m_values starts with these values.
		m_values = new ArrayList();
		while (values.hasNext())
			m_values.add(values.next());

		init();
	}

	/**
	 * Creates a model which holds a list of NameValues
	 **/
	protected DefaultListModel createListModel() {
		DefaultListModel model = super.createListModel();

		for (Iterator i = m_values.iterator(); i.hasNext();) {
			model.addElement((NameValue) i.next());
		}

		return model;
	}

	/** Un-select all items and load new values. */
	public void loadValues(NameValueIter values) {
		// Both the backing list and the model are cleared and refilled together.
		m_values.clear();
		getListModel().clear();
		while (values.hasNext()) {
			NameValue nameValue = values.next();
			m_values.add(nameValue);
			getListModel().addElement(nameValue);
		}
	}

	protected DefaultListCellRenderer createCellRenderer() {
		return new NameValueCellRenderer();
	}

	protected boolean hasEditButton() {
		return true;
	}

	protected boolean hasMoveButtons() {
		return false;
	}

	protected void onAdd() {
		NameValueEditDialog dialog = new NameValueEditDialog(this, false);
		dialog.showDialog();
	}

	protected String getAddLabel() {
		String tipOrCaption = "Add Value";
		return tipOrCaption;
	}

	protected HResource getAddDescription() {
		String tipOrCaption = "Add Value";
		return PaResourceKeys.NameValuePanel_ADD_VALUE;
	}

	protected void onEdit() {
		NameValueEditDialog dialog = new NameValueEditDialog(this, true);
		dialog.showDialog();
	}

	/** Inserts the value after the current selection when editing, otherwise
	 * appends it. **/
	final void insertValue(NameValue nameValue, boolean currentlyEditing) {
		if (currentlyEditing) {
			// Edit mode inserts just after the selection, and the edit dialog then removes the
			// selected old entry. For example, with index 2 selected, the new value goes to 3, the
			// old one at 2 is removed, and the new one ends at 2.
			getListModel().add(getSelectedIndex() + 1, nameValue);
			m_values.add(getSelectedIndex() + 1, nameValue);
		} else {
			getListModel().addElement(nameValue);
			m_values.add(nameValue);
		}
	}

	protected void removeSelectedElements() {
		// Each selected value is removed by equality from both the model and m_values.
		for (Iterator i = getList().getSelectedValuesList().iterator(); i
				.hasNext();) {
			Object o = i.next();
			getListModel().removeElement(o);
			m_values.remove(o);
		}
	}

	/**
	 * Returns the live backing list, so callers' changes affect the panel.
	 */
	public ArrayList getValues() {
		return m_values;
	}
}
