/*
 * Supplies BasePanel with the control register's model, bit table, enable checkbox and label, each
 * built from the wizard's control fields and programmed and writable flags. The wizard is stored
 * before init() runs because every factory override here reads it.
 */
package ui.dlg.efuse;

import java.awt.LayoutManager;

import ui.dlg.ibert.BasePanel;
import ui.dlg.ibert.RegisterModel;
import ui.resource.PAResourceEtoH;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.label.HLabel;

class ControlRegisterPanel
extends BasePanel
{
	final EFuseWizard wizard;
	
	public ControlRegisterPanel(EFuseWizard wizard, LayoutManager layout) {
		super(layout);
		this.wizard = wizard;	
		init();
	}	


	@Override
	protected RegisterModel createModel() {
		// The model gets the control fields together with the programmed and writable flags of the
		// register.
		return new RegisterModel(wizard.controlFields, wizard.controlProgrammed, wizard.controlWritable);
	}


	@Override
	protected ExtendedTable createTable() {
		String name = "Control Register Table";
		ExtendedTable et;
		et= new ControlRegisterTable(this, PAResourceEtoH.EFuseWizard_CONTROL_REGISTER_TABLE);
		// The table is initialized here so the panel receives it ready for use.
		et.initTable();
		return et;
	}

	@Override
	protected ResourceCheckBox createCheckBox() {
		ResourceCheckBox cb;
		cb = new ResourceCheckBox("Enable control register programming", false, PAResourceEtoH.EFuseWizard_ENABLE_CONTROL_REGISTER_PROGRAMMING);

		// For a programmed register the box is forced on and hidden, matching the same step on
		// ControlRegisterPage.
		if (wizard.controlProgrammed) {//has been burnt, select and hide the checkbox
			cb.setSelected(true);
			cb.setVisible(false);
		}
		return cb;
	}

	@Override
	protected HLabel createLabel() {
		// Stays null for an unprogrammed register; for a programmed one, the text depends on
		// whether the register can still be written.
		HLabel hl = null;
		if (wizard.controlProgrammed) {
			if (wizard.controlWritable) {
				hl = new HLabel("Enable control register programming", PAResourceEtoH.EFuseWizard_ENABLE_CONTROL_REGISTER_PROGRAMMING);
			}
			else {
				hl = new HLabel("Writing control register is disabled", PAResourceEtoH.EFuseWizard_WRITING_CONTROL_REGISTER_DISABLED);
			}
		}
		return hl;
	}
}
