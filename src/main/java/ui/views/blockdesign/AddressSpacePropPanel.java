/*
 * Shows an address space's properties: base name, full name, range, width, and the module it
 * belongs to as master block. initComponents lays out one grid. applySelectable stores the space,
 * and refreshFields fills every field from it. The master-block label and popup are hidden
 * together when the space belongs to the design's root block. Cancelling the General tab refills
 * the fields. Indices this class does not handle go to PropertyPanelBase, with "Unknown" used
 * where the base returns null.
 */
package ui.views.blockdesign;

import static ui.resource.ResourceStrings2.*;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JPanel;

import ui.data.Selectable;
import ui.data.model.AddressSpace;
import ui.data.model.RsbDiagramTree;
import ui.dlg.common.GridPanel;
import ui.dlg.common.PropertyPanel;
import ui.dlg.common.PropertyPanelBase;
import ui.frmwork.resource.HResource;
import ui.utils.Strings;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.ViewContext2;

public class AddressSpacePropPanel extends PropertyPanelBase {
    // Tab indices
    public static final int TAB_GENERAL = 0;
    public static final int TAB_OTHER = 1;
    
    public static final int TAB_DEFAULT = TAB_OTHER;
    
    private PropertyPanel generalPanel;
    private ResourceTextField nameField, fullNameField;    
    /**
     * Kept as a field so refreshFields can hide it together with the popup.
     */
    private JLabel masterBlockLabel;
    private InterfacePopupMenu masterBlockCombo;
    
    private ResourceTextField rangeField, widthField;    
    
    /**
     * The space being shown; applySelectable sets it and refreshFields reads it, so a space must
     * be applied before any refresh.
     */
    private AddressSpace space;
    
    public AddressSpacePropPanel(ViewContext2 m_view, Component argParent) {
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
        
        nameField = gp.createPropertyField(col, row, "Base name: ", "", 
                RSBAddrSpacePropPanels_NAME, false);
        
        fullNameField = gp.createPropertyField(col, ++row, "Full name: ", "", 
                RSBAddrSpacePropPanels_FULL_NAME, false);
        
        // The pre-incremented row places name, full name, range, width and master block on rows 0
        // through 4.
        rangeField = gp.createPropertyField(col, ++row, "Range: ", "", 
                RSBAddrSpacePropPanels_RANGE, false);
        
        widthField = gp.createPropertyField(col, ++row, "Width: ", "", 
                RSBAddrSpacePropPanels_WIDTH, false);
        
        masterBlockLabel = gp.createLabel(col, ++row, "Master block: ", RSBAddrSpacePropPanels_MASTER_BLOCK);
        masterBlockCombo = new InterfacePopupMenu(view, component);
        
        // The popup sits in column 1 on the master-block label's row.
        gp.addComponent(1, row, masterBlockCombo, false);
        
    }
    
    
    @Override
    protected void applySelectable(Selectable argSelectable) {
        // Any selectable other than an AddressSpace fails this cast; the space is stored before
        // refreshFields reads it.
        space = (AddressSpace) argSelectable;        
        createPanels();
        refreshFields();
    }    
    
    private void refreshFields() {
        nameField.setText(space.getName());        
        fullNameField.setText(RsbDiagramTree.getRelativeName(space));        
        masterBlockCombo.setSelectable(space.getParentModule());
        // equals is called on the parent module, so the space needs a non-null parent module. The
        // popup stays visible for any module other than the root block of the design source.
        boolean showCombo = !space.getParentModule().equals(view.getDesign()
                .getDesignSource().getRootBlock());
        masterBlockLabel.setVisible(showCombo);
        masterBlockCombo.setVisible(showCombo);
        
        rangeField.setText(space.getRangeString()); 
        // The width is boxed as a Long and passed through Strings.commafyNumber for display; the
        // range is shown as getRangeString returns it.
        widthField.setText(Strings.commafyNumber(Long.valueOf(space.getWidth())));        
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
        String label = "";
        HResource resourceStr = null;
        switch (m_view) {
        case TAB_GENERAL:
            label = "General";
            resourceStr = RSBAddrSpacePropPanels_GENERAL;
            break;
        default:
            // An index the base knows nothing about falls back to the UNKNOWN resource; only the
            // resource is returned.
            resourceStr = super.getPanelResource(m_view);
            if (resourceStr == null) {
                label = "Unknown";
                resourceStr = RSBAddrSpacePropPanels_UNKNOWN;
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

        // The base apply runs for every index, after this panel's step for the General tab.
        super.onPanelApply(m_view);
    }

    @Override
    public void onPanelCancel(int m_view) {
        switch (m_view) {
        case TAB_GENERAL:
            // Cancel reloads all fields from the stored space; other indices are not passed to the
            // base.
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
