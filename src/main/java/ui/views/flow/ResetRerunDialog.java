/*
 * Confirm dialog shown by RunAction.askResetOrRerun. It relabels the Yes and No buttons with the
 * caller's choices. Picking No (run from the next step) asks for a second OK when the run's
 * constraints changed since launch. When the stale-step checkbox is visible and ticked, the dialog
 * records this in the owner's dontAskAgain flag, and launchRun reads that flag to choose the
 * strategy-based step reset.
 */
package ui.views.flow;

import java.awt.Component;
import java.util.ArrayList;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import ui.dlg.common.DialogOption;
import ui.dlg.common.PreferenceConfirmDialog;
import ui.frmwork.resource.HResource;
import ui.utils.swing.MessageDialogs;

class ResetRerunDialog extends PreferenceConfirmDialog {
    /**
     * Only the first entry is read, as the Yes label.
     */
    final String[] buttonLabels;
    /**
     * askResetOrRerun passes its default choice, the "Run from Step" text, so No reads as the step
     * re-run.
     */
    final String noButtonLabel;
    final RunAction owner;

    ResetRerunDialog(RunAction owner, Component parent, int type,
                     String message, String preferenceKey, String title, boolean defaultValue,
                     DialogOption option, HResource resource,
                     String[] buttonLabels, String noButtonLabel) {
        super(parent, type, message, preferenceKey, title, defaultValue, option, resource);
        this.owner = owner;
        this.buttonLabels = buttonLabels;
        this.noButtonLabel = noButtonLabel;
        labelReplyButtons(); // the base constructor laid the buttons out while the labels were unbound
    }

    @Override
    public void onNo() {
        // With modified constraints, No goes through only after OK in the extra prompt; any other
        // answer returns without calling super.onNo, so No is not taken.
        if (this.owner.run.hasConstrsModified(this.owner.m_project)) {
            String message = "Your constraints have been modified since this run was launched. If you continue from this step the new files will not be applied. OK to run with the out of date constraints?";
            if (MessageDialogs.showOptionsDialog(this.owner.projectTab.getTopLevelFrame(),
                    message, "Reset and Re-run", JOptionPane.OK_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE) != JOptionPane.OK_OPTION) {
                return;
            }

            super.onNo();
        } else {
            super.onNo();
        }

    }

    @Override
    protected void addReplyPanelButtons(JPanel panel) {
        super.addReplyPanelButtons(panel);
        if (this.buttonLabels != null) // unbound while the base constructor runs
            labelReplyButtons();
    }

    /**
     * Sets both custom labels, then passes all three buttons to the base sizing so they are
     * measured together after the text change.
     */
    private void labelReplyButtons() {
        ArrayList buttons = new ArrayList(3);
        this.m_yesButton.setText(this.buttonLabels[0]);
        this.m_noButton.setText(this.noButtonLabel);
        buttons.add(this.m_yesButton);
        buttons.add(this.m_noButton);
        buttons.add(this.m_cancelButton);
        this.processReplyButtonsPreferredSize(buttons);
    }

    @Override
    protected void updatePreference() {
        // A hidden checkbox never sets the flag; askResetOrRerun resets dontAskAgain to false
        // before each showing.
        if (this.m_dontShowBox.isVisible() && this.m_dontShowBox.isSelected()) {
            this.owner.dontAskAgain = true;
        }

    }
}
