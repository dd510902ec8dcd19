package ui.dlg.constraints;

import java.util.Vector;

import ui.data.timing.io.constraint.ConstraintModel;
import ui.data.timing.sdc.SdcCommand;
import ui.views.ViewContext;

/**
 * Base for wizard pages that show timing paths; path filters come from pathSource.
 */
public abstract class TimingPathWizardBase extends ClockGroupPanelBase
{

    public TimingPathWizardBase(DialogContext wizard, DialogCallback dialogPage, SdcCommand cmd, ViewContext view)
    {
        super(wizard, dialogPage, cmd, view);

    }

    /**
     * Reloads what the page shows from the given constraint model; pages with tables override it.
     */
    public void refreshData(ConstraintModel cbModel)
    {
    }

    public Vector getPathFilters()
    {
        return pathSource.getPathFilters();
    }
}
