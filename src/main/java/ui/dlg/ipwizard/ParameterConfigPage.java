/*
 * Wizard page where parameters are picked for one configuration page. Its editor is built for the
 * wizard's current page name and reports page name changes back to the wizard.
 */
package ui.dlg.ipwizard;

import ui.dlg.coregen.icon.ParameterPagePanel;
import ui.utils.jide.wizard.TimingWizardDialog;

class ParameterConfigPage extends BaseWizardPage {
	private static final String TITLE = "New Configuration Page Creation";
	private static final String DESCRIPTION = "Move the parameters to the right that you want to see on this Page.";
	
	public ParameterConfigPage(LayoutWizard wiz, TimingWizardDialog d) {
		super(TITLE, DESCRIPTION, d);
		wizard = wiz;
	}

	@Override
	protected void initContentPane() {
		super.initContentPane();
		
		parameterEditor= new ParameterPagePanel(wizard.pageName);
		parameterEditor.addPropertyChangeListener("setCurrentPage", new PageChangeListener(this));
		addComponent(parameterEditor, true);
	}


	public void setupWizardButtons() {
		super.setupWizardButtons();
		// Each button setup puts a fresh ordering page into the wizard's summary page slot and
		// makes it next.
		wizard.summaryPage = new OrderingPage(wizard, dialog);
		wizard.setNextPage(wizard.summaryPage);
	}


	private ParameterPagePanel parameterEditor;
	final LayoutWizard wizard;
}
