package ui.dlg.ipwizard;

import com.jidesoft.dialog.AbstractDialogPage;
import com.jidesoft.dialog.PageList;
import com.jidesoft.swing.JideSwingUtilities;

import java.awt.Component;

import ui.data.Selectable;
import ui.data.coregen.AddressSpace;
import ui.data.coregen.BusInterface;
import ui.data.coregen.IPComponentDefinition;
import ui.data.coregen.MemoryMap;
import ui.dlg.definition.base.BusInterfaceMode;
import ui.dlg.componenttasks.BusInterfaceSetters;
import ui.dlg.componenttasks.PackagerActions;
import ui.project.Project;
import ui.utils.jide.wizard.TimingWizardDialog;
import ui.utils.swing.SwingUtils;
import ui.views.packager.PackagerStep;

/**
 * Wizard dialog that associates an address space or memory map with an
 * interface of the IP.
 */
public class AddressMemoryWizard extends TimingWizardDialog implements PackagerContext {
	final IPComponentDefinition ip;
	final Project m_project;
	ObjectNamePage namePage;
	ChooseInterfacePage interfacePage;
	SummaryPage optionsPage;

	public AddressMemoryWizard(Component parent, Project project, IPComponentDefinition ip) {
		super(JideSwingUtilities.getFrame(parent), PackagerStep.ADDRESS_MEMORY.getWizardTitle());

		// The size is scaled so the dialog keeps its proportions on scaled displays.
		getContentPane().setPreferredSize(SwingUtils.scaleSize(850, 550));

		setResizable(true);

		// These are assigned before the pages are built, since each page is given this wizard as
		// its context.
		this.ip = ip;
		this.m_project = project;
		buildPageList();
	}

	/**
	 * Adds the pages that will be displayed in the dialog. The pages are
	 * displayed in the order they are added.
	 */
	@Override
	protected void initPages(PageList pageList) {
		AddressingIntroPage introPage = new AddressingIntroPage(this);
		interfacePage = new ChooseInterfacePage(this, this);
		namePage = new ObjectNamePage(this, this);
		optionsPage = new SummaryPage(this);

		pageList.append(introPage);
		pageList.append(interfacePage);
		pageList.append(namePage);
		pageList.append(optionsPage);
	}

	/**
	 * Sets the address space or memory map reference on the selected
	 * interface, then closes the wizard.
	 */
	@Override
	public void close() {
		// A role that is neither master nor slave sets no reference and just closes.
		BusInterfaceMode role = interfacePage.getInterfaceRole();

		boolean isMaster = (role == BusInterfaceMode.MASTER);
		boolean isSlave = (role == BusInterfaceMode.SLAVE);

		String objectName = namePage.getObjectName();
		Selectable item = interfacePage.getSelectedInterface();

		if (isMaster) {
			AddressSpace aSpace = PackagerActions.findAddressSpace(ip, objectName);

			// When no object matches the name, the method returns without closing, so the wizard
			// stays open.
			if (aSpace == null)
				return;

			// and set the reference in the bus interface.
			BusInterfaceSetters.setMasterAddressSpaceRef((BusInterface) item, aSpace.getName());
		} else if (isSlave) {
			MemoryMap map = PackagerActions.findBusInterface(ip, objectName);

			if (map == null)
				return;

			// and set the reference in the bus interface.
			BusInterfaceSetters.setSlaveMemoryMapRef((BusInterface) item, map.getName());
		}

		super.close();
	}

	/**
	 * Enables Next on the pages before the summary, and Finish on the summary page.
	 */
	public void updateButtons() {
		AbstractDialogPage page = getCurrentPage();
		if (page == null)
			return;
		boolean last = page == optionsPage;
		page.fireButtonEvent(last ? 3302 : 3301, "NEXT");
		page.fireButtonEvent(last ? 3301 : 3302, "FINISH");
	}

	@Override
	public void dispose() {
		// This is null when the pages were never built, so cleanup is skipped.
		if (interfacePage != null) {
			interfacePage.cleanup();
		}
		super.dispose();
	}

	@Override
	public boolean isInterruptEnabled() {
		// Interrupts are enabled only while an IP is loaded.
		return getCoreGenSettings() != null;
	}

	@Override
	public String getIpLocationText() {
		return "You have no IP loaded. You must either open an existing IP or create a new IP.";
	}

	@Override
	public IPComponentDefinition getCoreGenSettings() {
		return ip;
	}

	@Override
	public PackagerStep getViewModel() {
		return PackagerStep.ADDRESS_MEMORY;
	}
}
