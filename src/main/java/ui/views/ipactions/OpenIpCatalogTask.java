/*
 * Cancellable background task that refreshes the IP catalog for the view's project. It then shows
 * or closes the catalog depending on whether the catalog loaded. A null view makes both steps do
 * nothing.
 */
package ui.views.ipactions;

import ui.CommandsProcessor;
import ui.data.coregen.CoreGenService;
import ui.views.ViewContext2;
import ui.views.messages.BackgroundTask;

public class OpenIpCatalogTask extends BackgroundTask
{
    private ViewContext2 view;

    public OpenIpCatalogTask(ViewContext2 view) {
        this.view = view;
    }

    public String getTaskTitle()
    {
        return "Opening IP Catalog";
    }

    public String getTaskInitialMessage()
    {
        return "Loading IP repository...";
    }

    public boolean canCancelTask()
    {
        return true;
    }

    public void runTask() {
        if (view != null) {
            // Progress is reported through the shared task status.
            CoreGenService.updateCatalogForProject(view.getProject(), CommandsProcessor.getTaskStatus(), true);
        }
    }

    /**
     * The exit code is not consulted; the catalog's loaded state decides the outcome, so an update
     * that leaves the catalog unloaded closes it.
     */
    public void endTask(int exitCode) {
        if (view == null) return;

        if (view.getProject().getIpMgr().isIPCatalogLoaded()) {
            // IP-only projects also bring the core view and the properties view forward.
            if (view.getProject().isIpOnlyProject()) {
                view.getProjectWorkspace().showCoreView();
                view.showPropertiesView();
            }
            if (view.getProjectWorkspace().getCoreView() != null) {
                view.getProjectWorkspace().getCoreView().refreshViews();
            }
        } else {
            view.getWorkspace().closeIpCatalog();
        }
    }

    public boolean isIndeterminate() { return true; }

    public boolean showProgressBarImmediately() { return true; }

}
