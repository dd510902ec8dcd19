/*
 * Runnable passed to the save-as task by SaveProjectAsDialog.onOK. When built with true, run marks
 * the active project tab's layout as coming from disk and reloads it; when built with false, run
 * does nothing.
 */
package ui.dlg.export;

import ui.views.LayoutState;
import ui.views.ViewContext2;

class LayoutReloadRunnable implements Runnable {

    final boolean genLayout_4_initialLoad;
    final SaveProjectAsDialog spad;
    
    LayoutReloadRunnable(SaveProjectAsDialog spad, boolean loadLayout) {
      this.spad = spad;
      this.genLayout_4_initialLoad = loadLayout;
    }
    
    public void run() 
    {
        if (genLayout_4_initialLoad) { 
                   ViewContext2 pt = spad.projectTab.getPlanAheadTab().getActiveProjectTab();
                   pt.setLayoutState( LayoutState.FROM_DISK );
                   pt.reloadLayoutFromDisk();
                }
    }
}
