/*
 * Combo box of experiment runs that shows each run with the icon the view context gives it, and
 * one fixed icon for any other entry.
 */
package ui.dlg.export;

import ui.data.experiment.ExperimentRun;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.utils.swing.combobox.HComboBox;

@SuppressWarnings("serial")
class RunComboBox extends HComboBox {
	
	final ExportLabEditionDialog dialog;
	
	RunComboBox(ExportLabEditionDialog dialog, String caption, HResource resource) {
		super(caption, resource);
		
		this.dialog = dialog;
	}
	@Override
	protected HIcon getIconForObject(Object obj) {
		if (obj instanceof ExperimentRun)
			return dialog.viewContext.getHIconForObject((ExperimentRun)obj);
		else 
			return HIcon.XILINX;
	}

};
