/*
 * Floorplan command that opens PblockPlacerDialog on the floorplan tab. It is shown only for
 * projects that are not pin-planning, with a design that is neither elaborated nor empty. It is
 * enabled only when the top block has at least one child block, and it does nothing when
 * promptIfStale returns false.
 */
package ui.views.commands;

import ui.dlg.export2.PblockPlacerDialog;
import ui.views.ViewContext;

public class PlacePblocksCommand extends FloorplanBaseCommand {

   	public PlacePblocksCommand( ViewContext mainWindow ) {
		super( mainWindow );
	}

	@Override
	public boolean canRun() {
		return getFloorplan().getTopBlock().blockCount() > 0;
	}

	@Override
	public boolean canShow() {
		return !m_project.isPinPlanning() && 
				!mainWindowContext.getDesign().isElaborated()
				&& ! mainWindowContext.getDesign().isEmpty();
	}

	@Override
	public void run() {
		if ( ! floorplanTab.promptIfStale() )
			return;
		new PblockPlacerDialog( floorplanTab ).showDialog();	
	}

	@Override
	public String getHandlerName() {
		return( "PlacePblocks" );
	}
}
