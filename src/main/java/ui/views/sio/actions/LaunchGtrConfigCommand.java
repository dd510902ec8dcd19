package ui.views.sio.actions;

import ui.data.labtools.LabDevice;
import ui.data.labtools.LabTools;
import ui.dlg.ibert.IbertWizard;
import ui.dlg.hardware.sio.ConfigureGtrDialog;
import ui.utils.HSystem;
import ui.utils.jide.wizard.TimingWizardDialog;
import ui.views.ViewContext2;
import ui.views.commands.base.ViewCommand;

/**
 * Starts the GTR configuration dialog or the IBERT wizard
 */
public class LaunchGtrConfigCommand extends ViewCommand
{
	private LabDevice gtrConfig;

	/**
	 * gets an instance of this command.
	 *
	 * @param wp the work views
	 */
	public LaunchGtrConfigCommand(ViewContext2 wp)
	{
		super(wp);
	}

	// implementing abstract methods

	@Override
    protected boolean canRun()
	{
		return canShow();
	}

	@Override
    public boolean canShow()
	{
		// The found device is cached in a field, but run looks it up again, so a device lost after
		// the menu was built is caught there.
		gtrConfig = LabTools.getSelectedDevice(wp);
		return (gtrConfig != null) && gtrConfig.isGtrConfigSupported();
	}

	/**
	 * Gets the handler name for this command
	 * @return the handler name
	 */
	@Override
    public String getHandlerName()
	{
		return "LaunchGtrConfig";
	}

	@Override
    protected void run()
	{
		gtrConfig = LabTools.getSelectedDevice(wp);
		if (gtrConfig == null)
		{
			return;
		}
		// The setting picks which of the two user interfaces opens for the same device.
		if( HSystem.showConfigGtrDialog() )
		{
			new ConfigureGtrDialog(wp, gtrConfig).showDialog();
		} else {
			TimingWizardDialog.showWizard(new IbertWizard(wp));
		}
	}
}
