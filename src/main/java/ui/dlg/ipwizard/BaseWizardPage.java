package ui.dlg.ipwizard;

import com.jidesoft.dialog.AbstractDialogPage;
import com.jidesoft.dialog.BannerPanel;
import com.jidesoft.dialog.PageListener;
import com.jidesoft.wizard.AbstractWizardPage;
import com.jidesoft.wizard.DefaultWizardPage;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import ui.data.coregen.IPComponentDefinition;
import ui.dlg.definition.base.NavDirection;
import ui.dlg.definition.base.PageTreeDispatcher;
import ui.dlg.definition.base.TransitionEnablementEvent;
import ui.dlg.definition.base.TransitionSource;
import ui.dlg.definition.base.WaitCursorListeners;
import ui.utils.jide.wizard.TimingWizardDialog;

// ====================================================================
/**
 * The common parent of the wizard pages in {@link IpWizardDialog}.
 */
class BaseWizardPage extends DefaultWizardPage implements PropertyChangeListener
{
	// ----------------------------------------------------------------------
	final TimingWizardDialog dialog;
	// ----------------------------------------------------------------------
	private PageListener pageListener;
	private final HashMap pageStates;

	// ----------------------------------------------------------------------
	/** Create the page listener and wrap it through {@link WaitCursorListeners}. */
	private void createPageListener()
	{
		pageListener = new WizardPageListener(this);
		// The listener is wrapped so page events run under the dialog's wait cursor.
		pageListener = WaitCursorListeners.wrapPageListener(dialog, pageListener);
	}

	/**
	 * Constructor.
	 *
	 * @param title     The page title that appears on the left side.
	 * @param topLabel  Text that shows up on top.
	 * @param owner     The parent dialog to attach to.
	 */
	public BaseWizardPage(String title, String topLabel, TimingWizardDialog owner)
	{
		super(title, topLabel, TimingWizardDialog.getTitleIcon());
		// The page is invoked both on paint and on update.
		setInvokeCondition(INVOKE_ON_PAINT | INVOKE_ON_UPDATE);

		dialog = owner;

    	createPageListener();
    	// Must exist before any transition events arrive; it maps each direction to a map of
    	// source to enabled state.
    	pageStates = new HashMap();

    	// Registers the wrapped listener, not the bare one.
    	this.addPageListener(pageListener);

    	// Runs in the constructor, so content created later is revalidated by the hierarchy
    	// listener once it shows.
    	revalidateWhenShown(this);
	}

	// ----------------------------------------------------------------------
	private void revalidateWhenShown(final AbstractWizardPage page)
	{
        // Revalidate the page's contents now if they are showing,
        // otherwise once they become showing.
        assert(page != null): "Wizard page arg must not be null";
        JComponent content = page.getWizardContent();
        if (content == null || !content.isShowing())
        {
        	// The revalidator removes itself after the first revalidation, so it runs once.
        	page.addHierarchyListener(new WizardContentRevalidator(this, page));
        }
        else
        {
        	content.revalidate();
        }
    }

	// ----------------------------------------------------------------------
	/**
	 * Get the IP component model from the dialog.
	 *
	 * @return The model data, or null if the dialog provides none.
	 */
    public final IPComponentDefinition getIpData()
    {
    	IPComponentDefinition result = null;
    	// Only dialogs that implement PackagerContext supply a model; any other dialog gives null.
    	if (dialog instanceof PackagerContext)
    	{
    		result = ((PackagerContext) dialog).getCoreGenSettings();
    	}
    	return result;
    }

	// ----------------------------------------------------------------------
    /** Reset the wizard buttons for this page and notify the current step. */
    public void setupWizardButtons()
    {
        // The banner tooltip is updated from this page's description.
        updateHeaderPanel(dialog.getBannerPanel(), this);

        // Event 3299 is sent first for every button before the enable and disable events below.
        fireButtonEvent(3299, "NEXT");
        fireButtonEvent(3299, "BACK");
        fireButtonEvent(3299, "CANCEL");
        fireButtonEvent(3299, "FINISH");
        // 3302 disables a button, 3301 enables it (see propertyChange).
        fireButtonEvent(3302, "FINISH");
        fireButtonEvent(3301, "NEXT");
        fireButtonEvent(3301, "BACK");
        fireButtonEvent(3301, "CANCEL");
        // Event 3307 is sent to Next after the enable events.
        fireButtonEvent(3307, "NEXT");

        // Clear the page states before activating a new page.
        clearPageStates();

        if (dialog.getCurrentPage() instanceof BaseWizardPage)
        {
        	// Only pages of this class are prepared with the IP model.
        	PageTreeDispatcher.setDataForTree(dialog.getCurrentPage(), getIpData());
        }
    }

	/**
	 * Upper level handler for update Header.
	 */
	protected void updateHeaderPanel(JComponent headerPanel, AbstractDialogPage currentPage)
	{
        if (headerPanel instanceof BannerPanel)
        {
            BannerPanel bannerPanel = (BannerPanel)headerPanel;
            String toolTipText = currentPage.getDescription();
            bannerPanel.setToolTipText(toolTipText);
        }
    }

	// ----------------------------------------------------------------------
    /**
     * Clear the enable/disable states from the table.
     */
    void clearPageStates()
    {
    	pageStates.clear();
    }

    /**
     * Record the desired state of the button for the given source and direction.
     *
     * @return null if the recorded state did not change, false if any source of the direction
     *         is disabled, true if all are enabled; the given state if source or direction is null.
     */
	private Boolean recordPageState(TransitionSource transitionSource, NavDirection direction, boolean state)
	{
		// With no source or no direction, nothing is recorded and the given state is passed
		// through.
		if (transitionSource!=null && direction!=null)
		{
			HashMap pageState = (HashMap) pageStates.get(direction);
            if (pageState == null)
            {
                pageState = new HashMap();
                pageStates.put(direction, pageState);
            }
            Boolean oldState = (Boolean) pageState.get(transitionSource);
            // Returning null for an unchanged state avoids sending a button event again.
            if (oldState != null && oldState.booleanValue() == state) return null;
            pageState.put(transitionSource, Boolean.valueOf(state));

            // One disabling source is enough to disable the direction.
            if (!state) return Boolean.valueOf(false);
            // Enabling only takes effect when no other source for this direction is still
            // disabled; for example, if A and B are false and A turns true, B keeps it false.
            for (Map.Entry entry : (Set<Map.Entry>) pageState.entrySet())
            {
                Boolean conditionState = (Boolean) entry.getValue();
                if (conditionState != null && conditionState.booleanValue() == false)
                {
                     return Boolean.valueOf(false);
                }
            }
            return Boolean.valueOf(true);
        }
        return Boolean.valueOf(state);
	}

	// ----------------------------------------------------------------------
	/** Get the 'can move' notification from a wizard page. */
	@Override
	public void propertyChange(PropertyChangeEvent evt)
	{
		// Ignores events that are null or are not transition enablement events.
		if (evt == null) return;
		else if (!(evt instanceof TransitionEnablementEvent)) return;
		NavDirection direction = ((TransitionEnablementEvent) evt).getDirection();

		Boolean newState = recordPageState(
			((TransitionEnablementEvent) evt).getTransitionSource(),
			direction,
			(Boolean.valueOf(evt.getNewValue().toString())).booleanValue());
		// An unchanged state sends no button event.
		if (newState == null) return;

        int action = (newState.booleanValue()? 3301 : 3302);

        if (NavDirection.isForward(direction))
        {
        	// This checks the framework's BaseWizardPage, not this package's class of the same
        	// name; on such a page forward maps to Finish.
        	if (dialog.getCurrentPage() instanceof ui.utils.jide.wizard.BaseWizardPage)
        	{
                fireButtonEvent(action, "FINISH");
        	}
        	else
        	{
                fireButtonEvent(action, "NEXT");
        	}
        }
        else if (NavDirection.isBackward(direction))
        	fireButtonEvent(action, "BACK");
        else if (NavDirection.isCancel(direction))
        	fireButtonEvent(action, "CANCEL");
		// The button panel is revalidated later on the event thread, after the button events have
		// been handled.
		SwingUtilities.invokeLater(() ->  dialog.getButtonPanel().revalidate());
	}

} // End BaseWizardPage
