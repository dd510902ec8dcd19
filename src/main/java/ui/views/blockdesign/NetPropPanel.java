/*
 * Property sheet for one Net. Its General tab shows the name, the owning block's relative name and
 * the driver, and its Pins tab lists every port on the net; the base class provides the tab at
 * MIDDLE_TAB. applySelectable stores the net, builds the panels, loads the General fields, then
 * fills the pins table. Cancel reloads General from the model, and Apply renames the net through
 * DesignCommands2 once validateName passes. Every callback reads the shared net field, so
 * applySelectable must have run first.
 */
package ui.views.blockdesign;

import java.awt.Component;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import ui.data.PAEnvUtils;
import ui.data.Selectable;
import ui.data.model.Attachment;
import ui.data.model.Component2;
import ui.data.model.ExternalPort;
import ui.data.model.Net;
import ui.data.model.RsbDiagramTree;
import ui.cmd.DesignCommands2;
import ui.dlg.common.GridPanel;
import ui.dlg.common.PropertyPanel;
import ui.dlg.common.PropertyPanelBase;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings2;
import ui.resource.utils.HResourceUtils;
import ui.utils.Strings;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.ViewContext2;

public class NetPropPanel extends PropertyPanelBase {

    public static final int GENERAL_TAB = 0;
    private static final int MIDDLE_TAB = 1;
    private static final int PINS_TAB = 2;
    /**
     * getPanelCount returns this value, which gives three tabs: GENERAL_TAB, MIDDLE_TAB and
     * PINS_TAB.
     */
    public static final int LAST_TAB = 3;

    private PropertyPanel generalPanel;
    private ResourceTextField nameField, parentNameField;
    /**
     * driverField and noneLabel occupy the same grid cell; loadNet makes exactly one of them
     * visible, depending on whether the net has a driver.
     */
    private BusLabelPopup driverField;
    private HLabel noneLabel;

    private PortTablePanel pinsPanel;

    private Net net;

    public NetPropPanel(ViewContext2 view, Component parent) {
        super(view, parent);
    }

    @Override
    protected boolean supportsEditing() {
        return true;
    }

    @Override
    protected void buildPanels() {
        createGeneralPanel();
        initPanel(MIDDLE_TAB);
        // The Pins tab is created after the middle tab; its table is filled only when
        // applySelectable calls loadPins.
        createPinsPanel();
    }

    private void createGeneralPanel() {
        generalPanel = new PropertyPanel();
        GridPanel gp = generalPanel.getGridPanel();
        int column = 0;
        int row = 0;

        nameField = createTextField(gp, 0, column, row, "Name: ", "",
                null, ResourceStrings2.RSBNetPropPanels_NAME, true, false);
        row++;

        parentNameField = gp.createPropertyField(column, row, "Parent name: ", "",
                ResourceStrings2.RSBNetPropPanels_PARENT_NAME, false);
        row++;

        HResourceUtils.ms_tipUseCaption = "Driver pin or port for the net";
        gp.createLabel(column, row, "Driver: ", ResourceStrings2.RSBNetPropPanels_DRIVER);
        driverField = new BusLabelPopup(view, this.component);
        gp.addComponent(1, row, driverField, false);
        // Placed at column 1 in the same row as driverField, so the two overlap and their
        // visibility decides which one is seen.
        noneLabel = gp.createLabel(1, row, "None", ResourceStrings2.RSBNetPropPanels_NONE);
    }

    private void createPinsPanel() {
        pinsPanel = new PortTablePanel((BlockDesignWindow)view);
        pinsPanel.setParentComponent(this.component);
    }

    @Override
    protected void applySelectable(Selectable object) {
        net = (Net) object;
        createPanels();
        loadNet();
        showObject(net);
        // Pins load last, after showObject; unlike the General fields, Cancel does not reload
        // them.
        loadPins();
    }

    private void loadNet() {
        // The name is editable only when the design source says the net is not inside IP and the
        // window is not read-only; the cast assumes the view is a BlockDesignWindow.
        boolean editable = !view.getDesign().getDesignSource().isInIp(net)
                && !((BlockDesignWindow)view).isReadOnly();

        nameField.setText(net.getName());
        nameField.setEditable(editable);
        parentNameField.setText(RsbDiagramTree.getRelativeName((Component2) net.getParent().getOwnerBlock()));

        // findDriverPort may return null, and in that case the None label is shown instead of the
        // selector.
        Attachment drv = net.findDriverPort();

        // if drv is port drilled from block, get the block port
        if (drv instanceof ExternalPort) {
            ExternalPort port = (ExternalPort)drv;
            // An external port whose parent is the root stays as the driver; for a non-root
            // parent, the associated block port is shown instead.
            if (!port.getParent().isRoot()) {
                drv = port.getAssociatedBlkPort();
            }
        }

        driverField.setSelectable(drv);
        noneLabel.setVisible(drv == null);
        driverField.setVisible(drv != null);
    }

    private void loadPins() {
        // getAllPorts is read on each load, so the table reflects the net's ports as they are when
        // the object is applied.
        pinsPanel.fillTable(net.getAllPorts().iterator());
    }

    @Override
    public int getPanelCount() {
        return LAST_TAB;
    }

    @Override
    public JPanel getPanel(int panelNo) {
        switch (panelNo) {
        case GENERAL_TAB:
            return generalPanel;
        case PINS_TAB:
            return pinsPanel;
        default:
            return super.getPanel(panelNo);
        }
    }

    @Override
    public String getPanelName(int panelNo) {
        switch (panelNo) {
        case GENERAL_TAB:
            return "General";
        case PINS_TAB:
            return "Pins";
        default:
            return super.getPanelName(panelNo);
        }
    }

    @Override
    public HResource getPanelResource(int panelNo) {
        HResource title = null;

        switch (panelNo) {
        case GENERAL_TAB:
            title = ResourceStrings2.RSBNetPropPanels_GENERAL;
            break;
        case PINS_TAB:
            title = ResourceStrings2.RSBNetPropPanels_PINS;
            break;
        default:
            title = super.getPanelResource(panelNo);
        }
        return title;
    }

    @Override
    public void onPanelApply(int panelNo) {
        switch (panelNo) {
        case GENERAL_TAB:
            applyName();
            break;
        default:
            break;
        }
        // The base class's apply runs after the rename attempt, whatever the tab index.
        super.onPanelApply(panelNo);
    }

    @Override
    public void onPanelCancel(int panelNo) {
        switch (panelNo) {
        case GENERAL_TAB:
            // Reloading also recomputes the driver, so Cancel restores both the name field and the
            // driver display from the model.
            loadNet();
            break;
        default:
            break;
        }

        super.onPanelCancel(panelNo);
    }

    @Override
    public boolean isPanelModified(int panelNo) {
        boolean changed = false;
        switch (panelNo) {
        case GENERAL_TAB:
            changed = isNameChanged();
            break;
        default:
            changed = super.isPanelModified(panelNo);
        }
        return changed;
    }

    /**
     * The comparison is on the exact string, so any difference in case or whitespace counts as a
     * modification.
     */
    private boolean isNameChanged() {
        return !net.getName().equals(nameField.getText());
    }

    /**
     * Only a changed name is validated; if a check fails, its dialog is shown and the net is left
     * unchanged.
     */
    private void applyName() {
        if (!net.getName().equals(nameField.getText())) {
            if (validateName()) {
                DesignCommands2.renameNet(m_project, view.getDesign().getDesignSource(),
                        net, nameField.getText());
            }
        }
    }

    /**
     * Checks run in order and stop at the first failure, and each failure shows one error dialog:
     * valid string, ASCII only, alphanumeric with the true flag, then no other net of that name in
     * the parent. Because applyName calls this only for a changed name, the lookup cannot match
     * this net under its current exact name.
     */
    private boolean validateName() {
        String productName = PAEnvUtils.sharedInstance().getProductName();
        String value = nameField.getText();

        if (!Strings.isValid(value)) {
            MessageDialogs.showMessage(view.getTopLevelFrame(),
                    "Please enter a valid net name", productName, JOptionPane.ERROR_MESSAGE);
            return false;
        }
        else if (!Strings.isStringEnglishLanguage(value)) {
            SwingUtils.issueUseASCIIMessage(view.getTopLevelFrame(), productName,  "for the net");
            return false;
        }
        else if (!Strings.isAlphaNumeric(value, true)) {
            MessageDialogs.showMessage(view.getTopLevelFrame(),
                    "Invalid name for net" , productName, JOptionPane.ERROR_MESSAGE);
            return false;
        }
        else {
            // check for duplicate nets
            Net n = net.getParent().getNetByName(value);

            if (n != null) {
                MessageDialogs.showMessage(view.getTopLevelFrame(),
                        "A net named '" + value +
                        "' already exists. Please enter another name." ,
                        productName, JOptionPane.ERROR_MESSAGE);
                return false;
            }
        }

        return true;
    }
}
