/*
 * Bus parameter facet table for the bus dialog. After its base handling of each Tcl event, it
 * rebuilds the dialog's recommended tree when a packager object is added, changed or deleted.
 */
package ui.dlg.definition.create;

import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.RDITclEventType;
import ui.views.ViewContext2;
import ui.views.packager.IpPackagerView;
import ui.views.packager2.BusParameterFacetTable;

class TclEventView extends BusParameterFacetTable {
	final BusDialog dialog;

	TclEventView(BusDialog busDialog, ViewContext2 context, IpPackagerView parent) {
		super( context, parent );
		dialog = busDialog;
	}

	@Override
	public void handleTclEvent( HTclEvent event ) {
        // Call the super method to handle what it needs to.
        super.handleTclEvent(event);
        
		switch ( (RDITclEventType) event.getType() ) {
			case PACKAGER_OBJECT_ADD:
			case PACKAGER_OBJECT_CHANGE:
			case PACKAGER_OBJECT_DELETE:
				// There is no refresh before the dialog has a bus interface, and the switch
				// ignores all other event types.
				if ( this.dialog.busInterface == null ) {
					return;
				}
				this.dialog.refreshRecommendedTree();
		}
	}
}
