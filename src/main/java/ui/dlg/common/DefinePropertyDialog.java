/*
 * Dialog that asks for a new property name and a value type, and on OK yields a NamedValue when
 * the name passes validation and clashes with no existing name. Names are stored upper-cased.
 * Duplicates are checked against two lists copied in the constructor: plain names in defMods and
 * NamedValue entries in propMods. After Cancel, getProperty returns null, and both OK and Cancel
 * release the lists through cleanup before closing.
 */
package ui.dlg.common;

import java.awt.Component;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JOptionPane;

import ui.data.common.Attr;
import ui.dlg.finder.NamedValue;
import ui.frmwork.resource.HResource;
import ui.resource.RdiResource;
import ui.utils.Strings;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.textfield.ResourceTextField;

public class DefinePropertyDialog extends AbstractInfoDialog
{
	public DefinePropertyDialog(Component parent, String title, String property, 
			ArrayList defMods, ArrayList propMods)
	{
		super(parent, title);
		
		// A missing or invalid initial name becomes an empty string, so the name field starts
		// blank.
		if (Strings.isValid(property))
		{	
			m_propertyName = property.toUpperCase();
		}
		else
		{	
			m_propertyName = "";
		}
		
		// Copies are taken, so later changes to the caller's lists do not affect the duplicate
		// check.
		m_defMods.addAll(defMods);
		m_propMods.addAll(propMods);
		
		init();				
	}

	@Override
	protected String getInfoText() 
	{		
		return "Specify property name and type";
	}
	
	@Override
	protected HResource getInfoResource() 
	{		
		return RdiResource.DefineFinderPropDialog_SPECIFY_PROPERTY_NAME_AND_TYPE;
	}
	
	@Override
	protected Component createActionContent() 
	{		
		GridPanel content = new GridPanel(false, new Insets(3, 3, 3, 3));		
		int iRow = 0;
				
		m_name = content.createTextField(0, iRow++, "Property name:", m_propertyName, 
				RdiResource.DefineFinderPropDialog_PROPERTY_NAME, true, true);
		
		content.createLabel(0, iRow, "Type:", RdiResource.DefineFinderPropDialog_TYPE);
		m_typeList = new PropertyTypeComboBox(this, "Type", RdiResource.DefineFinderPropDialog_TYPE);
		content.addComponent(1, iRow++, m_typeList, true);
		
		return content;
	}
	
	public String getPropertyName()
	{
		return m_propertyName;
	}
	
	public int getSelectedType()
	{
		Object selected = m_typeList.getSelectedItem();
		if (selected instanceof PropertyType)
		{
			return ((PropertyType)selected).getType();
		}		
		
		// Falls back to the string type when nothing is selected, or when the selection is not a
		// PropertyType.
		return Attr.STRING;
	}
	
	public NamedValue getProperty()
	{
		return m_property;
	}
	
	@Override
	public void cleanup()
	{
		m_defMods = null;
		m_propMods = null;
		
		super.cleanup();
	}
	
	@Override
	public void onCancel()
	{
		m_property = null;
		
		cleanup();
		super.onCancel();
	}
	
	@Override
	public void onOK()
	{
		if (isNameValid())
		{
			if (!isNameDuplicate())
			{
				// isNameValid has just replaced m_propertyName with the trimmed, upper-cased
				// entry.
				m_property = new NamedValue(m_propertyName, getSelectedType());
				
				cleanup();
				super.onOK();
			}
			else
			{
				MessageDialogs.showMessage(this, "Property name is existed.", 
						"Define Property", JOptionPane.ERROR_MESSAGE);
			}
		}
		else
		{
			MessageDialogs.showMessage(this, "Property name is not valid." +
					" Property name should contain at least one alphabet and no white space.", 
					"Define Property", JOptionPane.ERROR_MESSAGE);
		}
	}
	
	/**
	 * Validates the entered name and stores it in upper case.
	 */
	private boolean isNameValid()
	{
		// Example: "  abc1 " trims to "abc1", has a letter and no space, and is stored as "ABC1".
		// "my prop" is rejected for its space and "123" for lacking a letter. m_propertyName
		// changes only on success.
		String propertyName = m_name.getText().trim();
		if(Strings.isValid(propertyName) && 
				Strings.containsAlpha(propertyName) && 
				!Strings.containsWhitespace(propertyName))
		{	
			m_propertyName = propertyName.toUpperCase();
			return true;
		}
		
		return false;		
	}

	private boolean isNameDuplicate()
	{
		// Comparison is exact and case-sensitive against the upper-cased name. defMods must hold
		// Strings and propMods must hold NamedValues, or the casts in these loops throw
		// ClassCastException.
		for (String name : (ArrayList<String>) m_defMods)
		{
			if (name.compareTo(m_propertyName) == 0)
			{
				return true;
			}
		}
		
		for (NamedValue property : (ArrayList<NamedValue>) m_propMods)
		{			
			if (property.getName().compareTo(m_propertyName) == 0)
			{
				return true;								
			}
		}
		
		return false;
	}
	
	// Members
	private ArrayList m_defMods = new ArrayList();
	private ArrayList m_propMods = new ArrayList();
	
	private String m_propertyName;
	private ResourceTextField m_name;
	private HComboBox m_typeList;
	
	private NamedValue m_property;
}
