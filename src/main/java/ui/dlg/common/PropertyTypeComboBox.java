/*
 * Non-editable combo box listing the four PropertyType constants for DefinePropertyDialog, which
 * reads the selection back as a PropertyType. A selected constant is displayed by its own caption.
 */
package ui.dlg.common;

import ui.frmwork.resource.HResource;
import ui.utils.swing.combobox.HComboBox;

class PropertyTypeComboBox extends HComboBox
{
	public PropertyTypeComboBox(DefinePropertyDialog parent, String name, HResource resource)
	{	
        super(name, resource);

        owner = parent;
        
        // Not editable, so the user can only pick one of the listed types and cannot type a value.
        setEditable(false);
        
        addTypeItems();
    }

	private void addTypeItems()
	{
		addItem(PropertyType.STRING_TYPE);
		addItem(PropertyType.BOOL_TYPE);
		addItem(PropertyType.INT_TYPE);
		addItem(PropertyType.DBL_TYPE);
	}

	@Override
	protected String getSelectedCaption(Object selectedObject)
	{
		if (selectedObject instanceof PropertyType)
		{
			return ((PropertyType) selectedObject).toString();
		}
		
		return super.getSelectedCaption(selectedObject);
	}
	
	final DefinePropertyDialog owner;
}
