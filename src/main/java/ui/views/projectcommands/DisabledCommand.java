/*
 * Base for view commands that are always hidden and never runnable; run does nothing.
 */
package ui.views.projectcommands;

import ui.views.ViewContext2;

public abstract class DisabledCommand extends ViewCommand {
    public DisabledCommand(ViewContext2 context) {
        super(context);
    }
    
    @Override
    public boolean canRun() { return false; }
    
    @Override
    public boolean canShow() { return false; }
    
    @Override
    public void run() { }
}
