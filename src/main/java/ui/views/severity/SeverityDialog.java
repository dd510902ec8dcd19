/*
 * Lets the user pick a new severity for one message id, applied to every message of that id.
 * Callers construct it, call setMessage and then showDialog, because populateSeverities reads the
 * message to build one radio button per severity that MessageManager allows for it. OK stays
 * disabled until a SeverityChangeListener sees a choice. onOK then maps the chosen button's label
 * back to a Status and runs an ApplySeverityTask in a TaskDialog. cleanup drops every reference,
 * so the dialog cannot be shown again afterwards.
 */
package ui.views.severity;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.ButtonGroup;
import javax.swing.SwingUtilities;

import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.GridPanel;
import ui.dlg.common.TaskDialog;
import ui.frmwork.debug.Message;
import ui.frmwork.debug.MessageManager;
import ui.frmwork.debug.Status;
import ui.frmwork.resource.HResource;
import ui.resource.PaResourceKeys;
import ui.utils.html.HTMLUtils;
import ui.utils.swing.panel.HTextPanel;
import ui.utils.swing.radio.LabeledRadioButtonPanel;
import ui.views.crossprobe.MessagePanel;

public class SeverityDialog extends AbstractInfoDialog {

    public
    SeverityDialog(MessagePanel view) {
        super(view.getTopLevelFrame(), "Set Message Severity");
        this.view = view;
        init();
    }


    public void
    setMessage(Message message) {
        this.message = message;
    }


    @Override
    protected String
    getInfoText() {
        return INFO_TEXT;
    }


    @Override
    protected HResource
    getInfoResource() {
        return PaResourceKeys.MsgSetSeverityDialog_CHANGE_TO_SEVERITY_WILL_APPLY_TO_ALL;
    }


    @Override
    protected Component
    createInfoContent() {
        infoLabel = getInfoComponent();

        return infoLabel;
    }


    @Override
    protected Component
    createActionContent() {
        severityPanel = new GridPanel("New Severity");

        return severityPanel;
    }


    @Override
    public void
    showDialog() {
        // Rebuilding on every show keeps the rows in step with the message last passed to
        // setMessage, and pack then fits the dialog to them.
        populateSeverities();
        pack();
        super.showDialog();
    }


    @Override
    public void
    onOK() {

        // now apply to all matching messages
        SwingUtilities.invokeLater(
            () -> {
                // This runs on the event thread after onOK has returned. Only the first selected
                // allowed row is used, and a disabled default row is never in severityButtons, so
                // it can never be applied.
                Iterator iter = severityButtons.iterator();

                while (iter.hasNext()) {
                    LabeledRadioButtonPanel panel = (LabeledRadioButtonPanel) iter.next();

                    if (!panel.isSelected()) {
                        continue;
                    }

                    String txt = HTMLUtils.stripHTML(panel.getText());

                    // The current severity's label carries a gray " (default)" suffix. Once the
                    // HTML is stripped, cutting 10 characters removes the space and "(default)",
                    // so "Name (default)" becomes "Name" and fromPrettyName gets the plain name.
                    if (txt.endsWith("(default)")) {
                        txt = txt.substring(0, txt.length() - 10);
                    }

                    applySeverity(message.getDisplayId(), Status.fromPrettyName(txt));
                    break;
                }
            }
        );

        super.onOK();
    }


    private void
    applySeverity(String id, Status severity) {
        // The task needs this dialog to reach the view's project, and the TaskDialog is owned by
        // the view's top-level frame.
        ApplySeverityTask task = new ApplySeverityTask(this, id, severity);
        TaskDialog manager = new TaskDialog(view.getTopLevelFrame(), task);
        manager.startLongTask();
    }


    private void
    populateSeverities() {
        // OK starts disabled and the panel and list are emptied, so a repeated show neither
        // applies an unchosen severity nor stacks duplicate rows.
        getOkButton().setEnabled(false);
        severityPanel.getContentPanel().removeAll();
        severityButtons.clear();

        ButtonGroup bg = new ButtonGroup();
        ArrayList severities = MessageManager.getAllowedSeverities(message.getSeverity());
        // defaultIndex is the next grid row. For example, a disallowed current severity plus three
        // allowed ones fills rows 0 to 3, with the current one on row 0.
        int defaultIndex = 0;
        Status defaultSeverity = message.getSeverity();
        Status s = null;
        String txt = null;

        //
        // The default severity may not be one of the allowed ones; the message's
        // own severity is then shown selected but disabled.
        //
        if (!severities.contains(defaultSeverity)) {
            txt = "<html>" + message.getSeverity().getName() + "<font color=gray> (default)";

            LabeledRadioButtonPanel rb = new LabeledRadioButtonPanel(
                txt,
                message.getSeverity().getIcon().getSmallIcon(),
                bg,
                false,
                message.getSeverity().getResource()
            );

            // This row is selected to show the current value but is disabled, gets no listener and
            // is not added to severityButtons, so it never enables OK or gets applied.
            rb.setSelected(true);
            rb.getRadioButton().setEnabled(false);
            severityPanel.addComponent(0, defaultIndex++, rb, true);
        }

        LabeledRadioButtonPanel rb;

        for (int i = 0; i < severities.size(); i++) {
            s = (Status) severities.get(i);

            // The allowed entry equal to the current severity gets the gray suffix that onOK
            // strips again.
            if (s == defaultSeverity) {
                txt = "<html>" + s.getName() + "<font color=gray> (default)";
            }
            else {
                txt = s.getName();
            }

            rb = new LabeledRadioButtonPanel(txt, s.getIcon().getSmallIcon(), bg, false, s.getResource());
            // Only these selectable rows get the listener that enables OK, and only they go into
            // severityButtons for onOK to scan.
            rb.getRadioButton().addActionListener(new SeverityChangeListener(this));
            severityPanel.addComponent(0, defaultIndex++, rb, true);
            severityButtons.add(rb);
        }

        txt = "Default severity: '";

        if (defaultSeverity != Status.ALL) {
            infoLabel.setText(INFO_TEXT + " " + txt + defaultSeverity.getName() + "'.");
        }
        else {
            infoLabel.setText(INFO_TEXT + " " + txt + message.getSeverity().getName() + "'.");
        }

        severityPanel.revalidate();
    }


    @Override
    public void
    cleanup() {
        severityPanel = null;
        severityButtons = null;
        message = null;
        infoLabel = null;
        view = null;
    }

    /**
     * Selectable severity rows in display order, rebuilt by populateSeverities and scanned by
     * onOK.
     */
    private ArrayList severityButtons = new ArrayList(4);
    private Message message;
    private HTextPanel infoLabel;

    private GridPanel severityPanel;
    private static final String INFO_TEXT = "Change to severity will apply to all messages of this type.";
    /**
     * Package-visible so ApplySeverityTask can read the project from it.
     */
    MessagePanel view;
}
