/*
 * Collects the match strings for a new suppression rule, one text field per row. Each row is kept
 * in matchRows as a Quadruplet of row panel, text field, '+' button and remove button. The
 * package-level listeners add rows, remove rows and enable OK through these shared fields. OK is
 * disabled on show until a key is pressed, and onOK defers saveRules, which runs
 * AddSuppressionRulesTask under a TaskDialog owned by the manager dialog.
 */
package ui.views.suppression;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.util.ArrayList;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import ui.CommandsProcessor;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.GridPanel;
import ui.dlg.common.TaskDialog;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.resource.PaResourceKeys;
import ui.utils.collection.couples.Quadruplet;
import ui.utils.swing.button.ResourceJideButton;
import ui.utils.swing.panel.HTextPanel;
import ui.utils.swing.textfield.ResourceTextField;

/**
 * Dialog for entering the match strings of a new suppression rule.
 */
public class NewSuppressionRuleDialog extends AbstractInfoDialog {

    public
    NewSuppressionRuleDialog(SuppressionManagerDialog manager) {
        super(manager, "New Suppression Rule");
        this.manager = manager;
        init();
    }


    @Override
    protected String
    getInfoText() {
        return INFO_TEXT;
    }


    @Override
    protected HResource
    getInfoResource() {
        return PaResourceKeys.MsgNewSuppressionRuleDialog_SUPPRESS_ALL_MESSAGES_THAT_MATCH;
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
        matchPanel = new GridPanel("Match Strings");
        // matchPanel must exist before the first row is added, so the dialog always opens with one
        // row.
        addMatchRow();

        return matchPanel;
    }


    final void
    addMatchRow() {
        JPanel parent = new JPanel(new BorderLayout(5, 5));

        String s = "Match strings";
        ResourceTextField textField =
            new ResourceTextField(PaResourceKeys.MsgNewSuppressionRuleDialog_MATCH_STRINGS);
        textField.addKeyListener(new MatchKeyListener(this));

        parent.add(textField, BorderLayout.CENTER);

        JPanel panel = new JPanel(new BorderLayout(1, 0));
        parent.add(panel, BorderLayout.EAST);

        ResourceJideButton addButton =
            new ResourceJideButton(HIcon.ADD.getSmallIcon(), "Add Match String Row",
                PaResourceKeys.MsgNewSuppressionRuleDialog_ADD_MATCH_STRING_ROW);

        addButton.setPreferredSize(new Dimension(20, 20));
        panel.add(addButton, BorderLayout.WEST);
        addButton.addActionListener(new AddMatchRowListener(this));

        ResourceJideButton removeButton =
            new ResourceJideButton(HIcon.REMOVE_ROW.getSmallIcon(), "Remove Match String",
                PaResourceKeys.MsgNewSuppressionRuleDialog_REMOVE_MATCH_STRING);

        removeButton.setPreferredSize(new Dimension(20, 20));
        panel.add(removeButton, BorderLayout.EAST);
        // The remove listener keeps this button so that, when clicked, it can find its own row in
        // matchRows.
        removeButton.addActionListener(new RemoveMatchRowListener(this, removeButton));

        // rowCount only grows, so a new row always takes a grid row below every earlier one, even
        // after removals.
        matchPanel.addComponent(0, rowCount++, parent, true);
        matchRows.add(new Quadruplet(parent, textField, addButton, removeButton));
        resizeDialog();
    }


    final void
    resizeDialog() {
        SwingUtilities.invokeLater(
            () -> {
                // Deferred so that the remove-button state and pack see rows just added or
                // removed.
                updateRemoveButtons();

                JDialog dialog = NewSuppressionRuleDialog.this;
                dialog.revalidate();
                dialog.pack();

                // leave some extra room around the packed size
                Dimension size = dialog.getSize();
                // Pads the packed size by 15 pixels each way, so 400 by 200 becomes 415 by 215.
                size.width += 15;
                size.height += 15;
                dialog.setSize(size);
            }
        );
    }


    private void
    updateRemoveButtons() {
        // Only row 0's remove button is toggled. It is disabled while it is the sole row, so the
        // list cannot become empty, and enabled again once more rows exist.
        if (matchRows.size() == 1) {
            ((ResourceJideButton) ((Quadruplet) matchRows.get(0)).getObj4()).setEnabled(false);
        }
        else {
            ((ResourceJideButton) ((Quadruplet) matchRows.get(0)).getObj4()).setEnabled(true);
        }
    }


    @Override
    public void
    showDialog() {
        getOKButton().setEnabled(false);
        resizeDialog();
        super.showDialog();
    }


    @Override
    public void
    onOK() {
        SwingUtilities.invokeLater(
            new Runnable() {
                public void
                run() {
                    // saveRules runs in a later event-thread pass, after super.onOK has returned.
                    saveRules();
                }
            }
        );

        super.onOK();
    }


    private void
    saveRules() {
        AddSuppressionRulesTask task = new AddSuppressionRulesTask(this);

        // The shared task status is reset so that a cancel flag left set beforehand does not
        // affect this task.
        CommandsProcessor.getTaskStatus().setCancelled(false);

        TaskDialog manager = new TaskDialog(this.manager, task);
        manager.startLongTask();
    }


    GridPanel matchPanel;
    /**
     * Package-visible because the listeners and the task read and change this list directly.
     */
    ArrayList matchRows = new ArrayList();
    SuppressionManagerDialog manager;

    private int rowCount;

    private HTextPanel infoLabel;

    private static final String INFO_TEXT =
        "Suppress all messages that match the specified strings. For additional strings, click on the '+' button.";
}
