/*
 * Wizard page summarizing the configured pages and the remaining parameters. Its panel steers the
 * wizard through three listeners and a callback. On button setup, while supported components
 * remain, it leads to a new parameter configuration page titled with the next page title;
 * otherwise it leads to the finish page. A string callback value instead names the page and jumps
 * straight to a new configuration page.
 */
package ui.dlg.ipwizard;

import ui.data.coregen.IPComponentDefinition;
import ui.dlg.coregen.icon.ParameterPageSummaryPanel;
import ui.dlg.definition.base.Callback;
import ui.dlg.definition.base.GroupUtils;
import ui.utils.jide.wizard.TimingWizardDialog;

class SummaryPage2 extends BaseWizardPage implements Callback {
	private static final String TITLE = "Customization Page Summary";
	private static final String DESCRIPTION = "Summary of all Pages configured and remaining customization parameters.";

	public SummaryPage2(LayoutWizard wiz, TimingWizardDialog d) {
		super(TITLE, DESCRIPTION, d);
		wizard = wiz;
	}

	@Override
	protected void initContentPane() {
		super.initContentPane();
		ParameterPageSummaryPanel summaryPanel = new ParameterPageSummaryPanel();
		addComponent(summaryPanel, true);
		summaryPanel.addPropertyChangeListener("createNewPage", new CreateNewPageListener(this));
		summaryPanel.addPropertyChangeListener("setNextPage", new NextPageListener(this));
		summaryPanel.addPropertyChangeListener("setCurrentPageNumber", new CurrentPageNumberListener(this));
		summaryPanel.addListener(this);

	}

	public void setupWizardButtons() {
		super.setupWizardButtons();
		IPComponentDefinition coreGenSettings = wizard.getCoreGenSettings();
		// The page name is set before the new configuration page is built, because that page reads
		// wizard.pageName when it builds its content.
		if (GroupUtils.getSupportedComponents(coreGenSettings).size()>0) {
			wizard.pageName= GroupUtils.getNextPageTitle(coreGenSettings);
			wizard.portPage = new ParameterConfigPage(wizard, dialog);
			wizard.setNextPage(wizard.portPage);
		} else {
			wizard.setNextPage(wizard.finishPage);
		}
	}

	@Override
	public void notifyValue(Object p) {
		// Any value that is not a string is ignored, leaving the current page in place.
		if(p instanceof String) {
			wizard.pageName= p.toString();
			wizard.portPage = new ParameterConfigPage(wizard, dialog);
			wizard.setCurrentPage(wizard.portPage, false);
		}
	}
	
	final LayoutWizard wizard;
}
