/*
 * Modal dialog listing error messages raised during startup. Before construction, the startup
 * message vector is wrapped in a MessageListener that accepts only error-severity messages. The
 * fatal flag sets the buttons: when fatal there is a single Exit button and all listed dialogs are
 * hidden; otherwise Continue and Exit are offered.
 */
package ui;

import java.awt.Component;
import java.awt.Dialog;
import java.util.ArrayList;
import java.util.Arrays;

import ui.frmwork.debug.MessageVector;
import ui.resource.PAResourceKey2;
import ui.utils.swing.ComponentFinder;
import ui.utils.swing.button.ResourceButton2;
import ui.views.messages.MessageDialog;
import ui.views.messages.MessageListener;
import ui.views.crossprobe.MessageSeverity;
import ui.views.save.PlanAheadTab;

class StartupErrorDialog extends MessageDialog {

    private final boolean exitOnClose;

    public StartupErrorDialog(Component parent, PlanAheadTab paTab, MessageVector startupMsgObject, boolean fatal) {
        super(parent, "Error Messages", paTab,
                "SHOW_CW_MSG_DIALOG_DUMMY_ALWAYS_SHOW", buildMessages(startupMsgObject),
                PAResourceKey2.PlanAhead_THERE_WERE_ERROR_MESSAGES_DURING_STARTUP);
        String title = "There were error messages during startup.";
        this.exitOnClose = fatal;

        updateCancelButton();
        setModal(true);
        setXprobeToMessages(false);
        hideCheckBox();
    }

    /**
     * The listener is built with the error severity mask, so only error-level messages from the
     * single vector passed in are collected.
     */
    private static MessageListener buildMessages(MessageVector startupMsgObject) {
        byte mask = MessageSeverity.error.getMask();
        MessageListener ml = new MessageListener(mask);
        ArrayList objects = new ArrayList();
        objects.add(startupMsgObject);
        ml.writeMessage(objects);
        return ml;
    }

    @Override
    protected void initErrorString() {
        m_errorStr = getErrorPreamble(true, false) + " during startup.";
    }

    /**
     * Fix the buttons in the message dialog.
     */
    @Override
    protected void updateCancelButton() {
        if (exitOnClose) {
            m_okButton.setText("Exit", PAResourceKey2.PlanAhead_EXIT);

            m_cancelButton.setVisible(false);

            // make sure only 1 button
            processReplyButtonsPreferredSize(new ArrayList<ResourceButton2>(Arrays.asList(m_okButton)));

            // Every dialog returned by the finder is hidden.
            for (Dialog d : (ArrayList<Dialog>) ComponentFinder.listAllDialogs()) {
                d.setVisible(false);
            }
        } else {
            m_okButton.setText("Continue", PAResourceKey2.PlanAhead_CONTINUE);
            m_cancelButton.setText("Exit", PAResourceKey2.PlanAhead_EXIT);
            processReplyButtonsPreferredSize(new ArrayList<ResourceButton2>(Arrays.asList(m_okButton, m_cancelButton)));
            m_cancelButton.setVisible(true);
        }
    }
}
