/*
 * Command named LaunchSysgenDsp: visibility, enablement and run all depend on getSelectedFile
 * returning a source, which run hands to DesignCommands.launchSysGen.
 */
package ui.views.commands;

import ui.cmd.DesignCommands;
import ui.data.design.SourceFile;
import ui.views.ViewContext2;
import ui.views.commands.base.ViewCommand;

/**
 * Opens the selected DSP model source in its design tool.
 */
public class LaunchSysgenDspCommand extends ViewCommand {

    public LaunchSysgenDspCommand(ViewContext2 context) {
        super(context);
    }

    @Override
    public boolean canShow() {
        return getSelectedFile() != null;
    }

    @Override
    protected boolean canRun() {
        return getSelectedFile() != null;
    }

    @Override
    protected void run() {
        SourceFile file = getSelectedFile();
        // The selection is read again here, and a null result skips the launch rather than relying
        // on canRun.
        if (file != null) {
            DesignCommands.launchSysGen(getProject(), file);
        }
    }

    @Override
    public String getHandlerName() {
        return "LaunchSysgenDsp";
    }

    /** The single selected source, or null */
    private SourceFile getSelectedFile() {
        return (SourceFile) getSelection().getSingleOfClass(SourceFile.class);
    }
}
