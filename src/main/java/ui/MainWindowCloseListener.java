/*
 * Decides what closing a main window does. Scoped BD windows are ignored, and IP-GUI mode cancels
 * its secondary dialog. A window without a project cleans up its tab and exits. Otherwise window
 * counts choose between exiting the app, running the close-project or close-checkpoint command, or
 * closing only this window or its debug design.
 */
package ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Iterator;

import ui.frmwork.CommandHandler;
import ui.frmwork.ActionCommand;
import ui.utils.HSystem;
import ui.views.ipactions.GuiModeSupport;
import ui.views.save.DesignTask;
import ui.views.save.TaskCloser;

class MainWindowCloseListener extends WindowAdapter {

    final MainWindow mainWindow;

    MainWindowCloseListener(final MainWindow window) {
        this.mainWindow = window;
    }

    public void windowClosing(final WindowEvent event) {
        if (mainWindow.isScopedBDWindow()) {
            return;
        }

        if (HSystem.isStartIPGuiMode()) {
            GuiModeSupport.cancelSecondaryDialog(mainWindow.m_mainWinFrame);
            return;
        }

        if (!mainWindow.hasProject()) {
            if (mainWindow.m_planAheadTab != null) {
                mainWindow.m_planAheadTab.cleanup();
            }
            mainWindow.exitApp();
        }
        else {
            // A true result stops the close here and leaves the window open.
            if (mainWindow.confirmAbortOnBackgroundTask(mainWindow.getTopLevelAncestor())) {
                return;
            }

            // This count starts at the number of all windows and loses one per scoped BD window of
            // this project. nonDesignMainWindows counts the project's other windows. For example,
            // 3 windows overall with one scoped and one normal project window gives 2 and 1, so
            // the close-project branch runs.
            int fullyFunctionalMainWindows = mainWindow.planAhead.getAllMainWindows().size();
            int nonDesignMainWindows = 0;
            Iterator<MainWindow> it = mainWindow.planAhead.getAllMainWindows(mainWindow.m_project).iterator();
            while (it.hasNext()) {
                MainWindow w = it.next();
                if (!w.isScopedBDWindow()) {
                    nonDesignMainWindows++;
                }
                else {
                    fullyFunctionalMainWindows--;
                }
            }

            // With only one non-scoped window left in the whole application, closing it exits the
            // application.
            if (fullyFunctionalMainWindows == 1) {
                mainWindow.exitApp();
            }
            else if (nonDesignMainWindows == 1) {
                // Closing the project's last non-scoped window closes the project, or the
                // checkpoint for a checkpoint project. A missing handler leaves everything open.
                CommandHandler handler = mainWindow.getActiveProjectTab().findCommand(mainWindow.m_project.isCheckpointProject() ? ActionCommand.CLOSE_CHECKPOINT : ActionCommand.CLOSE_PROJECT);
                if (handler != null) {
                    handler.runCommand();
                }
            }
            else if (!mainWindow.isScopedBDWindow()) {
                TaskCloser taskCloser = new TaskCloser(mainWindow.getPlanAheadTab());
                // An open program-debug design is closed instead of the window.
                if (mainWindow.getPlanAheadTab().getTab(DesignTask.PROGRAM_DEBUG) != null) {
                    taskCloser.closeDesign(DesignTask.PROGRAM_DEBUG);
                }
                else if (!mainWindow.isDead()) {
                    // isDead prevents closing a window that is already torn down.
                    mainWindow.planAhead.closeMainWindow(mainWindow);
                }
            }
        }
    }

    public void windowOpened(final WindowEvent windowEvent) {
        // Gives keyboard focus to the window content when it first opens.
        mainWindow.m_container.requestFocus();
    }
}
