package ui.views.utilization;

import ui.views.ViewContext2;
import ui.views.gadget.Task;
import ui.views.save.DesignOpener;
import ui.views.save.DesignTask;

/**
 * A task that launches netlist planning and runs project summary when it ends
 */
class PlanningTask implements Task {
    final ResourceUsageGadget owner;

    PlanningTask(ResourceUsageGadget owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // The base tab is cast to ViewContext2; a different base tab type throws
        // ClassCastException here.
        ViewContext2 viewContext = (ViewContext2)owner.view.getBaseTab();
        // Planning runs asynchronously; the handler fires when it ends and opens project summary.
        new DesignOpener(viewContext.getPlanAheadTab(), DesignTask.NETLIST_PLANNING,
            new TaskEndedHandler(this));
    }
}
