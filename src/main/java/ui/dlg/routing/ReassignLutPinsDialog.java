/*
 * Lets the user build a text of LUT input pin reassignments for one placed instance and submit it.
 * Sorted names of the logical inst terms and physical BEL pins come from the place API; choosing
 * one in each list enables Add, and ReassignPinsActionListener asks the Fed commands to merge that
 * pair into the reassignedPinsField text. That field is shared state: ReassignTextListener,
 * ReassignKeyListener and the Add action all call validateInput, which decides whether OK is
 * enabled, and ReassignPinsTask reads the field when it runs. OK starts disabled and the field is
 * preloaded with the placement's current reassignments.
 */
package ui.dlg.routing;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;

import ui.data.HierInstance;
import ui.data.device.bel.BelPin;
import ui.data.netlist.InstTerm;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.GridPanel;
import ui.dlg.common.TaskDialog;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings2;
import ui.utils.Strings;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceButton2;
import ui.utils.swing.list.HList;
import ui.utils.swing.panel.collapsible.ResourceTitledPanel;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.ViewContext;

/**
 * Dialog for the command: Reassign LUT Input Cell Pins
 */
public class ReassignLutPinsDialog extends AbstractInfoDialog {

    private static String title = "Reassign LUT Input Cell Pins";

    ViewContext view;

    /**
     * The placed instance whose LUT inputs are listed and reassigned; passed to the place API and
     * read by ReassignPinsTask.
     */
    HierInstance placement;

    /**
     * Holds the reassignment text; read by validateInput, the Add action and ReassignPinsTask, and
     * assigned only in createActionContent.
     */
    ResourceTextField reassignedPinsField;

    public ReassignLutPinsDialog(ViewContext view, HierInstance placement) {
        super(view.getTopLevelFrame(), title);
        this.view = view;
        this.placement = placement;
        setupDialog();
    }

    private void setupDialog() {
        setPreferredWidth(SwingUtils.scaleSize(400));
        // The setText below dereferences reassignedPinsField, which only createActionContent
        // assigns.
        init();
        // OK starts disabled; validateInput is the only code here that enables it.
        getOkButton().setEnabled(false);
        setAutoProcessEnterEvent(true);

        // get initial reassigned pins info from the place api:
        reassignedPinsField.setText(view.getPlaceApi().getReassignedPins(placement));
    }

    protected String getInfoText() {
        return "Select one from each table and click 'Add' to add them to the 'Reassigned pins' field.";
    }

    protected HResource getInfoResource() {
        return ResourceStrings2.ReassignLUTInputPinsDialog_SELECT_ONE_FROM_EACH_TABLE_AND_CLICK;
    }

    protected Component createActionContent() {
        JPanel panel = new JPanel(new BorderLayout(10, 20));

        // this is the reassigned pin text field:
        GridPanel textPanel = new GridPanel();
        reassignedPinsField = textPanel.createTextField(0, 0, "Reassigned pins:", "",
                ResourceStrings2.ReassignLUTInputPinsDialog_REASSIGNED_PINS, true, true);

        // validate the reassigned pins text field after any edits:
        reassignedPinsField.addPropertyChangeListener(new ReassignTextListener(this));
        // also as the user types:
        reassignedPinsField.addKeyListener(new ReassignKeyListener(this));

        // create a panel for the reassigned pin tables
        JPanel tablePanel = new JPanel(new BorderLayout());
        // add button on bottom:
        JPanel addButtonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));
        ResourceButton2 addButton = new ResourceButton2("Add", ResourceStrings2.ReassignLUTInputPinsDialog_ADD);
        addButtonPanel.add(addButton);
        addButton.setEnabled(false);

        // put the tables side by side in their own panel:
        JPanel sideBySidePanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 10, 10));

        // get the inst terms and bel pins from the place api:
        ArrayList ima = view.getPlaceApi().getLutInputInstTerms(placement);
        // Both API lists are reduced to names, so the JLists hold Strings and the Add action can
        // cast their selected values to String.
        ArrayList loca = view.getPlaceApi().getLutInputBelPins(placement);
        ArrayList instTerms = new ArrayList(ima.size());
        ArrayList locations = new ArrayList(loca.size());

        for (Iterator i = ima.iterator(); i.hasNext();) {
            InstTerm iterm = (InstTerm) i.next();
            instTerms.add(iterm.getName());
        }
        for (Iterator i = loca.iterator(); i.hasNext();) {
            BelPin bel = (BelPin) i.next();
            locations.add(bel.getName());
        }

        // Each list is sorted in natural String order on its own, so a row in one list is not tied
        // to the same row in the other; pairs are made only through Add.
        Collections.sort(instTerms);
        Collections.sort(locations);

        String instTermsListName = "Reassign LUT input pins inst terms list";
        String locPinsListName = "Reassign LUT input pins loc pins list";

        // tables to show the inst terms and location pins side by side:
        JList instTermList = new HList(instTerms.toArray(), ResourceStrings2.ReassignLUTInputPinsDialog_REASSIGN_LUT_INPUT_PINS_INST_TERMS_LIST);
        JList locPinsList = new HList(locations.toArray(), ResourceStrings2.ReassignLUTInputPinsDialog_REASSIGN_LUT_INPUT_PINS_LOC_PINS_LIST);

        // Single selection means getSelectedValue yields exactly the one picked name for Add.
        instTermList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        locPinsList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        // when any selection is changed in either list, call a listener to
        // determine if the add button should be enabled:
        instTermList
                .addListSelectionListener(new LogicalPinSelectionListener(this, addButton, instTermList, locPinsList));
        // Each list gets its own listener, both applying the same both-selected test, so changing
        // either list re-evaluates Add.
        locPinsList.addListSelectionListener(new PhysicalPinSelectionListener(this, addButton, instTermList, locPinsList));

        // Add reads the lists' selections at click time, not at construction.
        addButton.addActionListener(new ReassignPinsActionListener(this, instTermList, locPinsList));

        // wrap the tables in scroll pane:
        ResourceTitledPanel instTermPanel = new ResourceTitledPanel("Logical Pins", new HScrollPane(
                instTermList));
        ResourceTitledPanel locPinsPanel = new ResourceTitledPanel("Physical Pins", new HScrollPane(
                locPinsList));

        instTermPanel.setPreferredHeight(200);
        locPinsPanel.setPreferredHeight(200);

        sideBySidePanel.add(instTermPanel);
        sideBySidePanel.add(locPinsPanel);

        tablePanel.add(sideBySidePanel, BorderLayout.CENTER);
        tablePanel.add(addButtonPanel, BorderLayout.SOUTH);

        panel.add(tablePanel, BorderLayout.CENTER);
        panel.add(textPanel, BorderLayout.SOUTH);
        return panel;
    }

    public void showDialog() {
        super.showDialog();
    }

    public void onOK() {
        // invokeLater queues runReassignTask to run after super.onOK() returns and the current
        // event finishes; the task reads the field text only when it runs.
        SwingUtilities.invokeLater(() -> runReassignTask());
        super.onOK();
    }

    /**
     * Enables OK only for text that, after extra spaces are stripped, passes Strings.isValid, is
     * longer than 4 characters and contains a colon. For example 'ab:cd' (5 characters) passes,
     * 'a:b' (3 characters) fails on length, and 'abcdef' fails for lacking ':'. Returns the same
     * flag it applies to the OK button.
     */
    final boolean validateInput() {
        boolean valid = true;
        String rtext = Strings.stripExtraSpaces(reassignedPinsField.getText());
        if (!Strings.isValid(rtext)) {
            valid = false;
        } else if (rtext.length() <= 4 || !rtext.contains(":")) {
            valid = false;
        }

        getOkButton().setEnabled(valid);
        return valid;
    }

    private void runReassignTask() {
        ReassignPinsTask reassignTask = new ReassignPinsTask(this);

        TaskDialog taskDialog = new TaskDialog(view.getTopLevelFrame(), reassignTask);
        taskDialog.startLongTask();
    }

}
