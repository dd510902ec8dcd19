package ui.utils.swing.report;

import com.jidesoft.docking.DockableFrame;

import java.awt.event.ActionEvent;

/**
 * Close action for the dockable frame of a MultiReportTab.
 */
class ReportCloseAction extends DockableFrame.CloseAction {

    final MultiReportTab owner;

    /**
     * Constructor for ReportCloseAction
     * @param frame 
     */
    ReportCloseAction(MultiReportTab owner2, DockableFrame frame) {
        // CloseAction is an inner class of DockableFrame, so the qualified super call binds it to
        // this frame.
        frame.super();
        this.owner = owner2;
    }

    /**
     * Close the frame and remove the reports of the owner.
     */
    public void actionPerformed(ActionEvent e) {
        // Obey the lock on the progress bar.
        if (owner.getBaseTab().checkBackgroundProgressBar())
            return;

        // The frame closes first, then every report is removed. Nothing happens while the progress
        // bar check returns true.
        super.actionPerformed(e);
        owner.viewClosed();
    }
}
