package ui.dlg.ipwizard;

import com.jidesoft.dialog.AbstractDialogPage;
import com.jidesoft.dialog.PageList;

import java.awt.Component;
import java.util.ArrayList;

import ui.data.coregen.IPComponentDefinition;
import ui.dlg.packaging.tasks.MessageHelper;
import ui.dlg.packaging.tasks.ProjectFiles;
import ui.dlg.componenttasks.PackagerActions;
import ui.utils.jide.wizard.TimingWizardDialog;
import ui.views.ViewContext2;
import ui.views.packager.PackagerStep;

/**
 * A wizard dialog for creating interfaces.
 *
 */
public class InterfaceWizard extends TimingWizardDialog implements PackagerContext {

	/**
	 * The project this wizard is running against.
	 */
	final ViewContext2 project;

	/**
	 * The IP this wizard is associated with.
	 */
	final IPComponentDefinition ip;
	
	/**
	 * The names of interfaces before this wizard was run.
	 */
	private final ArrayList initialInterfaceNames;


	
	/**
	 * Constructor.
	 *  
	 * @param parent the parent component
	 * @param project the project this wizard is associated with
	 * @param component the IP component
	 */
	public InterfaceWizard(Component parent, ViewContext2 project, IPComponentDefinition component) {
		// The title comes from the INTERFACES packager step.
		super(parent, PackagerStep.INTERFACES.getWizardTitle());

		this.ip = component;
		
		// get the existing names to determine what has been added by this wizard
		initialInterfaceNames = ProjectFiles.getParameterNames(this.ip);
		
		this.project = project;
		
		// The dialog can be resized by the user.
		setResizable(true);
		
		// initialize the wizard dialog
		initialize();
	}
	
	
	/** 
	 * {@inheritDoc}
	 * @see ui.utils.jide.wizard.TimingWizardDialog#initPages(com.jidesoft.dialog.PageList)
	 */
	@Override
	protected void initPages(PageList pageList) {
		BusInterfaceIntroPage introPage = new BusInterfaceIntroPage();
		InterfaceCreationPage startPage = new InterfaceCreationPage(this);
		
		// Only these two pages are fixed; InterfaceCreationPage appends the rest.
		pageList.append(introPage);
		pageList.append(startPage);
	}
	
	
	/** 
	 * Appends a page, replacing any page with the same full title.
	 * 
	 * @param page the page to add
	 */
	void addPage(BaseWizardPage page) {
		// Appends the page at the end of the list.
		insertPage(page, null);
	}

	
	/**
	 * Adds a page after a specific page, replacing any page with the same full title.
	 * 
	 * @param page the page to add
	 * @param after the page after which the new page is to be added; if null,
	 * the page is added at the end of the page list
	 */
	private void insertPage(BaseWizardPage page, AbstractDialogPage after) {
		// Matching is by full title, so adding a page again replaces the old one instead of
		// duplicating it.
		int pageIndex = getPageList().getPageIndexByFullTitle(page.getFullTitle());
		if (pageIndex != -1) {
			this.getPageList().removeElementAt(pageIndex);
		}
		
		if (after == null) {
			this.getPageList().append(page);
		} else {
			this.getPageList().insertAfter(page, after.getFullTitle());
		}
	}
	
	
	final void removePagesAfter(AbstractDialogPage last) {
		// If the given page is not in the list, nothing is removed.
		int lastPageIndex = getPageList().getPageIndexByFullTitle(last.getFullTitle());
		if (lastPageIndex == -1) {
			return;
		}

		// Removes pages from the end backwards, so the indices that are still to be removed do not
		// shift.
		for (int i = getPageList().getPageCount() - 1; i > lastPageIndex; i--) {
			getPageList().removeElementAt(i);
		}
	}
	
	
	/** 
	 * {@inheritDoc}
	 * @see PackagerContext#isInterruptEnabled()
	 */
	@Override
	public boolean isInterruptEnabled() {
		// Interrupt is enabled only when an IP is loaded and it has at least one port.
		IPComponentDefinition ipData = getCoreGenSettings();

		return ipData != null && ipData.getAllPort().size() > 0;
	}
	

	/** 
	 * {@inheritDoc}
	 * @see PackagerContext#getIpLocationText()
	 */
	@Override
	public String getIpLocationText() {
		// Tells the user apart when no IP is loaded and when an IP is loaded but has no ports.
		if (getCoreGenSettings() == null) {
			return "You have no IP loaded. You must either open an existing IP or create a new IP.";
		}
		
		return "Port Wizard has not been run.\nYou must import Ports before you will be able to create Bus Interfaces.";
	}

	
	/** 
	 * {@inheritDoc}
	 * @see PackagerContext#getCoreGenSettings()
	 */
	@Override
	public IPComponentDefinition getCoreGenSettings() {
		return ip;
	}

	/** 
	 * {@inheritDoc}
	 * @see PackagerContext#getViewModel()
	 */
	@Override
	public PackagerStep getViewModel() {
		return PackagerStep.INTERFACES;
	}
	

	/** 
	 * {@inheritDoc}
	 * @see ui.utils.jide.wizard.TimingWizardDialog#onCancel()
	 */
	@Override
	protected void onCancel() {
		// get the current list of interface names
		ArrayList currentInterfaceNames = ProjectFiles.getParameterNames(getCoreGenSettings());

		// handle any interfaces that weren't in the list before this wizard was run
		for (String currentInterfaceName : (ArrayList<String>)currentInterfaceNames) {
			// Only names that were added during this wizard are passed to validateComponentName.
			if (!initialInterfaceNames.contains(currentInterfaceName)) {
				PackagerActions.validateComponentName(getCoreGenSettings(), currentInterfaceName);
			}
		}
		
		// The base cancel runs only after the new names have been handled.
		super.onCancel();
	}
	


	/** 
	 * {@inheritDoc}
	 * @see ui.utils.jide.wizard.TimingWizardDialog#onFinish()
	 */
	@Override
	public void onFinish() {
		// close the current page
		closeCurrentPage(this.getButtonPanel().getButtonByName("FINISH"));
		
		// The dialog is hidden and disposed before the update runs; the callback then reaches it
		// only through its fields.
		this.setVisible(false);
		this.dispose();

		
		// update the component and notify when done
		MessageHelper.updateAndCallback(getCoreGenSettings(), true, new InterfaceCreatedListener(this));
	}

}
