/*
 * Wizard page for ordering groups and parameters on the current layout page, with the mapping page
 * as its next page. One panel property event moves the wizard's page name on, and another sets up
 * a new parameter configuration page. A callback opens a new group page, named when the value is a
 * string.
 */
package ui.dlg.ipwizard;

import ui.dlg.coregen.icon.OrderParameterPagePanel;
import ui.dlg.definition.base.Callback;
import ui.utils.jide.wizard.TimingWizardDialog;

class OrderingPage extends BaseWizardPage implements Callback {
	private static final String TITLE = "Group and Parameter Ordering Page";
	private static final String DESCRIPTION = "Order/Arrange the Groups and remaining Parameters on this Page.";

	public OrderingPage(LayoutWizard wiz, TimingWizardDialog d) {
		super(TITLE, DESCRIPTION, d);
		wizard = wiz;
	}

	@Override
	protected void initContentPane() {
		super.initContentPane();
		
		orderingPanel= new OrderParameterPagePanel(wizard.pageName);
		orderingPanel.addListener(this);
		addComponent(orderingPanel, true);
		//increment page number as 'next'
		orderingPanel.addPropertyChangeListener("incrementPageNumber", new IncrementPageListener(this));
		orderingPanel.addPropertyChangeListener("createNewPage", new NewPageListener(this));

	}

	public void setupWizardButtons() {
		super.setupWizardButtons();
		wizard.setNextPage(wizard.mappingPage);
	}

	@Override
	public void notifyValue(Object n) {
		// Each callback builds a new group page, so no editor state carries over between calls. A
		// non-string value leaves its editor unnamed.
		NewGroupPage groupPage = new NewGroupPage(wizard, dialog);
		if(n instanceof String) {
			groupPage.resetGroupEditor((String)n);
		}
		
		wizard.setCurrentPage(groupPage, false);
	}

	private OrderParameterPagePanel orderingPanel;
	final LayoutWizard wizard;
}
