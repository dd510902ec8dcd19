/*
 * Shows a read-only property page for a NoC component, given as a ChartFrame, with one General
 * tab. After applySelectable stores the component and builds the panels, loadFields fills in name,
 * mode and kind and looks up the NoC cell bound to the component. Physical components are looked
 * up in the design's physical NoC map, other ones in the NoC model. The cell row is hidden when no
 * cell is found. Cancel reloads the fields; apply changes nothing here.
 */
package ui.dlg.noc;

import java.awt.Component;

import javax.swing.JPanel;

import ui.data.Selectable;
import ui.data.noc.ChartFrame;
import ui.data.noc.ChartValue;
import ui.dlg.common.GridPanel;
import ui.dlg.common.PropertyPanel;
import ui.dlg.common.PropertyPanelBase;
import ui.frmwork.resource.HResource;
import ui.resource.DialogResources;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.ViewContext2;

public class NocComponentPropPanel extends PropertyPanelBase {
    public static final int TAB_GENERAL = 0;
    public static final int TAB_COUNT = 1;
    
    private PropertyPanel generalPanel;
    
    private ResourceTextField nameField;
    private ResourceTextField modeField;
    private ResourceTextField typeField;
    /**
     * This field hides the base class's component field, so uses of the parent component must go
     * through super.component.
     */
    private ChartFrame component;
    private ui.dlg.selection.SelectionPanel nocCellField;
    private HLabel nocCellLabel;

    public NocComponentPropPanel(ViewContext2 view, Component parentComponent) {
        super(view, parentComponent);
    }
    
    @Override
    protected boolean supportsEditing() { return true; }
    
    @Override
    protected void buildPanels() {
        buildPanel();
    }
    
    /**
     * Builds four rows: name, mode, kind and the NoC cell link; the last row does not advance y.
     */
    private void buildPanel() {
        generalPanel = new PropertyPanel();
        
        GridPanel grid = generalPanel.getGridPanel();
        int x = 0;
        int y = 0;
        final String label0 = "Name";
        final String tip0 = "Name";
        nameField = createTextField(grid, 0, x, y++, label0 + ": ", "", null, DialogResources.NocComponentPropPanels_NAME, true, false);

        modeField = grid.createPropertyField(x, y++, "Mode: ", "", DialogResources.NocComponentPropPanels_MODE, false);

        typeField = grid.createPropertyField(x, y++, "Type: ", "", DialogResources.NocComponentPropPanels_TYPE, false);

        final String label3 = "NoC Cell:";
        nocCellLabel = grid.createLabel(0, y, label3, DialogResources.NocComponentPropPanels_NOC_CELL);
        // super.component is needed here because this class's field named component holds the
        // ChartFrame, not the parent.
        nocCellField = new ui.dlg.selection.SelectionPanel(view, super.component);
        grid.addComponent(1, y, nocCellField, false);
    }
    
    @Override
    public void applySelectable(Selectable obj) {
        component = (ChartFrame)obj;
        createPanels();
        loadFields();
    }
    
    private void loadFields() {
        nameField.setText(component.getName());
        nameField.setEditable(false);
        
        modeField.setText(component.getMode());
        typeField.setText(component.getKind().getName());
        ChartValue cell;
        // Physical components map to a traffic instance through the physical NoC map, others
        // through the NoC model's logical lookup.
        cell = component.getCompType().isPhysical()? 
                view.getDesign().getPhysicalNocMap().getTrafficInst(component): view.getDesign().getNocModel().getLogicalInstanceAt2(component);
        // Label and field are shown or hidden together, and the selection is cleared on null so no
        // cell from a previously shown component stays linked.
        if (cell != null) {
            nocCellField.setVisible(true);
            nocCellLabel.setVisible(true);
            nocCellField.setSelectable(cell);
        } else {
            nocCellField.setVisible(false);
            nocCellLabel.setVisible(false);
            nocCellField.setSelectable(null);
        }
        
    }
    
    @Override
    public int getPanelCount() { return TAB_COUNT; }
    
    @Override
    public JPanel getPanel(int i) {
        switch (i) {
        case TAB_GENERAL: return generalPanel;
        }
        return super.getPanel(i);
    }
    
    @Override
    public String getPanelName(int i) {
        switch (i) {
        case TAB_GENERAL: return "General";
        }
        return super.getPanelName(i);
    }
    /**
     * Tab 0 has no resource and returns null; other indices defer to the base class.
     */
    @Override
    public ui.frmwork.resource.HResource getPanelResource(int i) {
        HResource drcg = null;
        final String tg = "General";
        switch (i) {
          case TAB_GENERAL: drcg = null; break;
          default: return super.getPanelResource(i);
        }
        return drcg;
    }

    private void onPageHidden() {
        
    }
    
    @Override
    public void onPanelApply(int i) {
        switch (i) {
        case TAB_GENERAL: onPageHidden(); break;
        }
        super.onPanelApply(i);
    }
    
    @Override
    public void onPanelCancel(int i) {
        switch (i) {
        // Cancel restores the displayed values from the component.
        case TAB_GENERAL: loadFields(); break;
        }
        super.onPanelCancel(i);
    }
    
    @Override
    public boolean isTabEnabled(int i) { return true; }
}
