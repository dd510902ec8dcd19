/*
 * Collects a pin or bus name, a direction and a hierarchy instance, validates them, and hands the
 * creation to a CreatePinTask run through a TaskDialog. The flow mirrors CreateNetDialog:
 * createActionContent builds the form, the pin listeners keep the OK button and range controls
 * current, and onOK checks the names before starting the task. Name clashes are looked up as
 * terminals on the chosen instance rather than as nets. The last chosen direction is kept in a
 * static field, so later dialogs open with it.
 */
package ui.dlg.netprobes;

import java.awt.Component;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.event.DocumentListener;

import ui.data.Floorplan;
import ui.data.ahier.AHInstance;
import ui.data.ahier.Element2;
import ui.data.ahier.TerminalType;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.GridPanel;
import ui.dlg.common.TaskDialog;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;
import ui.utils.Strings;
import ui.utils.jide.tip.TipHelper;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.spinner.HSpinner;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.ViewContext;
import ui.views.scratchpad.HierarchyChooser;
import ui.cmd.TclCommands;

public class CreatePinDialog extends AbstractInfoDialog {
    private static final String TITLE = "Create Pin";
    /**
     * Shared by every CreatePinDialog. It is set after each successful onOK and applied when the
     * direction box is built.
     */
    private static TerminalType lastDirection;
    ViewContext view;
    private Component parent;
    private HierarchyChooser hierarchyChooser;
    private ResourceTextField pinNameField;
    private HComboBox directionBox;
    ResourceCheckBox busCheckBox;
    JLabel fromLabel;
    HSpinner fromSpinner;
    JLabel toLabel;
    HSpinner toSpinner;

    public CreatePinDialog(Component parent, ViewContext view) {
        super(parent, "Create Pin");
        this.view = view;
        this.parent = parent;
        init();
        // Sets the OK button's state from the fields as they stand once the dialog is built.
        updateOkButton();
    }

    @Override
    public void onOK() {
        Floorplan fp = view.getFloorplan();
        boolean createBus = busCheckBox.isSelected();
        int start = createBus ? fromSpinner.getIntValue() : -1;
        int end = createBus ? toSpinner.getIntValue() : -1;
        String inputPinName = pinNameField.getText();
        List testNames = TclCommands.expandBusNames(inputPinName, false, start, end);
        List constraintNames = TclCommands.expandBusNames(inputPinName, createBus, start, end);
        // Read before validation and passed to the task; lastDirection re-reads the box after the
        // task starts.
        TerminalType selectedEntry = (TerminalType) directionBox.getSelectedItem();

        if (!validateNames(testNames)) {
            return;
        }

        if (!validateNames(constraintNames)) {
            return;
        }

        // h may be null here if the chooser reports it found; in that case null goes to the
        // terminal lookups and path handling below.
        AHInstance h = hierarchyChooser.getSelectedInstance();
        if (!hierarchyChooser.isInstanceFound()) {
            TipHelper.showTip(hierarchyChooser, "Hierarchy instance was not found.", ResourceStrings.CreatePinsDialog_HIERARCHY_INSTANCE_WAS_NOT_FOUND);
            return;
        }

        // No expanded name may match an existing instance terminal on h.
        for (String pinName : (List<String>) constraintNames) {
            if (fp.findInstTerm(pinName, h) != null) {
                String msg = "Pin name already exists. Please enter another pin name";
                String tipTitle = "'" + pinName + "' already exists. Please enter another pin name.";
                TipHelper.showTip(pinNameField, tipTitle, ResourceStrings.CreatePinsDialog_PIN_NAME_ALREADY_EXISTS_PLEASE_ENTER);
                return;
            }
        }

        // For a bus, the test names must also not match an existing bus terminal on h.
        if (createBus) {
            for (String pinName : (List<String>) testNames) {
                if (fp.findBusInstTerm(pinName, h) != null) {
                    String msg = "Cell Pin Bus name already exists. Please enter another name.";
                    String tipTitle = "Cell Pin Bus name '" + pinName + "' already exists. Please enter another name.";
                    TipHelper.showTip(pinNameField, tipTitle, ResourceStrings.CreatePinsDialog_CELL_PIN_BUS_NAME_ALREADY_EXISTS);
                    return;
                }
            }
        }

        // Prefixes the test names with the instance path and separator after the checks, as in
        // CreateNetDialog.
        if (h != null) {
            String path = fp.getNetlistFullName((Element2) h);
            if (Strings.isValid(path)) {
                testNames.replaceAll(s -> path + fp.getHierarchySeparator() + s);
            }
        }

        super.onOK();
        CreatePinTask task = new CreatePinTask(this, createBus, fp, testNames, selectedEntry, start, end);
        new TaskDialog(view.getTopLevelFrame(), task).startLongTask();
        hierarchyChooser.saveSelection();
        // Stored only on this successful path, so an early return keeps the previous direction.
        lastDirection = (TerminalType) directionBox.getSelectedItem();
    }

    @Override
    protected String getInfoText() {
        return "Create a hierarchical pin or bus of pins.";
    }

    @Override
    protected HResource getInfoResource() {
        return ResourceStrings.CreatePinsDialog_CREATE_HIERARCHICAL_PIN_OR_BUS;
    }

    @Override
    protected Component createActionContent() {
        GridPanel p = new GridPanel();

        int y = 0;
        p.createLabel(0, y, "Hierarchy:", ResourceStrings.CreatePinsDialog_HIERARCHY);
        hierarchyChooser = HierarchyChooser.create(view);
        p.addComponent(1, y++, hierarchyChooser, true);

        pinNameField = p.createTextField(0, y++, "Pin Name:", "", ResourceStrings.CreatePinsDialog_CHOOSE_HIERARCHY_ABOVE_HIERARCHICAL, true, true);

        Collection selection = view.getSelection().getSelectedObjects();
        Collection h = Floorplan.filterByType(view.getFloorplan(), selection, AHInstance.class);
        if (!h.isEmpty()) {
            hierarchyChooser.setSelectedInstance((AHInstance) h.iterator().next());
        }

        // Focus moves to the name field only when the chooser holds an instance.
        if (hierarchyChooser.getSelectedInstance() != null) {
            requestFocusOn(pinNameField);
        }

        // Options follow the order of TerminalType.getDirections; a remembered direction replaces
        // the default choice.
        Iterator iterator = Arrays.asList(TerminalType.getDirections()).iterator();
        directionBox = p.createComboBox(0, y++, "Direction:", ResourceStrings.CreatePinsDialog_DIRECTION, iterator, false, true);
        if (lastDirection != null) {
            directionBox.setSelectedItem(lastDirection);
        }

        // Preferred width is 400 scaled by SwingUtils.scaleSize.
        p.setPreferredWidth(SwingUtils.scaleSize(400.0F));

        DocumentListener documentListener = new CreatePinDocumentListener(this);
        hierarchyChooser.addDocumentListener(documentListener);
        pinNameField.getDocument().addDocumentListener(documentListener);

        // Bus row as in CreateNetDialog: the range is -9999 to 9999, defaults are 0 and 31, and
        // the controls are disabled until the box is ticked.
        busCheckBox = p.createCheckBox(0, y, "Create bus: ", false, ResourceStrings.CreatePinsDialog_CREATE_BUS, true, false);
        fromLabel = p.createLabel(1, y, "From ", ResourceStrings.CreatePinsDialog_FROM);
        fromLabel.setHorizontalAlignment(JTextField.RIGHT);
        fromSpinner = p.createSpinner(2, y, null, null, ResourceStrings.CreatePinsDialog_FROM, -9999, 9999, 0, false, false);
        fromLabel.setLabelFor(fromSpinner);
        fromSpinner.setEnabled(false);
        fromLabel.setEnabled(false);
        toLabel = p.createLabel(3, y, "To ", ResourceStrings.CreatePinsDialog_TO);
        toLabel.setHorizontalAlignment(JTextField.RIGHT);
        toSpinner = p.createSpinner(4, y, null, null, ResourceStrings.CreatePinsDialog_TO, -9999, 9999, 31, false, false);
        toLabel.setLabelFor(toSpinner);
        toSpinner.setEnabled(false);
        toLabel.setEnabled(false);
        p.addGap(5, y);
        y++;

        busCheckBox.addActionListener(new CreatePinBusToggleListener(this));
        return p;
    }

    @Override
    protected void onEnter() {
        setAutoProcessEnterEvent(getOkButton().isEnabled());
    }

    /**
     * Same checks and order as CreateNetDialog.validateNames, with tips worded for cell pins; an
     * empty list returns true.
     */
    private boolean validateNames(List names) {
        for (String name : (List<String>) names) {
            if (!Strings.isValid(name)) {
                String msg = "Please enter a valid name for the new cell pin";
                String tipTitle = "Please enter a valid name for the new cell pin '" + name + "'";
                TipHelper.showTip(pinNameField, tipTitle, ResourceStrings.CreatePinsDialog_ENTER_VALID_NAME_FOR_NEW);
                return false;
            } else if (!Strings.isStringEnglishLanguage(name)) {
                String msg = "Non-ASCII characters found";
                String tipTitle = "Non-ASCII characters found: " + name;
                TipHelper.showTip(pinNameField, tipTitle, ResourceStrings.CreatePinsDialog_NON_ASCII_CHARACTERS_FOUND);
                return false;
            } else if (!Strings.areLegalObjectNames(name)) {
                TipHelper.showTip(pinNameField, "New object names may not contain tcl special characters '\"\\{};$#?*", ResourceStrings.CreatePinsDialog_NEW_OBJECT_NAMES_MAY_NOT_CONTAIN_TCL);
                return false;
            } else if (name.contains(view.getFloorplan().getHierarchySeparator())) {
                String msg = "New object names may not contain tcl hierarchy separator";
                String tipTitle = "New object names may not contain tcl hierarchy separator \"" + view.getFloorplan().getHierarchySeparator() + "\"";
                TipHelper.showTip(pinNameField, tipTitle, ResourceStrings.CreatePinsDialog_NEW_OBJECT_NAMES_MAY_NOT_CONTAIN_TCL);
                return false;
            }
        }
        return true;
    }

    final void updateOkButton() {
        Floorplan fp = view.getFloorplan();
        boolean validNetName = Strings.isValid((pinNameField).getText());
        AHInstance h = hierarchyChooser.getSelectedInstance();
        // Unlike the net dialog, a null instance disables OK; a pin needs a chosen instance that
        // is not primitive.
        boolean validHier = h != null ? !h.isPrimitive() : false;
        getOKButton().setEnabled(validNetName && validHier);
    }
}
