/*
 * Runnable used instead of LayoutReloadRunnable when the save-as dialog's import-all-files box is
 * checked. It always imports the active project tab's sources synchronously. It then reloads the
 * layout from disk only when built with true.
 */
package ui.dlg.export;

import ui.views.LayoutState;
import ui.views.ViewContext2;
import ui.views.commands.ImportSourcesCommand;

class ProjectTabRefreshRunnable implements Runnable {

    final boolean genLayout_4_initialLoad;
    final SaveProjectAsDialog spad;
    
    ProjectTabRefreshRunnable(SaveProjectAsDialog spad, boolean loadLayout) {
      this.spad = spad;
      this.genLayout_4_initialLoad = loadLayout;
    }
    
    public void run() 
    {
                   // The active project tab is looked up when run executes, not when the runnable
                   // is built.
                   ViewContext2 pt = spad.projectTab.getPlanAheadTab().getActiveProjectTab();
                   ImportSourcesCommand command = new ImportSourcesCommand( pt );
                   command.run();    // run sync
                   if ( genLayout_4_initialLoad ) { 
                   pt.setLayoutState( LayoutState.FROM_DISK );
                   pt.reloadLayoutFromDisk();
                }
    }
}
