/*
 * Hierarchy listener that BaseWizardPage attaches when a page's content is not yet showing. On the
 * first showing change where the content exists and is showing, it detaches itself and revalidates
 * the content once.
 */
package ui.dlg.ipwizard;

import com.jidesoft.wizard.AbstractWizardPage;

import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;

import javax.swing.JComponent;

// ====================================================================
/**
 * Revalidates the page content once it becomes showing, then removes itself.
 */
class WizardContentRevalidator implements HierarchyListener
{
	final BaseWizardPage wizardPage;
	final AbstractWizardPage page;

	/**
	 * Constructor.
	 */
	WizardContentRevalidator(BaseWizardPage p, AbstractWizardPage page)
	{
		super();
		wizardPage = p;
		this.page = page;
	}
	// ----------------------------------------------------------------------
    @Override
    public void hierarchyChanged(HierarchyEvent evt)
    {
    	JComponent content = page.getWizardContent();
    	// The bit mask picks out showing changes; any other event, or content that is still null
    	// or hidden, leaves the listener attached to wait for a later event.
    	if (HierarchyEvent.SHOWING_CHANGED == (evt.getChangeFlags()&HierarchyEvent.SHOWING_CHANGED)
    	&&  content != null
    	&&  content.isShowing())
    	{
    		page.removeHierarchyListener(this);
    		content.revalidate();
    	}
    }

} // End WizardContentRevalidator
