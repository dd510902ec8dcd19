/*
 * When run, sends the close-project command to the shared command processor, adding the -quiet
 * flag when quiet was set at construction.
 */
package ui.utils;

import ui.CommandsProcessor;

class CloseProjectRunnable implements Runnable
{
    final boolean quiet;
    
    CloseProjectRunnable(final boolean quiet) {
        super();
        this.quiet = quiet;
    }
    
    @Override
    public void run() {
        if (this.quiet) {
            CommandsProcessor.sharedInstance().execTclCommand("close_project -quiet");
        }
        else {
            CommandsProcessor.sharedInstance().execTclCommand("close_project");
        }
    }
}
