package ui.dlg.constraints;

import java.util.Vector;

import ui.data.timing.sdc.SdcCommand;
import ui.views.ViewContext;

/**
 * Base for wizard pages that show timing paths; path filters come from pathSource.
 */
public abstract class TimingPathWizardBase extends ClockGroupPanelBase
{
    /** The existing-constraints list of the page; absent while the timing model is over its limit. */
    protected ConstraintPreviewPanel pathSource;

    public TimingPathWizardBase(DialogContext wizard, DialogCallback dialogPage, SdcCommand cmd, ViewContext view)
    {
        super(wizard, dialogPage, cmd, view);
        if (m_existingPanel instanceof ConstraintPreviewPanel)
            pathSource = (ConstraintPreviewPanel) m_existingPanel;
    }

    public Vector getPathFilters()
    {
        if (pathSource == null)
            return new Vector();
        return pathSource.getPathFilters();
    }
}
