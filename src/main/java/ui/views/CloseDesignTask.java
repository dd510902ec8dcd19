/*
 * Background task that closes the design of the ViewContext held by its CloseDesignRunnable, with
 * a title and message for the progress dialog, and asks for the progress bar at once.
 */
package ui.views;

import ui.cmd.DesignCommands;
import ui.views.messages.BackgroundTask;
import ui.views.save.PlanAheadTab;

class CloseDesignTask extends BackgroundTask {
    final CloseDesignRunnable owner;

    CloseDesignTask(CloseDesignRunnable closeDesignRunnable, PlanAheadTab planAheadTab) {
       super(planAheadTab);
       this.owner = closeDesignRunnable;
    }

    @Override
    public String getTaskTitle() {
       return "Close Design";
    }

    @Override
    public String getTaskInitialMessage() {
       return "Closing design";
    }

    @Override
    public void runTask() {
       // The base task step runs first, and the design is fetched from the runnable's context at
       // run time rather than at construction.
       super.runTask();
       DesignCommands.closeDesign(this.owner.owner.getDesign());
    }

    @Override
    public boolean showProgressBarImmediately() {
       return true;
    }
}
