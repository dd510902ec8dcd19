/*
 * Property sheet for one InterfaceNet. Its General tab shows the net's name, the relative name of
 * its owning block, and selectors for its A and B interfaces; the base class's initPanel prepares
 * the tab at MIDDLE_TAB. applySelectable stores the net, builds the panels, then fills them from
 * the net. Cancel refills General from the model, and Apply renames the net through
 * DesignCommands2 once validateName passes. Every tab callback reads the shared interfaceConn
 * field, so applySelectable must have run first.
 */
package ui.views.blockdesign;

import java.awt.Component;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import ui.data.PAEnvUtils;
import ui.data.Selectable;
import ui.data.model.Component2;
import ui.data.model.Interface;
import ui.data.model.InterfaceNet;
import ui.data.model.RsbDiagramTree;
import ui.dlg.common.GridPanel;
import ui.dlg.common.PropertyPanel;
import ui.dlg.common.PropertyPanelBase;
import ui.cmd.DesignCommands2;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings2;
import ui.utils.Strings;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.ViewContext2;

public class InterfaceConnPropPanel extends PropertyPanelBase {

    public static final int GENERAL_TAB = 0;
    private static final int MIDDLE_TAB = 1;
    /**
     * getPanelCount returns this value, so the sheet reports two tabs, GENERAL_TAB and MIDDLE_TAB;
     * any index other than GENERAL_TAB is handled by the base class.
     */
    public static final int LAST_TAB = 2;

    private PropertyPanel generalPanel;
    private ResourceTextField nameField, parentNameField;
    private InterfacePopupSelector interfaceAField;
    private InterfacePopupSelector interfaceBField;
    /**
     * The net being shown. It is null until applySelectable runs, and every load, apply and
     * modified check dereferences it.
     */
    private InterfaceNet interfaceConn;

    public InterfaceConnPropPanel(ViewContext2 view, Component parent) {
        super(view, parent);
    }

    @Override
    protected boolean supportsEditing() {
        return true;
    }

    @Override
    protected void buildPanels() {
        createGeneralPanel();
        // Only the General tab is built here; the base class's initPanel prepares the MIDDLE_TAB
        // slot, and getPanel later fetches that panel from the base class.
        initPanel(MIDDLE_TAB);
    }

    private void createGeneralPanel() {
        generalPanel = new PropertyPanel();
        GridPanel gp = generalPanel.getGridPanel();
        int column = 0;
        int row = 0;

        // Rows are laid out top to bottom by incrementing row after each field: name at row 0,
        // parent name at 1, interface A at 2 and interface B at 3.
        nameField = createTextField(gp, 0, column, row, "Name: ", "",
                null, ResourceStrings2.RSBInterfaceConnPropPanels_NAME, true,
                false);
        row++;

        parentNameField = gp.createPropertyField(column, row, "Parent name: ", "",
                ResourceStrings2.RSBInterfaceConnPropPanels_PARENT_NAME,
                false);
        row++;

        gp.createLabel(column, row, "Interface A:", ResourceStrings2.RSBInterfaceConnPropPanels_INTERFACE);
        // The third argument picks which end the selector shows: true reads getBifA and false
        // reads getBifB.
        interfaceAField = new InterfacePopupSelector(view, component, true);
        gp.addComponent(1, row++, interfaceAField, false);

        gp.createLabel(column, row, "Interface B:", ResourceStrings2.RSBInterfaceConnPropPanels_INTERFACE);
        interfaceBField = new InterfacePopupSelector(view, component, false);
        gp.addComponent(1, row++, interfaceBField, false);
    }

    @Override
    protected void applySelectable(Selectable object) {
        // The cast requires an InterfaceNet. The net must be set before loadInterface and
        // showObject read it.
        interfaceConn = (InterfaceNet) object;
        createPanels();
        loadInterface();
        showObject(interfaceConn);
    }

    private void loadInterface() {
        // The name is editable only when the design source says the net is not inside IP and the
        // window is not read-only; the cast assumes the view is a BlockDesignWindow.
        boolean editable = !view.getDesign().getDesignSource().isInIp(interfaceConn)
                && !((BlockDesignWindow)view).isReadOnly();

        nameField.setText(interfaceConn.getName());
        // This is the relative name of the block that owns the net's parent container, not the
        // name of the net itself.
        parentNameField.setText(RsbDiagramTree.getRelativeName((Component2) interfaceConn.getParent().getOwnerBlock()));
        nameField.setEditable(editable);

        Interface intfA = interfaceConn.getBifA();
        Interface intfB = interfaceConn.getBifB();
        // Both selectors receive the net, not an interface; each one derives its own end through
        // getBifA or getBifB.
        interfaceAField.setSelectable(interfaceConn);
        interfaceBField.setSelectable(interfaceConn);

        // A selector for a missing end is hidden, while its label created in createGeneralPanel
        // stays visible.
        interfaceAField.setVisible(intfA != null);
        interfaceBField.setVisible(intfB != null);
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
        default:
            return super.getPanel(panelNo);
        }
    }

    @Override
    public String getPanelName(int panelNo) {
        switch (panelNo) {
        case GENERAL_TAB:
            return "General";
        default:
            return super.getPanelName(panelNo);
        }
    }

    @Override
    public HResource getPanelResource(int panelNo) {
        HResource title = null;

        switch (panelNo) {
        case GENERAL_TAB:
            title = ResourceStrings2.RSBInterfaceConnPropPanels_GENERAL;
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
            // Cancel discards edited text by reloading every General field from the model, which
            // also re-evaluates whether the name is editable.
            loadInterface();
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
        return !interfaceConn.getName().equals(nameField.getText());
    }

    /**
     * Only a changed name is validated, so an unchanged name never triggers dialogs; if a check
     * fails, its dialog is shown and the model is left unchanged.
     */
    private void applyName() {
        if (!interfaceConn.getName().equals(nameField.getText())) {
            if (validateName()) {
                DesignCommands2.renameIntfNet(m_project, view.getDesign().getDesignSource(),
                        interfaceConn, nameField.getText());
            }
        }
    }

    /**
     * Checks run in order and stop at the first failure, and each failure shows one error dialog:
     * valid string, ASCII only, alphanumeric with the true flag passed to Strings.isAlphaNumeric,
     * then uniqueness among the parent's interface nets. Because applyName calls this only for a
     * changed name, the duplicate lookup cannot match this net under its current exact name.
     */
    private boolean validateName() {
        String productName = PAEnvUtils.sharedInstance().getProductName();
        String value = nameField.getText();

        if (!Strings.isValid(value)) {
            MessageDialogs.showMessage(view.getTopLevelFrame(),
                    "Please enter a valid interface net name", productName, JOptionPane.ERROR_MESSAGE);
            return false;
        }
        else if (!Strings.isStringEnglishLanguage(value)) {
            SwingUtils.issueUseASCIIMessage(view.getTopLevelFrame(), productName,  "for the interface net");
            return false;
        }
        else if (!Strings.isAlphaNumeric(value, true)) {
            MessageDialogs.showMessage(view.getTopLevelFrame(),
                    "Invalid name for interface net" , productName, JOptionPane.ERROR_MESSAGE);
            return false;
        }
        else {
            // check for duplicate interface nets
            InterfaceNet conn = interfaceConn.getParent()
            .getBifConnByName(value);

            if (conn != null) {
                MessageDialogs.showMessage(view.getTopLevelFrame(),
                        "An interface net named '" + value +
                        "' already exists. Please enter another name." ,
                        productName, JOptionPane.ERROR_MESSAGE);
                return false;
            }
        }

        return true;
    }
}
