/*
 * Shows a read-only property page for a NoC port, given as a ChartQuery, with one General tab.
 * applySelectable stores the port, builds the panels and loads the port's name, its owning
 * component as the NoC site, and the channel found for it in the design's constraint group. Both
 * links are selection panels. Cancel reloads them from the port, and apply changes nothing on this
 * page.
 */
package ui.dlg.noc;

import java.awt.Component;

import javax.swing.JPanel;

import ui.data.Selectable;
import ui.data.noc.ChartQuery;
import ui.dlg.common.GridPanel;
import ui.dlg.common.PropertyPanel;
import ui.dlg.common.PropertyPanelBase;
import ui.frmwork.resource.HResource;
import ui.resource.DialogResources;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.ViewContext2;

public class NocPortPropPanel extends PropertyPanelBase {
    public static final int TAB_GENERAL = 0;
    public static final int TAB_COUNT = 1;
    
    private PropertyPanel generalPanel;
    
    private ResourceTextField nameField;
    private ChartQuery port;
    private ui.dlg.selection.SelectionPanel siteField;
    private ui.dlg.selection.SelectionPanel channelField;

    public NocPortPropPanel(ViewContext2 view, Component parentComponent) {
        super(view, parentComponent);
    }
    
    @Override
    protected boolean supportsEditing() { return true; }
    
    @Override
    protected void buildPanels() {
        buildPanel();
    }
    
    /**
     * Three rows: name, NoC site and NoC channel; the last row leaves y unchanged.
     */
    private void buildPanel() {
        generalPanel = new PropertyPanel();
        
        GridPanel grid = generalPanel.getGridPanel();
        int x = 0;
        int y = 0;
        final String label0 = "Name";
        final String tip0 = "Name";
        nameField = createTextField(grid, 0, x, y++, label0 + ": ", "", null, DialogResources.NocPortPropPanels_NAME, true, false);
        
        final String label1 = "NoC Site";
        grid.createLabel(0, y, label1 + ":", DialogResources.NocPortPropPanels_NOC_SITE);
        siteField = new ui.dlg.selection.SelectionPanel(view, component);
        grid.addComponent(1, y++, siteField, false);
        
        final String label3 = "NoC Channel";
        grid.createLabel(0, y, label3 + ":", DialogResources.NocPortPropPanels_NOC_CHANNEL);
        channelField = new ui.dlg.selection.SelectionPanel(view, component);
        grid.addComponent(1, y, channelField, false);
    }

    @Override
    public void applySelectable(Selectable obj) {
        // The cast assumes the selection is a ChartQuery; the fields loadFields reads exist only
        // after the panels are created.
        port = (ChartQuery)obj;
        createPanels();
        loadFields();
    }
    
    private void loadFields() {
        nameField.setText(port.getName());
        nameField.setEditable(false);
        
        siteField.setSelectable(port.getComponent());
        // The channel is not held by the port but is looked up in the design's constraint group
        // each time the fields load.
        channelField.setSelectable(port.findChannel(view.getDesign().getConstraintGroup()));
        
    }
    
    
    @Override
    public int getPanelCount() { return TAB_COUNT; }
    
    /**
     * Only tab 0 has its own panel; other indices use the base class.
     */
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
     * Tab 0 has no resource; other indices defer to the base class.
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
    
    /**
     * Cancel discards field contents by reloading them from the port.
     */
    @Override
    public void onPanelCancel(int i) {
        switch (i) {
        case TAB_GENERAL: loadFields(); break;
        }
        super.onPanelCancel(i);
    }
    
    @Override
    public boolean isTabEnabled(int i) { return true; }
}
