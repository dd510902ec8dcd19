/*
 * Wizard page holding the catalog icon editor. Its next page is whatever the caller set. When none
 * is set, it fires both NEXT and FINISH button events instead.
 */
package ui.dlg.ipwizard;

import com.jidesoft.dialog.AbstractDialogPage;

import ui.dlg.coregen.icon.CoregenIconPanel;
import ui.utils.jide.wizard.TimingWizardDialog;

class IconCustomizationPage extends BaseWizardPage {
	private static final String TITLE = "IP Catalog Icon Customization Page";
	private static final String DESCRIPTION = "Choose the icons that will be displayed with your IP in the catalog";
	private AbstractDialogPage nextPage = null;

	public IconCustomizationPage(TimingWizardDialog d) {
		super(TITLE, DESCRIPTION, d);
	}

	@Override
	protected void initContentPane() {
		super.initContentPane();
		addComponent(new CoregenIconPanel(), true);
	}

	public void setupWizardButtons() {
		super.setupWizardButtons();
		if (nextPage != null)
			dialog.setNextPage(nextPage);
		else {
			fireButtonEvent(3302, "NEXT");
			fireButtonEvent(3301, "FINISH");
		}
	}

	/**
	 * Takes effect only if it is called before setupWizardButtons runs, since the field is read at
	 * that point.
	 */
	public void setNextPage(AbstractDialogPage nextPage) {
		this.nextPage = nextPage;
	}
}
