/*
 * Wizard page wrapping a group editor built for the wizard's current page name, and it registers
 * itself with that editor as both callback and property listener. Its next page is always the
 * summary page. A true callback value jumps there directly.
 */
package ui.dlg.ipwizard;

import ui.dlg.coregen.icon.ParameterGroupPanel;
import ui.dlg.definition.base.Callback;
import ui.utils.jide.wizard.TimingWizardDialog;

class NewGroupPage extends BaseWizardPage implements Callback {
	private static final String TITLE = "New Group Creation Page";
	private static final String DESCRIPTION = "Name the Group then Move and Order the parameters to the right side.";
	
	public NewGroupPage(LayoutWizard wiz, TimingWizardDialog d) {
		super(TITLE, DESCRIPTION, d);
		wizard = wiz;
	}

	@Override
	protected void initContentPane() {
		super.initContentPane();
		// Keeps an editor already set by resetGroupEditor; only when none exists is an unnamed one
		// built.
		if(groupEditor==null) {
			groupEditor = new ParameterGroupPanel(wizard.pageName, null);
		}
		groupEditor.addListener(this);
		groupEditor.addPropertyChangeListener(this);
		addComponent(groupEditor, true);
	}

	/**
	 * recreate the group editor with the given group name
	 */
	public void resetGroupEditor(final String name) {
		groupEditor = new ParameterGroupPanel(wizard.pageName, name);
		initContentPane();
	}

	public void setupWizardButtons() {
		super.setupWizardButtons();
		wizard.setNextPage(wizard.summaryPage);
	}

	@Override
	public void notifyValue(Object done) {
		// The value must be a Boolean; null or any other type throws here.
		boolean d = ((Boolean)done).booleanValue();
		if(d==true)
			wizard.setCurrentPage(wizard.summaryPage, false);
	}
	
	private ParameterGroupPanel groupEditor = null;
	final LayoutWizard wizard;
}
