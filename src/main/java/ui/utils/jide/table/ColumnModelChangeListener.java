/*
 * Follows a table's "columnModel" property so the owning ColumnChooserCustomizer stays registered
 * on whichever column model is current. It unhooks the owner from the old model and hooks it onto
 * the new one; the instanceof checks also skip null values.
 */
package ui.utils.jide.table;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.table.TableColumnModel;

class ColumnModelChangeListener implements PropertyChangeListener 
{
	final ColumnChooserCustomizer owner;
	
	ColumnModelChangeListener(ColumnChooserCustomizer _owner)
	{ owner = _owner; }

	public void propertyChange(PropertyChangeEvent evt) 
	{
		if (evt.getOldValue() instanceof TableColumnModel)
			((TableColumnModel)evt.getOldValue()).
					removeColumnModelListener(owner);			
		if (evt.getNewValue() instanceof TableColumnModel)
			((TableColumnModel)evt.getNewValue()).
					addColumnModelListener(owner);			
	}
}
