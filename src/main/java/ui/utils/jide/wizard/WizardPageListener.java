/*
 * Calls the owning page's onPageShow for page events with id 3199 and ignores every other event.
 */
package ui.utils.jide.wizard;

import com.jidesoft.dialog.PageEvent;
import com.jidesoft.dialog.PageListener;

class WizardPageListener implements PageListener
{

	final BaseWizardPage owner;

	WizardPageListener(BaseWizardPage owner)
	{
		this.owner = owner;
	}

	@Override
	public void pageEventFired(PageEvent event)
	{
        if (event.getID() == 3199)
        {
        	owner.onPageShow();
        }
	}
}
