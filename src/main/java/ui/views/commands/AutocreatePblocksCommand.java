package ui.views.commands;

import java.util.Iterator;

import ui.data.PhyBlock;
import ui.dlg.export2.AutoCreatePblocksDialog;
import ui.views.ViewContext;

/** Command that opens the Autocreate Pblocks dialog.
 */
public class AutocreatePblocksCommand extends FloorplanBaseCommand {
	/** Command constructor.
	 * @param page the tab owning this command. */
	public AutocreatePblocksCommand(ViewContext page) {
		super(page);
	}//AutocreatePblocksCommand

	@Override
	public boolean canRun() {
		// Enabled only if some pblock from getBlockIterator(true) has at least one module; with no
		// floorplan it stays disabled.
		if (getFloorplan() != null) {
			for (Iterator it = getFloorplan().getBlockIterator(true); it.hasNext();) {
				PhyBlock pb = (PhyBlock) it.next();
				if (pb.getInstanceCount() > 0)
					return true;
			}
		}
		return false;
	}//canRun

	@Override
	public boolean canShow() {
		return !m_project.isFloorplanDisabled() && !projectTab.getDesign().isEmpty();
	}//canShow

	@Override
	public String getHandlerName() {
		return "AutocreatePblocks";
	}//getHandlerName

	@Override
	public void run() {
		// Stops before the dialog opens when the floorplan is not editable.
		if (!floorplanTab.checkEditable())
			return;

		new AutoCreatePblocksDialog(floorplanTab).showDialog();
	}//run
}//class AutocreatePblocksCommand
