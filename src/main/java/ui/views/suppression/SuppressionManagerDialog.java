/*
 * Dialog for managing a project's suppression rules, built around a SuppressionRulesPanel. The
 * constructor builds the content, loads the rules, sets its size and shows itself, so callers only
 * construct it. The panel and the add and remove tasks reach back here for the project, the view
 * and refresh.
 */
package ui.views.suppression;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;

import javax.swing.SwingUtilities;

import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.DialogOption;
import ui.frmwork.resource.HResource;
import ui.project.Project;
import ui.resource.PaResourceKeys;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.panel.HPanel;
import ui.views.crossprobe.MessagePanel;

/**
 * Dialog for viewing, adding and removing message suppression rules.
 */
public class SuppressionManagerDialog extends AbstractInfoDialog {

    public
    SuppressionManagerDialog(MessagePanel view) {
        this(view, null);
    }


    public
    SuppressionManagerDialog(final MessagePanel view, ArrayList selectedRuleIds) {
        super(view.getTopLevelFrame(), "Manage Suppression", DialogOption.CLOSE_OPTION);
        this.view = view;
        // refresh needs rulesPanel, which is assigned in createActionContent.
        init();
        refresh();
        setPreferredHeight(SwingUtils.scaleSize(430.0F));
        setPreferredWidth(SwingUtils.scaleSize(850.0F));
        setAutoProcessEnterEvent(false);

        // Preselection is queued on the event thread rather than run during construction. A null
        // or empty id list skips it.
        if (!(selectedRuleIds == null || selectedRuleIds.isEmpty())) {
            SwingUtilities.invokeLater(
                new Runnable() {
                    public void
                    run() {
                        rulesPanel.selectRules(selectedRuleIds);
                    }
                }
            );
        }

        showDialog();
    }


    public Project
    getProject() {
        return view.getProject();
    }


    public MessagePanel
    getView() {
        return view;
    }


    @Override
    protected String
    getInfoText() {
        return INFO_TEXT;
    }


    @Override
    protected HResource
    getInfoResource() {
        return PaResourceKeys.MsgManageSuppressionDialog_ADD_NEW_MESSAGE_SUPPRESSION_RULES_BASED;
    }


    @Override
    protected Component
    createActionContent() {
        HPanel panel = new HPanel(new BorderLayout(5, 5));
        rulesPanel = new SuppressionRulesPanel(this, getProject());
        panel.add(rulesPanel, BorderLayout.CENTER);

        return panel;
    }


    protected void
    refresh() {
        // Also called by AddSuppressionRulesTask when it ends, so a new rule shows up in the
        // table.
        rulesPanel.refresh();
    }


    @Override
    public void
    showDialog() {
        super.showDialog();
    }


    @Override
    public void
    onOK() {
        super.onOK();
    }

    /**
     * Supplies the project for getProject and the view that RemoveSuppressionRulesTask marks as
     * adjusting.
     */
    protected MessagePanel view;
    private SuppressionRulesPanel rulesPanel;

    private static final String INFO_TEXT =
        "Add new message suppression rules based on specifying message IDs and/or text strings. You can also remove rules to unsuppress messages.";

}
