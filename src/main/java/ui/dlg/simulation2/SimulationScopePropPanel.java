/*
 * Property panel for a selected simulation scope, a ScopeNode, with one General tab showing its
 * full name, design unit, block type and source file. buildPanels lays out the grid once, and each
 * applySelectable stores the scope, calls createPanels and then fills the fields from it. The file
 * row is a link whose listener reads simScope and view back from this panel when clicked, so both
 * are reachable within the package.
 */
package ui.dlg.simulation2;

import static ui.resource.ResourceStrings2.*;

import java.awt.Component;

import javax.swing.JPanel;

import ui.data.Selectable;
import ui.data.simulation.ScopeNode;
import ui.dlg.common.GridPanel;
import ui.dlg.common.PropertyPanel;
import ui.dlg.common.PropertyPanelBase;
import ui.frmwork.resource.HResource;
import ui.utils.swing.button.HyperlinkButton;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.ViewContext2;

public class SimulationScopePropPanel extends PropertyPanelBase {

    public static final int TAB_GENERAL = 0;
    public static final int TAB_EXTRA = 1;

    private PropertyPanel propertyPanel;

    private ResourceTextField nameField;
    private ResourceTextField blockTypeField;
    private ResourceTextField designUnitField;
    private HyperlinkButton fileLink;
    /**
     * Package-private so SimulationScopeFileListener can read the current selection on click;
     * replaced on every applySelectable.
     */
    ScopeNode simScope;
    
    public SimulationScopePropPanel(ViewContext2 view, Component gp) {
        super(view, gp);
        // Sets the inherited view field that the file listener uses to reach the project
        // workspace.
        this.view=view;
    }
    
    @Override
    public void buildPanels() {
        buildControls();
    }
    
    @Override
    public void applySelectable(Selectable selected) {
        this.simScope=(ScopeNode)selected;
        createPanels();
        fillFields();
    }
    
    private void buildControls() {
        propertyPanel = new PropertyPanel();
        GridPanel grid = propertyPanel.getGridPanel();
        int row = 0;
        nameField = grid.createPropertyField(0, row++, "Name: ", "", SimulationScopePropPanels_NAME, false);
        designUnitField = grid.createPropertyField(0, row++, "Design unit: ", "", SimulationScopePropPanels_DESIGN_UNIT, false);
        blockTypeField = grid.createPropertyField(0, row++, "Block type: ", "", SimulationScopePropPanels_BLOCK_TYPE, false);
        // The listener holds this panel, not the scope, so the one listener built here follows
        // later selections without being rebuilt.
        SimulationScopeFileListener ssfl = new SimulationScopeFileListener(this);
        grid.createLabel(0, row, "File: ", SimulationScopePropPanels_FILE);        
        fileLink = grid.createLink(1, row++, "", SimulationScopePropPanels_FILE, ssfl, false);
    }
    
    private void fillFields() {
        nameField.setText(simScope.getFullName());
        // Design unit and block type come from the scope's first and second column values.
        designUnitField.setText(simScope.getFirstColumnValue());
        blockTypeField.setText(simScope.getSecondColumnValue());
        // Only the file name is shown; the line number is read by the listener when the link is
        // clicked.
        fileLink.setText(simScope.getFileName());
    }
    
    @Override
    public int getPanelCount() {
        // Exposes only TAB_GENERAL.
        return 1;
    }
    
    @Override
    public JPanel getPanel(int nID) {
        JPanel panel = null;
        switch (nID) {
            case TAB_GENERAL: panel=propertyPanel; break;
            // Any other index is delegated to the base class.
            default: panel = super.getPanel(nID); break;
        }
        return panel;
    }
    
    @Override 
    public String getPanelName(int nID) {
        String panelname=null;
        switch(nID) {
            case TAB_GENERAL: panelname="General";break;
        }
        // Indices other than TAB_GENERAL take the base class name.
        if (panelname==null) { panelname=super.getPanelName(nID); }
        return panelname;
    }
    
    @Override public HResource getPanelResource(int nID) {
        HResource panelresource=null;
        String panelname="";
        switch (nID) {
            case TAB_GENERAL: panelresource=SimulationScopePropPanels_GENERAL; panelname="General"; break;
        }
        // Indices other than TAB_GENERAL fall back to the base class resource.
        if (panelresource==null ) { panelresource=super.getPanelResource(nID); }
        return panelresource;
    }    
    
    @Override
    protected boolean supportsEditing() { return true; }
}
