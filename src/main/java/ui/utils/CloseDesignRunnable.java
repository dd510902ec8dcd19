/*
 * When run, sends the close-design command to the shared command processor, adding the -quiet flag
 * when quiet was set at construction.
 */
package ui.utils;

import ui.CommandsProcessor;

class CloseDesignRunnable implements Runnable
{
    final boolean quiet;
    
    CloseDesignRunnable(final boolean quiet) {
        super();
        this.quiet = quiet;
    }
    
    @Override
    public void run() {
        if (this.quiet) {
            CommandsProcessor.sharedInstance().execTclCommand("close_design -quiet");
        }
        else {
            CommandsProcessor.sharedInstance().execTclCommand("close_design");
        }
    }
}
