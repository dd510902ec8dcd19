package ui.dlg.constraints;

import java.util.Vector;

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

    public Vector getPathFilters()
    {
        return pathSource.getPathFilters();
    }
}
