/*
 * Tab command that opens a ManageIpWizard in a wizard dialog. It is always runnable, but it is
 * shown only outside the simulation, waveform and lab tools standalone modes.
 */
package ui.views.ipactions;

import ui.PABaseTab;
import ui.dlg.ip.ManageIpWizard;
import ui.utils.HSystem;
import ui.utils.jide.wizard.TimingWizardDialog;
import ui.views.commands.TabCommand;

public class NewIpLocationHandler extends TabCommand
{

    public NewIpLocationHandler(PABaseTab view)
    {
        super(view);
    }

    protected void run()
    {
        TimingWizardDialog.showWizard(new ManageIpWizard());
    }

    public boolean canShow()
    {
        return !isSimulationStandaloneMode() &&
               !HSystem.isWaveformStandaloneMode() &&
               !HSystem.isLabtoolsStandaloneMode();
    }

    protected boolean canRun()
    {
        return true;
    }

    @Override
    public String getHandlerName()
    {
        return "NewIPLocationHandler";
    }

}
