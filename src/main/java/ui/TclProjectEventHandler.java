/*
 * Handles a Tcl event that closes a project, found through the event's native pointer. In GUI mode
 * the project is removed from each main window that shows it, and those windows are hidden and
 * disposed. If the project is in every window, the first main window is kept and only emptied. The
 * active window is then reset if needed, the project is detached from the experiment manager,
 * dropped from the project list and cleaned up, and caches are cleared.
 */
package ui;

import com.jidesoft.swing.JideSwingUtilities;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.JFrame;

import ui.data.experiment.ExperimentManager;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.project.Project;
import ui.utils.HSystem;

class TclProjectEventHandler implements HTclEventListener {
    final PlanAhead planAhead;

    TclProjectEventHandler(PlanAhead ahead) {
        planAhead = ahead;
    }

    public void handleTclEvent(HTclEvent e) {
        Project project = planAhead.findProject(e.getDataCPtr());
        if (project == null) {
            return;
        }

        if (HSystem.isGuiMode()) {
            Collection windows = planAhead.getAllMainWindows(project);
            int initNumWins = windows.size();
            int initNum = planAhead.getAllMainWindows().size();
            HSystem.claim(initNum > 0, "No project windows");
            ArrayList windowClones = new ArrayList(windows);
            // When every main window shows this project, the first entry of mainWindows is kept
            // but emptied so that a window remains; removing it from the copy stops the loop below
            // from disposing it.
            if (initNumWins == initNum) {
                MainWindow window = planAhead.mainWindows.get(0);
                window.removeProject();
                window.updateGUI();
                windowClones.remove(window);
            }
            for (Iterator itr = windowClones.iterator(); itr.hasNext();) {
                MainWindow window = (MainWindow) itr.next();
                window.removeProject();
                JFrame frame = window.getFrame();
                frame.setVisible(false);
                planAhead.mainWindows.remove(window);
                // Clearing the reference lets the step below choose a surviving window as active.
                if (planAhead.activeMainWindow == window) {
                    planAhead.activeMainWindow = null;
                }
                frame.dispose();
                window.cleanup();
                window.dispose();
            }

            if (planAhead.activeMainWindow == null && planAhead.mainWindows.size() > 0) {
                planAhead.activeMainWindow = planAhead.mainWindows.get(0);
            }
        }

        if (ExperimentManager.getInstance() != null) {
            ExperimentManager.getInstance().removeProjectEventCenter(project);
        }

        planAhead.projects.remove(project);
        project.cleanup();

        HSystem.trashcan();

        JideSwingUtilities.clearGradientCache();
    }
}
