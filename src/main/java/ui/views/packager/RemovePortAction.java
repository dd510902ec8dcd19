/*
 * Action labelled Remove Port that works on every abstraction definition port in the current
 * selection and is enabled only while at least one exists. For each port it first drops the port
 * from the owner's selection, then passes the port's name to PackagerActions.checkTargetItem.
 */
package ui.views.packager;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

import ui.data.ObjectType;
import ui.data.Selectable;
import ui.data.coregen.AbstractionDefinitionPort;
import ui.dlg.componenttasks.PackagerActions;
import ui.resource.ResourceStrings;
import ui.views.ViewContext2;
import ui.views.facet.action.ActionBase;

class RemovePortAction extends ActionBase
{
	final PortActions owner;

	RemovePortAction( PortActions owner, ViewContext2 context )
	{
		super( "Remove Port", context, ResourceStrings.BusDefinitionView_REMOVE_PORT );
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		// get a list of selected port
		ArrayList ports = getSelectedOfKind( ObjectType.IP_ABSTRACTION_DEFINITION_PORT );
		for( Object i : ports )
		{
			AbstractionDefinitionPort port = (AbstractionDefinitionPort)i;
			// Deselect the port before removing it
			owner.m_selection.remove( (Selectable)i, owner.ownerTable  );
			// The port is identified by name within the abstraction definition reached through the
			// owner's table.
			PackagerActions.checkTargetItem( owner.ownerTable.getDefinition().getAbstractionDefinition(), port.getName() );
		}

	}

	@Override
	public boolean isEnabled() 
	{
		// The selection is queried again on each call, so enablement follows the current
		// selection.
		return getSelectedOfKind( ObjectType.IP_ABSTRACTION_DEFINITION_PORT ).size()>0;
	}


}
