/*
 * Collects a net or bus name, a hierarchy instance and optional selected pins and ports, checks
 * them, and hands the creation to a CreateNetTask run through a TaskDialog. createActionContent
 * builds the form and seeds the hierarchy from the current selection. CreateNetDocumentListener
 * and CreateNetBusToggleListener read the package-private fields to keep the OK button and the bus
 * range controls in step with the input. onOK runs its checks in a fixed order and stops at the
 * first failure, showing a tip on the control at fault. Only when every check passes does it call
 * the base onOK and start the task.
 */
package ui.dlg.netprobes;

import java.awt.Component;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentListener;

import ui.data.Selectable;
import ui.data.Floorplan;
import ui.data.ahier.AHInstance;
import ui.data.ahier.Cellview;
import ui.data.ahier.Element2;
import ui.data.signal.Signal;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.GridPanel;
import ui.dlg.common.TaskDialog;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;
import ui.utils.Strings;
import ui.utils.jide.tip.TipHelper;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.spinner.HSpinner;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.ViewContext;
import ui.views.scratchpad.HierarchyChooser;
import ui.cmd.TclCommands;
import ui.cmd.NetSearchMode;

public class CreateNetDialog extends AbstractInfoDialog {
    private static final String TITLE = "Create Net";
    /**
     * Package-private because CreateNetTask reads dialog.view to select results and update
     * routing.
     */
    ViewContext view;
    private HierarchyChooser hierarchyChooser;
    private ResourceTextField netNameField;
    /**
     * Package-private so CreateNetBusToggleListener can read it and toggle the four range controls
     * below.
     */
    ResourceCheckBox busCheckBox;
    JLabel fromLabel;
    HSpinner fromSpinner;
    JLabel toLabel;
    HSpinner toSpinner;
    private ResourceCheckBox connectCheckBox;
    /**
     * Kept so setVisible can position the dialog relative to it on each call.
     */
    private Component parent;

    public CreateNetDialog(Component parent, ViewContext view) {
        super(parent, "Create Net");

        this.view = view;
        this.parent = parent;
        setAutoProcessEnterEvent(true);
        init();
    }

    @Override
    public void setVisible(boolean b) {
        // Repositions on every call, before the base class changes visibility.
        setLocationRelativeTo(parent);
        super.setVisible(b);
    }

    @Override
    public void onOK() {
        Floorplan fp = view.getFloorplan();
        boolean createBus = busCheckBox.isSelected();
        // Without a bus both bounds are -1, and those values are what expandBusNames and
        // CreateNetTask receive.
        int start = createBus ? fromSpinner.getIntValue() : -1;
        int end = createBus ? toSpinner.getIntValue() : -1;
        String inputNetName = netNameField.getText();
        // testNames are expanded with bus expansion off, and constraintNames with the bus flag as
        // selected. The constraint names are checked against nets and instances and give the
        // divisor for the connection count. The test names are checked as bus names, then prefixed
        // and passed to the task.
        List testNames = TclCommands.expandBusNames(inputNetName, false, start, end);
        List constraintNames = TclCommands.expandBusNames(inputNetName, createBus, start, end);

        // Both lists are validated, so a bad name in either form stops the dialog before any
        // floorplan lookup.
        if (!validateNames(testNames)) {
            return;
        }

        if (!validateNames(constraintNames)) {
            return;
        }

        AHInstance ah = hierarchyChooser.getSelectedInstance();
        if (!hierarchyChooser.isInstanceFound()) {
            TipHelper.showTip(hierarchyChooser, "Hierarchy instance was not found.", ResourceStrings.CreateNetsDialog_HIERARCHY_INSTANCE_WAS_NOT_FOUND); //NOI18N
            return;
        }

        // A null instance passes a null cellview to findNet and findInstance.
        Cellview cell = ah != null ? ah.getCellview() : null;
        // Each constraint name must clash with neither a net nor an instance in that cellview; the
        // first clash stops the dialog with a tip that names it.
        for (String name : (List<String>) constraintNames) {
            if (fp.findNet(name, cell) != null
                || fp.findInstance(name, cell) != null) {
                String tipTitle = "Net name already exists for a Net or Cell. Please enter another net name."; //NOI18N
                tipTitle = "Net name '" + name + "' already exists for a Net or Cell. Please enter another net name."; //NOI18N
                TipHelper.showTip(netNameField, tipTitle, ResourceStrings.CreateNetsDialog_NET_NAME_ALREADY_EXISTS_FOR_NET);
                return;
            }
        }

        // Only for a bus are the test names checked, and only against nets.
        if (createBus) {
            for (String name : (List<String>) testNames) {
                if (fp.findNet(name, cell) != null) {
                    String tipTitle = "Bus name already exists. Please enter another bus name."; //NOI18N
                    tipTitle = "Bus name '" + name + "' already exists. Please enter another bus name."; //NOI18N
                    TipHelper.showTip(netNameField, tipTitle, ResourceStrings.CreateNetsDialog_BUS_NAME_ALREADY_EXISTS_PLEASE_ENTER);
                    return;
                }
            }
        }

        List selectedItems = getSelectedItems();
        // Items are connected only when the check box is both selected and enabled and the
        // selection yields items; otherwise the task gets an empty list.
        List itemsToConnect = (connectCheckBox.isSelected() && connectCheckBox.isEnabled() && !selectedItems.isEmpty()) ? selectedItems : Collections.emptyList();

        // The item count must be a multiple of the name count. For example, 8 items on 4 names
        // pass (8 % 4 == 0), while 6 items fail (6 % 4 == 2). An empty list skips this check.
        if (!itemsToConnect.isEmpty() && (itemsToConnect.size() % constraintNames.size()) != 0) {
            TipHelper.showTip(connectCheckBox, "Bus bit connection count mismatch.", ResourceStrings.CreateNetsDialog_BUS_BIT_CONNECTION_COUNT_MISMATCH, true);
            return;
        }

        // The prefix is added after all checks, so the checks used the bare names. For example,
        // with path top/u1 and separator '/', the name n becomes top/u1/n. An invalid path leaves
        // the names unchanged.
        if (ah != null) {
            String path = fp.getNetlistFullName((Element2) ah);
            if (Strings.isValid(path)) {
                testNames.replaceAll(s -> path + fp.getHierarchySeparator() + s);
            }
        }

        // Reached only after every check has passed; the hierarchy choice is saved after the task
        // dialog is started.
        super.onOK();
        CreateNetTask task = new CreateNetTask(this, fp, createBus, testNames, itemsToConnect, start, end);
        new TaskDialog(view.getTopLevelFrame(), task).startLongTask();
        hierarchyChooser.saveSelection();
    }

    @Override
    protected String getInfoText() {
        return "Create a net or a bus at a specified level of hierarchy.";
    }

    @Override
    protected HResource getInfoResource() {
        return ResourceStrings.CreateNetsDialog_CREATE_NET_OR_BUS_AT_SPECIFIED;
    }

    @Override
    protected Component createActionContent() {
        GridPanel p = new GridPanel();
        // y counts grid rows: hierarchy, net name, bus range, then the connect check box.
        int y = 0;
        p.createLabel(0, y, "Hierarchy:", ResourceStrings.CreateNetsDialog_HIERARCHY);
        hierarchyChooser = HierarchyChooser.create(view);
        p.addComponent(1, y++, hierarchyChooser, true);

        netNameField = p.createTextField(0, y++, "Net name:", "", Character.valueOf('n'), ResourceStrings.CreateNetsDialog_CHOOSE_HIERARCHY_ABOVE_HIERARCHICAL, true, true);
        netNameField.setPreferredSize(new Dimension(300, netNameField.getPreferredSize().height));

        Floorplan fp = view.getFloorplan();
        Collection selection = view.getSelection().getSelectedObjects();

        // Seeds the chooser with the first selected hierarchy instance. Failing that, it uses the
        // parent instance of the first selected object when that object is an Element2. Otherwise
        // the chooser is left as created.
        Collection h = Floorplan.filterByType(fp, selection, AHInstance.class);
        if (!h.isEmpty()) {
            hierarchyChooser.setSelectedInstance((AHInstance) h.iterator().next());
        } else if (!selection.isEmpty()) {
            Selectable first = (Selectable) selection.iterator().next();
            if (first instanceof Element2) {
                AHInstance owner = fp.getParentInstance((Element2) first);
                hierarchyChooser.setSelectedInstance(owner);
            }
        }
        requestFocusOn(netNameField);

        // One listener is shared by the chooser and the name field, so an edit to either re-runs
        // updateOkButton.
        DocumentListener documentListener = new CreateNetDocumentListener(this);
        hierarchyChooser.addDocumentListener(documentListener);
        netNameField.getDocument().addDocumentListener(documentListener);

        // All bus controls share row y. The spinners range from -9999 to 9999, start at 0 and 31,
        // and stay disabled until the bus box is ticked.
        busCheckBox = p.createCheckBox(0, y, "Create bus: ", false, ResourceStrings.CreateNetsDialog_CREATE_BUS, true, false);
        fromLabel = p.createLabel(1, y, "From ", ResourceStrings.CreateNetsDialog_FROM);
        fromLabel.setHorizontalAlignment(JTextField.RIGHT);
        fromSpinner = p.createSpinner(2, y, null, null, ResourceStrings.CreateNetsDialog_FROM, -9999, 9999, 0, false, false);
        fromLabel.setLabelFor(fromSpinner);
        fromSpinner.setEnabled(false);
        fromLabel.setEnabled(false);
        toLabel = p.createLabel(3, y, "To ", ResourceStrings.CreateNetsDialog_TO);
        toLabel.setHorizontalAlignment(JTextField.RIGHT);
        toSpinner = p.createSpinner(4, y, null, null, ResourceStrings.CreateNetsDialog_TO, -9999, 9999, 31, false, false);
        toLabel.setLabelFor(toSpinner);
        toSpinner.setEnabled(false);
        toLabel.setEnabled(false);
        p.addGap(5, y);
        y++;

        busCheckBox.addActionListener(new CreateNetBusToggleListener(this));

        // Signal items are counted as ports and every other item as a pin. For example, 3 items
        // with 1 Signal give a label naming 2 pins and 1 port.
        List netsAndPins = getSelectedItems();
        Collection selectedPorts = Floorplan.filterByType(view.getFloorplan(), netsAndPins, Signal.class);
        int selectedPinsAndPortsCount = netsAndPins.size() - selectedPorts.size();

        String tip = "Connect selected pins and ports";
        String title = tip;
        if (selectedPinsAndPortsCount > 0 || selectedPorts.size() > 0) {
            title = "Connect ";
            if (selectedPinsAndPortsCount > 0) {
                title += selectedPinsAndPortsCount + " selected " + (selectedPinsAndPortsCount == 1 ? " pin" : " pins");
            }

            if (selectedPorts.size() > 0) {
                if (selectedPinsAndPortsCount > 0) {
                    title += " and ";
                }
                title += selectedPorts.size() + " selected " + (selectedPorts.size() == 1 ? " port" : " ports");
            }
        }

        // Starts ticked but is enabled only when there are pins or ports; onOK checks both states
        // before connecting.
        connectCheckBox = p.createCheckBox(0, y++, title, true, ResourceStrings.CreateNetsDialog_CONNECT_SELECTED_PINS_AND_PORTS, selectedPinsAndPortsCount > 0 || selectedPorts.size() > 0, true);
        return p;
    }

    @Override
    protected void addReplyPanelButtons(JPanel buttonPanel) {
        super.addReplyPanelButtons(buttonPanel);
        // Sets the initial OK state from whether the name field has text; later edits go through
        // updateOkButton.
        getOkButton().setEnabled(!netNameField.getText().isEmpty());
    }

    /**
     * Checks each name in turn: validity, then ASCII, then Tcl special characters, then the
     * floorplan's hierarchy separator. The first failure shows a tip on the name field and returns
     * false. An empty list returns true.
     */
    private boolean validateNames(List names) {
        for (String name : (List<String>) names) {
            if (!Strings.isValid(name)) {
                String msg = "Please enter a valid net name for the new net"; //NOI18N
                String tipTitle = "Please enter a valid net name for the new net '" + name + "'"; //NOI18N
                TipHelper.showTip(netNameField, tipTitle, ResourceStrings.CreateNetsDialog_ENTER_VALID_NET_NAME);
                return false;
            } else if (!Strings.isStringEnglishLanguage(name)) {
                String msg = "Non-ASCII characters found"; //NOI18N
                String tipTitle = "Non-ASCII characters found: " + name; //NOI18N
                TipHelper.showTip(netNameField, tipTitle, ResourceStrings.CreateNetsDialog_NON_ASCII_CHARACTERS_FOUND);
                return false;
            } else if (!Strings.areLegalObjectNames(name)) {
                TipHelper.showTip(netNameField, "New object names may not contain tcl special characters '\"\\{};$#?*", ResourceStrings.CreateNetsDialog_NEW_OBJECT_NAMES_MAY_NOT_CONTAIN_TCL);
                return false;
            } else if (name.contains(view.getFloorplan().getHierarchySeparator())) {
                String msg = "New object names may not contain tcl hierarchy separator"; //NOI18N
                String tipTitle = "New object names may not contain tcl hierarchy separator \"" + view.getFloorplan().getHierarchySeparator() + "\""; //NOI18N
                TipHelper.showTip(netNameField, tipTitle, ResourceStrings.CreateNetsDialog_NEW_OBJECT_NAMES_MAY_NOT_CONTAIN_TCL);
                return false;
            }
        }
        return true;
    }

    /**
     * Returns a new list of the entries stored under the null key of groupByDriver, or an empty
     * list if there are none.
     */
    private List getSelectedItems() {
        // The selection is grouped with NetSearchMode.IGNORE_NETS, and only the null-key group is
        // used.
        Map map = TclCommands.groupByDriver(view.getFloorplan(), view.getSelection().getSelectionList(), NetSearchMode.IGNORE_NETS);
        Set netsAndPins = (Set) map.get(null);
        return (netsAndPins != null) ? new ArrayList(netsAndPins) : Collections.emptyList();
    }

    /**
     * Returns early while the OK button does not exist yet. Otherwise OK is enabled when the name
     * is valid and the chosen instance is either null or not primitive.
     */
    final void updateOkButton() {
        if (getOkButton() == null) {
            return;
        }

        Floorplan fp = view.getFloorplan();
        boolean validNetName = Strings.isValid((netNameField).getText());
        AHInstance h = hierarchyChooser.getSelectedInstance();
        boolean validHier = h == null || !h.isPrimitive();
        getOKButton().setEnabled(validNetName && validHier);
    }
}
