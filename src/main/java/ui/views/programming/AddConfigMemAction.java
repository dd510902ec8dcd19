/*
 * Lets the user attach a configuration memory part to a lab device, then starts a background task
 * that creates it. canRun looks at every device from LabTools.getDevices(true) for one that
 * supports configuration memory but has none yet. canShow and run take the selected device, or the
 * primary one if none is selected, and store it in the device field. On OK, run passes itself to
 * ProgramConfigMemTask, which reads that field. createDeviceMenuItems builds the per-device menu
 * used by ProgramDebugMenuAction.
 */
package ui.views.programming;

import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JOptionPane;

import ui.actions.MenuItem;
import ui.data.labtools.LabDevice;
import ui.data.labtools.LabTools;
import ui.data.labtools.hwconfig.CfgMemPart;
import ui.data.labtools.hwconfig.CfgMemDevice;
import ui.dlg.common.TaskDialog;
import ui.dlg.efuse.SelectCfgMemPartDialog;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.utils.swing.MessageDialogs;
import ui.views.ViewContext2;
import ui.views.commands.base.ViewCommand;

public class AddConfigMemAction extends ViewCommand {

	/**
	 * Device the command acts on, written by canShow and run and read by ProgramConfigMemTask
	 * through its owner reference.
	 */
	protected LabDevice device;

	public AddConfigMemAction(ViewContext2 context) {
		super(context);
	}

	/**
	 * Enable the command if there are eligible devices to add, does not change
	 * regardless of the current selection.
	 */
	public boolean canRun() {
		ArrayList<LabDevice> d = LabTools.getDevices(true);
		for (LabDevice ld : d) {
			if (ld.supportsConfigMemory()) {
				CfgMemDevice cfgMemDev = ld.getHwCfgMem();
				if (cfgMemDev == null) {
					return true;
				}
			}
		}
		return false;
	}
	
	public boolean canShow() {
		this.device = LabTools.getSelectedDevice(context);
		if (this.device == null) {
			this.device = LabTools.getPrimaryDevice();
		}
		return (this.device!=null && this.device.supportsConfigMemory());
	}
	
	public void run() {
		if (!canRun()) {
			return;
		}

		device = LabTools.getSelectedDevice(context);
		if (device == null) {
			device = LabTools.getPrimaryDevice();
		}
		// Reached only when there is neither a selected device nor a primary device.
		if (device == null) {			
	        MessageDialogs.showMessage(context.getTopLevelFrame(),
					"Cannot locate a valid programmable device", "No programmable device", JOptionPane.ERROR_MESSAGE);
			return;			
		}
		
		SelectCfgMemPartDialog dlg = new SelectCfgMemPartDialog(context,false,device,true);
		dlg.showDialog();
		if (dlg.isOK()) {
			LabDevice parentDevice = dlg.getDevice();
			// The dialog may hand back a device other than the one passed in, so the field takes
			// the dialog's choice before the task reads it.
			this.device = dlg.getDevice();
			final CfgMemPart cfgMem = dlg.getSelectedConfigMem();
			
			if ((parentDevice != null) && (cfgMem != null)) {
				this.device = parentDevice;

				final ProgramConfigMemTask task = new ProgramConfigMemTask(this,
						cfgMem);
				TaskDialog dialog = new TaskDialog(m_mainWindow, task);
				dialog.startLongTask();
			}
		}		
	}
	
	/**
	 * Adds one item for each device from getAllDevices whose getHwCfgMem is null, with no
	 * supportsConfigMemory check. A null context gives an empty list.
	 */
	public static Collection createDeviceMenuItems(ViewContext2 context) {
		
		ArrayList list = new ArrayList();
		if (context == null) {
			return list;
		}
		ArrayList<LabDevice> devices = LabTools.getAllDevices();
		for (LabDevice device: devices) {
			CfgMemDevice cfgMemDevice = device.getHwCfgMem();
			if (cfgMemDevice == null) {
				MenuItem mi = new MenuItem(device.getName(),
						HIcon.DEVICE , (HResource)null);
				mi.addActionListener(new ConfigMemDeviceListener(context,device));
				list.add(mi);
			}
		}
		return list; 
	}
	
	public String getHandlerName() {
		return "AddCfgMem";
	}

}
