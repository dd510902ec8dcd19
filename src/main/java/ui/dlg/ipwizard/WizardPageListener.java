/*
 * Page listener that each BaseWizardPage installs on itself. When a page closes, it works out
 * which wizard button caused the closing and forwards that direction to the components of the
 * dialog's current page. When a page opens, it pushes the dialog's IP model into the new page and
 * selects that page in the page list.
 */
package ui.dlg.ipwizard;

import com.jidesoft.dialog.PageEvent;
import com.jidesoft.dialog.PageListener;

import java.awt.Container;

import javax.swing.AbstractButton;

import ui.dlg.definition.base.PageTreeDispatcher;

// ====================================================================
/**
 * Forwards wizard button presses and page changes to the current step.
 */
class WizardPageListener implements PageListener
{
	final BaseWizardPage wizardPage;
	/**
	 * Constructor.
	 */
	WizardPageListener(BaseWizardPage p)
	{
		super();
		wizardPage = p;
	}
	// ----------------------------------------------------------------------
	@Override
	public void pageEventFired(PageEvent pageEvent)
	{
		// Events raised by one of the wizard buttons.
		if (pageEvent.getID() == PageEvent.PAGE_CLOSING)
		{
			ui.dlg.definition.base.PackagerContext direction = null;
			if (pageEvent.getSource() instanceof AbstractButton)
			{
				AbstractButton button = (AbstractButton) pageEvent.getSource();
				// The three checks compare the source by identity with the dialog's named buttons;
				// CANCEL matches none of them, so it is not dispatched.
				if (button == wizardPage.dialog.getButtonPanel().getButtonByName("NEXT"))
				{
					direction = ui.dlg.definition.base.PackagerContext.NEXT;
				}
				if (button == wizardPage.dialog.getButtonPanel().getButtonByName("BACK"))
				{
					direction = ui.dlg.definition.base.PackagerContext.PREV;
				}
				if (button == wizardPage.dialog.getButtonPanel().getButtonByName("FINISH"))
				{
					direction = ui.dlg.definition.base.PackagerContext.FINISH;
				}
				// A direction is dispatched only while NEXT is enabled, with FINISH dispatched
				// regardless; for example, BACK pressed while NEXT is disabled is not forwarded.
				if (direction != null
				&& (wizardPage.dialog.getButtonPanel().getButtonByName("NEXT").isEnabled()
				|| direction == ui.dlg.definition.base.PackagerContext.FINISH))
				{
					PageTreeDispatcher.dispatchActionToTree((Container) wizardPage.dialog.getCurrentPage(), direction);
				}
			}
		}
		if (pageEvent.getID() == PageEvent.PAGE_OPENED)
		{
			// The model is pushed only into BaseWizardPage pages, and only when the dialog
			// supplies the model through PackagerContext.
			if (wizardPage.dialog.getCurrentPage() instanceof BaseWizardPage
			&&  wizardPage.dialog instanceof PackagerContext)
			{
				PageTreeDispatcher.pushDataToTree((Container) wizardPage.dialog.getCurrentPage(), ((PackagerContext)wizardPage.dialog).getCoreGenSettings());
			}

			// Keep the page list selection in sync with the current page.
			wizardPage.dialog.getPageList().setSelectedItem(wizardPage.dialog.getCurrentPage());
		}

    }   // End pageEventFired

}   // End WizardPageListener
