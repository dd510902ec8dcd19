/*
 * Shows a read-only property tab for an address block: its base name, its full name relative to
 * the diagram tree, and the module that owns the block's parent, in an interface popup.
 * initComponents lays out one grid of fields. applySelectable stores the selected block and fills
 * the fields from it, and cancelling the General tab refills them from that same block. Tab
 * queries for index 0 are answered here; any other index is passed to PropertyPanelBase, and
 * "Unknown" stands in where the base returns null.
 */
package ui.views.blockdesign;

import static ui.resource.ResourceStrings2.*;

import java.awt.Component;

import javax.swing.JPanel;

import ui.data.Selectable;
import ui.data.model.AddressBlock;
import ui.data.model.RsbDiagramTree;
import ui.dlg.common.GridPanel;
import ui.dlg.common.PropertyPanel;
import ui.dlg.common.PropertyPanelBase;
import ui.frmwork.resource.HResource;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.ViewContext2;

public class AddressBlockPropPanel extends PropertyPanelBase {
    // Tab indices
    public static final int TAB_GENERAL = 0;
    public static final int TAB_OTHER = 1;

    public static final int TAB_DEFAULT = TAB_OTHER;

    private PropertyPanel generalPanel;
    private ResourceTextField nameField, fullNameField;
    private InterfacePopupMenu slaveBlockCombo;

    /**
     * The block being shown; applySelectable sets it and refreshFields reads it, so refreshFields
     * can run only after a block has been applied.
     */
    private AddressBlock block;

    public AddressBlockPropPanel(ViewContext2 m_view, Component argParent) {
        super(m_view, argParent);
    }

    @Override
    protected boolean supportsEditing() {
        return true;
    }

    @Override
    protected void buildPanels() {
        initComponents();
    }

    private void initComponents() {
        generalPanel = new PropertyPanel();
        GridPanel gp = generalPanel.getGridPanel();

        int col = 0;
        int row = 0;

        // The row counter is pre-incremented, which places the base name, full name and slave
        // block on rows 0, 1 and 2 of column 0.
        nameField = gp.createPropertyField(col, row, "Base name: ", "", RSBAddrBlockPropPanels_NAME, false);
        fullNameField = gp.createPropertyField(col, ++row, "Full name: ", "", RSBAddrBlockPropPanels_FULL_NAME, false);

        gp.createLabel(col, ++row, "Slave block: ", RSBAddrBlockPropPanels_SLAVE_BLOCK);
        // The popup is built from the inherited view and component and goes in column 1, beside
        // the label made in column 0 on the same row.
        slaveBlockCombo = new InterfacePopupMenu(view, component);
        gp.addComponent(1, row, slaveBlockCombo, false);
    }

    @Override
    protected void applySelectable(Selectable argSelectable) {
        // Any selectable other than an AddressBlock fails this cast; the block is stored before
        // refreshFields reads it.
        block = (AddressBlock) argSelectable;
        createPanels();
        refreshFields();
    }

    private void refreshFields() {
        nameField.setText(block.getName());
        fullNameField.setText(RsbDiagramTree.getRelativeName(block));
        // The popup shows the module two steps up (the parent's parent module), not the block
        // itself.
        slaveBlockCombo.setSelectable(block.getParent().getParentModule());
    }

    @Override
    public int getPanelCount() {
        return 1;
    }

    @Override
    public JPanel getPanel(int m_view) {
        switch (m_view) {
        case TAB_GENERAL:
            return generalPanel;

        default:
            return super.getPanel(m_view);
        }
    }

    @Override
    public String getPanelName(int m_view) {
        String name = "Unknown";

        switch (m_view) {
        case TAB_GENERAL:
            name = "General";
            break;

        default:
            name = super.getPanelName(m_view);
            if (name == null) {
                name = "Unknown";
            }
            break;
        }

        return name;
    }

    @Override
    public HResource getPanelResource(int m_view) {
        // Only the resource is returned; an index the base knows nothing about falls back to the
        // UNKNOWN resource.
        String label = "";
        HResource resourceStr = null;
        switch (m_view) {
        case TAB_GENERAL:
            label = "General";
            resourceStr = RSBAddrBlockPropPanels_GENERAL;
            break;
        default:
            resourceStr = super.getPanelResource(m_view);
            if (resourceStr == null) {
                label = "Unknown";
                resourceStr = RSBAddrBlockPropPanels_UNKNOWN;
            }
            break;
        }

        return resourceStr;
    }

    @Override
    public void onPanelApply(int m_view) {
        switch (m_view) {
        case TAB_GENERAL:
            applyNameChange();
            break;
        }

        // The base apply runs for every index, after this panel's own step for the General tab.
        super.onPanelApply(m_view);
    }

    @Override
    public void onPanelCancel(int m_view) {
        // Cancel reloads the fields from the stored block and drops any typed text; other indices
        // are not passed to the base.
        switch (m_view) {
        case TAB_GENERAL:
            refreshFields();
            break;
        }
    }

    @Override
    public boolean isPanelModified(int m_view) {
        boolean modified = false;

        switch (m_view) {
        case TAB_GENERAL:
            modified = isNameChanged();
            break;

        default:
            modified = super.isPanelModified(m_view);
            break;
        }

        return modified;
    }

    private boolean isNameChanged() {
        return false;
    }

    private void applyNameChange() {
    }

}
