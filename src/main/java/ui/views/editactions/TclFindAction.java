/*
 * Opens the Tcl find dialog through a TclFindTask and keeps one FinderDialog alive between uses,
 * dropping it when the netlist changes. When a project exists, the constructor registers for
 * NETLIST_UPDATE events on it. Each such event closes and forgets the dialog and sets
 * netlistUpdated, which the task reads to refresh cell attributes before it shows the next dialog.
 * cleanup removes the listener and disposes any dialog.
 */
package ui.views.editactions;

import ui.dlg.common.TaskDialog;
import ui.dlg.find.FinderDialog;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.RDITclEventType;
import ui.project.Project;
import ui.utils.HSystem;
import ui.views.WindowContext;
import ui.views.commands.base.ViewCommand;
import ui.views.blockdesign.BlockDesignWindow;

public class TclFindAction extends ViewCommand {
    FinderDialog findDialog;
    /**
     * Set by handleTclEvent and cleared by TclFindTask once it has reinitialized the cell
     * attributes.
     */
    boolean netlistUpdated = false;

    public TclFindAction(WindowContext context) {
        super(context);
        Project project = windowContext.getProject();
        if (project != null) {
            HTclEventBroker.sharedInstance().addListener(
                    RDITclEventType.NETLIST_UPDATE, project, this);
        }
    }

    @Override
    public boolean canRun() {
        // canRun mirrors canShow, so in a block design window the action is disabled while the
        // block design is empty.
        return canShow();
    }

    @Override
    public boolean canShow() {
        if (windowContext instanceof BlockDesignWindow) {
            return !((BlockDesignWindow) windowContext).getBlockDesign()
                    .isEmpty();
        }
        return super.canShow();
    }

    @Override
    public void run() {
        TclFindTask task = new TclFindTask(this);
        new TaskDialog(m_mainWindow, task).startLongTask();
    }

    @Override
    public String getHandlerName() {
        return "TclFind";
    }

    @Override
    public boolean requiresTcl() {
        return (!HSystem.isTCWRunning() && !HSystem.isSetupDebugRunning());
    }
    
    @Override
    public void handleTclEvent(HTclEvent event) {
        RDITclEventType type = (RDITclEventType) event.getType();
        if (type == RDITclEventType.NETLIST_UPDATE) {
            if (findDialog != null) { //Close dialog window

                findDialog.closeDialog();

            }
            // The reference is cleared even when no dialog existed, so the next run always builds
            // a fresh FinderDialog.
            findDialog = null;
            netlistUpdated = true;
        }
    }

    @Override
    public void cleanup() {
        HTclEventBroker.sharedInstance().removeListener(this);
        if (findDialog != null) {
            findDialog.dispose();
        }
        super.cleanup();
    }
    public void closeFindDialog(){
        if(findDialog!=null){
            findDialog.closeDialog();
        }
    }
}
