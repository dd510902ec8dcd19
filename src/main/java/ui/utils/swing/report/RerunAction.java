package ui.utils.swing.report;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

import ui.utils.swing.MessageDialogs;
import ui.views.BannerAction;

/**
 * Action which is to be executed when the Rerun link of a report banner is clicked.
 */
class RerunAction extends BannerAction {

    /**
     * The report whose banner link created this action. A click reruns it only if canRerun passes
     * and it has an output path.
     */
    final BaseReportTab owner;

    /**
     * Constructor for RerunAction
     */
    RerunAction(BaseReportTab owner) {
        // Otherwise a warning dialog is shown instead.
        super();
        this.owner = owner;
    }

    /**
     * Rerun the report if it makes sense.
     */
    public void actionPerformed(ActionEvent e) {
        // Make sure it's OK to do this.
        if (!owner.canRerun())
            return;

        // Rerun the report, or tell the user it can't be done.
        if (owner.getOutputPath() != null)
            owner.rerun();
        else
            MessageDialogs.showTypedMessage(owner, "Rerunning this report is not yet supported.", "Rerun Not Supported",
                                            JOptionPane.WARNING_MESSAGE);
    }
}
