/*
 * Leaves IP GUI mode once no long task is running: it hides the main frame, clears the secondary
 * container, shows the primary container, resets the mode settings, stops the GUI and passes the
 * GUI name and handle to the design commands.
 */
package ui.views.ipactions;

import ui.MainWindowFrame;
import ui.PlanAhead;
import ui.cmd.DesignCommands;
import ui.project.Project;
import ui.utils.HSystem;
import ui.utils.HTimer;
import ui.views.ViewContext2;
import ui.jmodel.ConfigList;

class GuiCloseTimer extends HTimer {
    final ViewContext2 projectTab;
    final String guiName;
    final ConfigList guiHandle;

    GuiCloseTimer(int delay, boolean flag, String name, ViewContext2 projectTab, String guiName, ConfigList guiHandle) {
	super(delay, flag, name);
	this.projectTab = projectTab;
	this.guiName = guiName;
	this.guiHandle = guiHandle;

    }

    @Override
    public void timerActionPerformed() {
	// A skipped tick leaves the timer running so the close is tried again later, and stop comes
	// before the teardown so a later tick does not repeat it.
	if (HSystem.isLongTaskRunning()) {
	    return;
	}
	stop();
	// get rid of sec container and show main tool window
	MainWindowFrame mainWinFrame = projectTab.getMainWindow().getMainWinFrame();
	mainWinFrame.getFrame().setVisible(false);
	mainWinFrame.getSecondaryContainer().removeAll();
	mainWinFrame.getSecondaryContainer().revalidate();
	mainWinFrame.showPrimaryContainer();
	
	// Reverses the secondary-card default and the IP GUI mode flag that
	// GuiModeSupport.startGuiMode sets when it starts GUI mode.
	MainWindowFrame.ms_defaultCard = "CARD PRIMARY";
	HSystem.setStartIPGuiMode(false);

	Project project = projectTab.getProject();
	PlanAhead.sharedInstance().stopGui();
	DesignCommands.guiDone(project, guiName, guiHandle);
    }

}
