/*
 * Creates a new peripheral IP in the background from the values held by the wizard pages. It
 * creates the IP and adds each configured interface, copying the data width, register count or
 * memory size wherever they differ. It then generates the chosen outputs and writes the IP. A
 * single ok flag carries failure forward: after an error dialog the later steps are skipped, but
 * the selected outcome still runs and receives ok. runTask stores the peripheral and the chosen
 * outcome in fields, and endTask reads them afterwards.
 */
package ui.dlg.ipwizard;

import java.util.Vector;

import javax.swing.JOptionPane;

import ui.PlanAhead;
import ui.cmd.DesignCommands;
import ui.data.coregen.BusInterface;
import ui.data.coregen.BusParameter;
import ui.data.coregen.IPComponentDefinition;
import ui.data.coregen.ProjectCommands;
import ui.dlg.common.TaskDialog;
import ui.project.Project;
import ui.ptgen.PeripheralApi;
import ui.utils.Strings;
import ui.utils.swing.MessageDialogs;

/**
 * Background task that creates a peripheral IP.
 */
class PeripheralCreationTask extends ui.views.messages.BackgroundTask {
	final CreatePackageIpWizard wizard;
	/**
	 * Set by runTask and read later by endTask.
	 */
	protected IPComponentDefinition peripheral;
	protected int outcome;

	PeripheralCreationTask(CreatePackageIpWizard wizard) {
		this.wizard = wizard;
	}

	/**
	 * Gets the task title.
	 */
	@Override
	public String getTaskTitle() {
		return "Create Peripheral IP";
	}

	/**
	 * Gets the task initial message.
	 */
	@Override
	public String getTaskInitialMessage() {
		return "Creating new peripheral...";
	}

	/**
	 * Runs the task.
	 */
	@Override
	public void runTask() {
		super.runTask();
		// The created IP takes its vendor, root path, name, version and location from the output
		// page.
		peripheral = DesignCommands.createPeripheral(wizard.outputPage.getVendor(), wizard.outputPage.getIpRootPath(), wizard.outputPage.getIpName(), wizard.outputPage.getVersion(),
				wizard.outputPage.getIpLocation());
		peripheral.setDisplayName(wizard.outputPage.getDisplayName());
		peripheral.setDescription(wizard.outputPage.getIpDescription());
		boolean ok = true;
		for (BusInterface busInterface : (Vector<BusInterface>) wizard.interfacesPage.getInterfaces()) {
			String axiType = busInterface.getAxiType();
			String interfaceMode = BusInterface.interfaceModeToString(busInterface.getInterfaceMode());
			BusInterface peripheralInterface = null;

			// Once a failure has set ok to false, later interfaces are not added;
			// peripheralInterface stays null, so the continue below skips them.
			if (ok == true)
				/* add interface in peripheral */
				peripheralInterface = DesignCommands.addPeripheralInterface(busInterface.getName(), interfaceMode, axiType, peripheral);

			BusParameter dataWidth = null;

			if (peripheralInterface != null && ok == true)
				dataWidth = peripheralInterface.getBusParameter("WIZ_DATA_WIDTH");

			// An interface that could not be added is skipped without clearing ok.
			if (peripheralInterface == null)
				continue;

			// A value is pushed only when the wizard's value differs from the one the newly added
			// interface already holds. For example, a wizard width of 64 against 32 on the created
			// interface triggers a set, while equal values skip it.
			if ((dataWidth != null) && (!busInterface.getBusParameter("WIZ_DATA_WIDTH").getValue().equals(dataWidth.getValue()))) {
				try {
					DesignCommands.setPropertyOnBusParam(busInterface.getBusParameter("WIZ_DATA_WIDTH").getValue(), dataWidth);
				} catch (Exception ex) {
					MessageDialogs.showTypedMessage(wizard, "Error while setting property " + busInterface.getBusParameter("WIZ_DATA_WIDTH").getValue() + " on bus parameter", "Error",
							JOptionPane.ERROR_MESSAGE);

					ok = false;
				}
			}

			BusParameter numReg;
			// The register count applies only to an AXI-Lite slave, and its value is passed
			// through String.valueOf.
			if (axiType.equals("lite") && (interfaceMode.equals("slave")) && ok == true) {
				/* for axi-lite slave we change the value */
				numReg = peripheralInterface.getBusParameter("WIZ_NUM_REG");

				if ((numReg != null) && (!busInterface.getBusParameter("WIZ_NUM_REG").getValue().equals(numReg.getValue()))) {
					try {
						DesignCommands.setPropertyOnBusParam(String.valueOf(busInterface.getBusParameter("WIZ_NUM_REG").getValue()), numReg);
					} catch (Exception ex) {
						MessageDialogs.showTypedMessage(wizard, "Error while setting property " + busInterface.getBusParameter("WIZ_NUM_REG").getValue() + " on bus parameter", "Error",
								JOptionPane.ERROR_MESSAGE);

						ok = false;
					}
				}
			}

			// The memory size applies only to an AXI-Full slave.
			if (axiType.equals("full") && interfaceMode.equals("slave") && ok == true) {
				/* for axi-full slave */
				BusParameter memorySize = null;
				if (peripheralInterface != null)
					memorySize = peripheralInterface.getBusParameter("WIZ_MEMORY_SIZE");
				if ((memorySize != null) && (!busInterface.getBusParameter("WIZ_MEMORY_SIZE").getValue().equals(memorySize.getValue()))) {
					try {
						DesignCommands.setPropertyOnBusParam(busInterface.getBusParameter("WIZ_MEMORY_SIZE").getValue(), memorySize);
					} catch (Exception ex) {
						MessageDialogs.showTypedMessage(wizard, "Error while setting property " + busInterface.getBusParameter("WIZ_MEMORY_SIZE").getValue() + " on bus parameter", "Error",
								JOptionPane.ERROR_MESSAGE);

						ok = false;
					}
				}
			}
		}

		if (ok == true) {

			try {
				// Each generation flag needs its checkbox selected and at least one memory-mapped
				// interface. For example, if drivers is checked but no interface is memory-mapped,
				// genDrivers is false.
				boolean genDrivers, genVip, genDebug, topparam, ex_design;
				/* no need to set values if there is no mm-interface */
				if (wizard.filesPage.generateDriversBox.isSelected() && !wizard.interfacesPage.hasNoMemoryMappedInterfaces())
					genDrivers = true;
				else
					genDrivers = false;
				if (wizard.filesPage.axi4VipBox.isSelected() && !wizard.interfacesPage.hasNoMemoryMappedInterfaces())
					genVip = true;
				else
					genVip = false;
				if (wizard.filesPage.debugHwBox.isSelected() && !wizard.interfacesPage.hasNoMemoryMappedInterfaces())
					genDebug = true;
				else
					genDebug = false;
				// Top-level parameter generation follows whether the interfaces page is dirty.
				topparam = wizard.interfacesPage.isDirty();
				ex_design = wizard.outputPage.exampleDesignBox.isSelected();

				DesignCommands.generatePeripheral(peripheral, genDrivers, genVip, genDebug, topparam, ex_design);
			} catch (Exception ex) {
				MessageDialogs.showTypedMessage(wizard, "Error while generating peripheral", "Error", JOptionPane.ERROR_MESSAGE);
				ok = false;
			}
		}
		if (ok == true) {
			try {
				DesignCommands.writePeripheral(peripheral);
			} catch (Exception ex) {
				MessageDialogs.showTypedMessage(wizard, "Error while writing peripheral", "Error", JOptionPane.ERROR_MESSAGE);
				ok = false;
			}
		}

		// This step runs even when ok is false, so outcomes 1 to 4 each pass the result to
		// addToIpCatalog; any other value does nothing here.
		outcome = wizard.previewPage.getSelectedOption();
		switch (outcome) {
		case 1:
			// Add to IP catalog/repo.
			wizard.addToIpCatalog((ok == true) ? true : false);
			break;

		case 2:
			// Add to repo, then open the IP for editing in the project.
			wizard.addToIpCatalog((ok == true) ? true : false);

			String ipFilePath = peripheral.getXmlFileName();
			// Built even on failure but used only when ok is true; for IP name myip and version
			// 1.0 it becomes edit_myip_v1_0.
			String reservedName = "edit_" + wizard.outputPage.getIpName() + "_v" + wizard.outputPage.getVersion().replace('.', '_');
			if (ok == true)
				ProjectCommands.editIpInProject(ipFilePath, true, reservedName, wizard.outputPage.getIpLocation(), Strings.isValid(peripheral.getArchivedSourceProject()));
			break;

		case 3:
			// Add to repo. The VIP demo design is opened when the task ends.
			wizard.addToIpCatalog((ok == true) ? true : false);
			break;

		case 4:
			// Add to repo. The debug hw demo design is opened when the task ends.
			wizard.addToIpCatalog((ok == true) ? true : false);
			break;

		default:
			break;
		}

	}

	/**
	 * Runs after the task is complete.
	 * 
	 * @param status
	 *            the tasks status
	 */
	@Override
	public void endTask(int status) {
		super.endTask(status);
		// Outcomes 3 and 4 open their demo design in a separate TaskDialog task, and only when the
		// design file path is valid. These outcomes never bring a project window forward.
		if (outcome == 3) {
			// open the VIP demo design
			String designFile = PeripheralApi.getSimExampleDesignFile(peripheral);
			if (Strings.isValid(designFile)) {
				TaskDialog dialog = new TaskDialog(wizard.mainWindowContext.getTopLevelFrame(), new OpenIpDemoTask(this, wizard.mainWindowContext, designFile));
				dialog.startLongTask();
			}
		} else if (outcome == 4) {
			// open the Debug HW demo design
			String designFile = PeripheralApi.getDebugHwExampleDesignFile(peripheral);
			if (Strings.isValid(designFile)) {
				TaskDialog dialog = new TaskDialog(wizard.mainWindowContext.getTopLevelFrame(), new OpenDebugDemoTask(this, wizard.mainWindowContext, designFile));
				dialog.startLongTask();
			}
		} else {
			// Otherwise bring the latest project's window to the front
			Project latestProject = PlanAhead.sharedInstance().getLatestProject();
			// A window is raised only when there is a latest project and it is flagged as
			// reserved-named; otherwise nothing happens.
			if (latestProject != null && latestProject.isReservedName()) {
				PlanAhead.sharedInstance().getMainWindow(latestProject).bringWindowToFront(1);
			}
		}
	}

}
