/*
 * Specializes the trigger-setup add-probes command for Capture Setup windows. The selection scan,
 * grouping and hand-off are inherited unchanged. The overrides change only which ILAs qualify
 * (those in basic capture mode), which dashboard window type receives the probes, and the warning
 * shown when some probes find no such window.
 */
package ui.views.targetactions;

import javax.swing.JOptionPane;

import ui.data.labtools.DeviceOptions;
import ui.frmwork.ActionCommand;
import ui.utils.swing.MessageDialogs;
import ui.views.ViewContext2;
import ui.views.hwdashboard.HardwareWindowType;

/**
 * Adds probes to BasicCaptureSetup
 */
public class AddProbesToCaptureSetupCommand extends AddProbesToTriggerSetupCommand
{
    public AddProbesToCaptureSetupCommand(ViewContext2 context)
    {
        super(context);
    }

    protected boolean isAddable(DeviceOptions ila)
    {
      return ila.isBasicCaptureMode();
    }

    protected HardwareWindowType getTargetType()
    {
      return HardwareWindowType.ILA_CAPTURE;
    }

    protected void showFailureMessage()
    {
      String caption = ActionCommand.ADD_PROBES_TO_BASIC_COMPARE_SETUP.getCaption();
      MessageDialogs.showTypedMessage(mainWindowContext.getTopLevelFrame(), "One or more probes could not be added to a Capture Setup window. Please create Capture Setup dashboard windows for the probes.", caption, JOptionPane.WARNING_MESSAGE);
    }

    public String getHandlerName()
    {
        return "AddProbesToBasicCaptureSetup";
    }

}
