/*
 * List chooser for properties whose list shows the given items followed by properties the user
 * defines in the dialog. Apply opens a define-property dialog seeded with the current filter text.
 * A property it returns is appended to the added list, and its name is put into the filter field.
 * The Apply button is shown only when HSystem.showBDFindButton allows it.
 */
package ui.dlg.common;

import java.awt.Dialog;
import java.awt.Dimension;
import java.util.AbstractList;
import java.util.ArrayList;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import ui.dlg.finder.NamedValue;
import ui.utils.HSystem;
import ui.utils.swing.SwingUtils;

public class FilterPropertyDialog extends ListChooserDialog
{
	// ------------------------------------------------------------------------
	public FilterPropertyDialog(Dialog parent, String title, AbstractList objects,
															ArrayList properties, int help)
	{
		super(parent, title, objects, properties, help);
		if (m_applyButton != null)
			m_applyButton.setVisible(HSystem.showBDFindButton());
	}

	@Override
	public Dimension getPreferredSize()
		{ return SwingUtils.scaleSize(new Dimension(400, 500)); }

	@Override
	protected void createListModel()
		{ listModel = new PropertyListModel(this); }

	@Override
	public void onCancel()
		{ super.onCancel(); }

	@Override
	protected void onApply()
		{ SwingUtilities.invokeLater(() -> defineProperty()); }
	
	// ------------------------------------------------------------------------
	private void defineProperty()
	{
		DefinePropertyDialog dlg = new DefinePropertyDialog(this, "Define Property", 
			getFilterText(), primaryItems, secondaryItems);
		dlg.showDialog();
		if (dlg.isOK())
		{
			NamedValue property = dlg.getProperty();
			if (property != null)
			{
				secondaryItems.add(property);
				((Filterable) list).getFilterField().getTextField().setText(property.getName());
			}
		}
	}
	
	// ------------------------------------------------------------------------
	public ArrayList getAddedProperties()
		{ return secondaryItems; }

	/**
	 * Returns an empty string when the list has no filter field or the field has no text
	 * component.
	 */
	private String getFilterText()
	{
		if ((((Filterable) list).getFilterField() != null))
		{
			JTextField text = ((Filterable) list).getFilterField().getTextField();
			if (text != null)
				return text.getText();
		}
		return "";
	}
}
