/*
 * Combo box of interfaces that a new interface definition can extend.
 * InterfaceDefinitionDialog.getTypeCombo fills it from CoregenLookup.pairInterfacesWithDefs. Items
 * of the imported BusInterface type show the BUSNET icon, and other items fall back to HComboBox's
 * icon.
 */
package ui.dlg.definition.create;

import java.util.Iterator;

import ui.data.coregen.BusInterface;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.utils.swing.combobox.HComboBox;

class ExtendingInterfaceComboBox extends HComboBox
{
	final InterfaceDefinitionDialog owner;
	
	ExtendingInterfaceComboBox(InterfaceDefinitionDialog owner, String tooltip, Iterator iterator, HResource tooltipResource)
	{
		super(tooltip, iterator, tooltipResource);
		this.owner = owner;
	}
	
	@Override
	protected HIcon getIconForObject(Object object)
	{
		if (object instanceof BusInterface)
		{
			return HIcon.BUSNET;
		}

		return super.getIconForObject(object);
	}
}
