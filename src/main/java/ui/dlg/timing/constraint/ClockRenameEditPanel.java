/*
 * Edit dialog for an existing auto-derived clock rename. It reuses the rename dialog, but supplies
 * ClockRenameEditCreationPanel as its editor, along with its own info text and resource.
 */
package ui.dlg.timing.constraint;

import ui.frmwork.resource.HResource;
import ui.resource.PAResourceEtoH;
import ui.views.ViewContext2;

public class ClockRenameEditPanel extends GeneratedClockRenameDialog {

	public ClockRenameEditPanel(ViewContext2 viewContext, PanelContext panelContext, boolean fromRename) {
		super(viewContext, panelContext, fromRename);
	}

	/**
	 * Reloads the clock list only when the editor is a ClockRenameCreationPanel or a subclass of
	 * it; any other editor is left unchanged.
	 */
	@Override
	public void updateClockName() {
		if (this.editor instanceof	ClockRenameCreationPanel)
			((ClockRenameCreationPanel)this.editor).reloadClocks();
	}
	  
	@Override
	protected String getInfoText() {
		return "Rename Vivado auto-derived clocks on Clock Modifying Block (CMB) outputs such as MMCM, PLL, GT, or BUFR. Clock renaming is achieved " +
				"using the 'create_generated_clock' command. Timing constraints referring directly to the original clock name will be invalidated.";
	}
	
	@Override
	protected HResource getInfoResource() {
		return PAResourceEtoH.GeneratedClockRenameEditPanel_RENAME_VIVADO_AUTO_DERIVED_CLOCKS_ON;
	}

	@Override
	protected AbstractPanel createEditor() {
		 return new ClockRenameEditCreationPanel(this);
	}
	

}
