/*
 * Timer that waits for a quiet moment and then shows the project-upgraded dialog once. A tick
 * returns early and retries later while a command is running or the design manager is busy. The
 * timer stops for good if there is no project or design manager, the working directory is not
 * writable, or "restart" errors exist. Otherwise it stops, marks the design manager busy and shows
 * the dialog on the event thread, clearing the busy flag after showDialog returns.
 */
package ui;

import javax.swing.SwingUtilities;

import ui.dlg.ip.ProjectUpgradedDialog;
import ui.frmwork.debug.MessageSourceHandle;
import ui.utils.HSystem;
import ui.utils.HTimer;
import ui.utils.file.HFileUtils;

class ProjectCheckTimer extends HTimer {
    final PABaseTab tab;

    ProjectCheckTimer(PABaseTab tab, int delay, boolean repeats, boolean coalesce, String createTraceMessage) {
        super(delay, repeats, coalesce, createTraceMessage);
        this.tab = tab;
    }

    public void timerActionPerformed() {
        if (tab.m_project == null || tab.m_project.getDesignMgr() == null) {
            setRepeats(false);
            stop();
            return;
        }
        if (HSystem.isCommandRunning() || tab.m_project.getDesignMgr().isBusy()) {
            return;
        }
        if (!HFileUtils.isWritable(HSystem.getWorkingDir()) || MessageSourceHandle.hasErrors(tab.m_project, "restart")) {
            setRepeats(false);
            stop();
            return;
        }

        setRepeats(false);
        stop();

        tab.m_project.getDesignMgr().setBusy(true);
        Runnable r = new Runnable() {
            public void run() {
                if (tab.m_project != null) {
                    ProjectUpgradedDialog projectUpgraded = new ProjectUpgradedDialog(PlanAhead.sharedInstance().getMainWindow(tab.m_project).getActiveProjectTab());
                    projectUpgraded.showDialog();
                    tab.m_project.getDesignMgr().setBusy(false);
                }
            }
        };
        SwingUtilities.invokeLater(r);
    }
}
