/*
 * Property panel for a selected simulation object, a ScopeInstance, with one General tab showing
 * its hierarchical name, value, data type and source file. buildPanels lays out the grid once, and
 * each applySelectable stores the object, calls createPanels and then fills the fields from it.
 * The file row is a link whose listener reads simObject and view back from this panel when
 * clicked, so both are reachable within the package.
 */
package ui.dlg.simulation2;

import static ui.resource.ResourceStrings2.*;

import java.awt.Component;

import javax.swing.JPanel;

import ui.data.Selectable;
import ui.data.simulation.ScopeInstance;
import ui.dlg.common.GridPanel;
import ui.dlg.common.PropertyPanel;
import ui.dlg.common.PropertyPanelBase;
import ui.frmwork.resource.HResource;
import ui.utils.swing.button.HyperlinkButton;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.ViewContext2;

public class SimulationObjectPropPanel extends PropertyPanelBase {
    
    public static final int TAB_GENERAL = 0;
    public static final int TAB_EXTRA = 1;
    private PropertyPanel propertyPanel;
    
    private ResourceTextField nameField;
    private ResourceTextField dataTypeField;
    private ResourceTextField valueField;
    /**
     * Package-private so SimulationObjectFileListener can read the current selection on click;
     * replaced on every applySelectable.
     */
    ScopeInstance simObject;
    private HyperlinkButton fileLink;
    
    public SimulationObjectPropPanel(ViewContext2 view, Component gp) {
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
        this.simObject=(ScopeInstance)selected;
        createPanels();
        fillFields();
    }
    
    private void buildControls() {
        propertyPanel = new PropertyPanel();
        GridPanel grid = propertyPanel.getGridPanel();
        int row = 0;
        nameField = grid.createPropertyField(0, row++, "Name: ", "", SimulationObjectPropPanels_NAME, false);
        valueField = grid.createPropertyField(0, row++, "Value: ", "", SimulationObjectPropPanels_VALUE, false);
        dataTypeField = grid.createPropertyField(0, row++, "Data type: ", "", SimulationObjectPropPanels_DATA_TYPE, false);
         
        // The listener holds this panel, not the object, so the one listener built here follows
        // later selections without being rebuilt.
        SimulationObjectFileListener sofl = new SimulationObjectFileListener(this);
        grid.createLabel(0, row, "File: ", SimulationObjectPropPanels_FILE);        
        fileLink = grid.createLink(1, row++, "", SimulationObjectPropPanels_FILE, sofl, false);
    }
    
    private void fillFields() {
        nameField.setText(simObject.getHierarchicalName());
        valueField.setText(simObject.getValue());
        // The data type shown is the object's second value.
        dataTypeField.setText(simObject.getSecondValue());
        // Only the file name is shown; the line number is read by the listener when the link is
        // clicked.
        fileLink.setText(simObject.getFileName());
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
            case TAB_GENERAL:  panel=propertyPanel; break;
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
            case TAB_GENERAL: panelresource=SimulationObjectPropPanels_GENERAL; panelname="General"; break;
        }
        // Indices other than TAB_GENERAL fall back to the base class resource.
        if (panelresource==null) { panelresource=super.getPanelResource(nID); }
        return panelresource;
    }    
    
    @Override
    protected boolean supportsEditing() { return true; }
}
