/*
 * A timer that waits until no long task is running and then starts at most one command for an IP
 * core: customize when the flag is set, otherwise recustomize.
 */
package ui.views.ipactions;

import ui.data.coregen.IpDataSummary;
import ui.utils.HSystem;
import ui.utils.HTimer;

class CustomizeCoreInitTimer extends HTimer {
    final boolean isCustomize;
    final CustomizeIpHandler customizeCommand;
    final String customizeArg;
    final IpDataSummary core;

    final RecustomizeCoreAction recustomizeCommand;

    CustomizeCoreInitTimer(int initialDelay, boolean repeat, String taskName, boolean isCustomize,
	    CustomizeIpHandler customizeCoreCommand, String customizeArg, IpDataSummary ipCore,
	    RecustomizeCoreAction recustomizeCommand) {
	super(initialDelay, repeat, taskName);
	this.isCustomize = isCustomize;
	this.customizeCommand = customizeCoreCommand;
	this.customizeArg = customizeArg;
	core = ipCore;
	this.recustomizeCommand = recustomizeCommand;
    }

    @Override
    public void timerActionPerformed() {
	// While a long task runs this tick is skipped and the timer is not stopped, so a repeating
	// timer tries again on a later tick.
	if (HSystem.isLongTaskRunning()) {
	    return;
	}
	// Stopping before the command runs keeps a later tick from starting it a second time.
	stop();
	if (!isCustomize) {
	    if (recustomizeCommand.canRun()) {
		recustomizeCommand.runCommand();
	    }
	} else {
	    if (customizeCommand.canRun()) {
		// The customization argument and core name are set before runCommand; the core name is
		// null when the core or its VLNV is null.
		customizeCommand.setCustomization(customizeArg, GuiModeSupport.getCoreName(core));
		customizeCommand.runCommand();
	    }
	}

    }

}
