/*
 * Shows a read-only property page for a NoC channel with one General tab. applySelectable casts
 * the selected object to a channel, builds the panels and fills the fields from the channel and
 * the design's NoC model. The source and destination fields are selection panels that show the
 * channel's top-level port objects, and the bandwidth comes from the NoC model. Cancelling the tab
 * reloads the fields from the channel; applying changes nothing on this page.
 */
package ui.dlg.noc;

import java.awt.Component;

import javax.swing.JPanel;

import ui.data.Selectable;
import ui.dlg.common.GridPanel;
import ui.dlg.common.PropertyPanel;
import ui.dlg.common.PropertyPanelBase;
import ui.frmwork.resource.HResource;
import ui.resource.DialogResources;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.ViewContext2;

public class NocChannelPropPanel extends PropertyPanelBase {
    /**
     * General is the only tab, so TAB_COUNT is one.
     */
    public static final int TAB_GENERAL = 0;
    public static final int TAB_COUNT = 1;
    
    private PropertyPanel generalPanel;
    
    private ResourceTextField nameField;
    private ui.data.noc.NocChannel channel;
    private ui.dlg.selection.SelectionPanel sourcePortField;
    private ui.dlg.selection.SelectionPanel destinationPortField;
    private ResourceTextField bandwidthField;

    public NocChannelPropPanel(ViewContext2 view, Component parentComponent) {
        super(view, parentComponent);
    }
    
    @Override
    protected boolean supportsEditing() { return true; }
    
    @Override
    protected void buildPanels() {
        buildPanel();
    }
    
    /**
     * Lays out four rows of label and value: name, source port, destination port and bandwidth; y
     * advances after each row except the last.
     */
    private void buildPanel() {
        generalPanel = new PropertyPanel();
        
        GridPanel grid = generalPanel.getGridPanel();
        int x = 0;
        int y = 0;
        final String label0 = "Name";
        final String tip0 = "Name";
        final String tip1 = "";
        nameField = createTextField(grid, 0, x, y++, label0 + ": ", tip1, null, DialogResources.NocChannelPropPanel_NAME, true, false);
        
        final String label1 = "Source Noc Port";
        grid.createLabel(0, y, label1 + ":", DialogResources.NocChannelPropPanel_SOURCE_NOC_PORT);
        sourcePortField = new ui.dlg.selection.SelectionPanel(view, component);
        grid.addComponent(1, y++, sourcePortField, false);
        
        final String label2 = "Destination Noc Port";
        grid.createLabel(0, y, label2 + ":", DialogResources.NocChannelPropPanel_DESTINATION_NOC_PORT);
        destinationPortField = new ui.dlg.selection.SelectionPanel(view, component);
        grid.addComponent(1, y++, destinationPortField, false);
        
        final String label3 = "Bandwidth (Mbps): ";
        final String tip3 = "Bandwidth (Mbps)";
        bandwidthField = createTextField(grid, 0, x, y, label3, tip1, null, DialogResources.NocChannelPropPanel_BANDWIDTH, true, false);
    }

    @Override
    public void applySelectable(Selectable obj) {
        // The cast assumes the selection is a NocChannel; loadFields needs the fields that
        // building the panels creates, so panels are created first.
        channel = (ui.data.noc.NocChannel)obj;
        createPanels();
        loadFields();
    }
    
    private void loadFields() {
        nameField.setText(channel.getName());
        nameField.setEditable(false);
        
        // The second object of each pair is the port shown; it is cast to Selectable so the
        // selection panel can link to it.
        sourcePortField.setSelectable((Selectable)channel.getTopLevelSourcePortPair().getObj2());
        destinationPortField.setSelectable((Selectable)channel.getTopLevelSinkPortPair().getObj2());
        int bandwidth = view.getDesign().getNocModel().getBWOnChannel(channel);
        // The model gives -1 when no bandwidth is known for the channel, which is shown as N/A; a
        // value of 800 is shown as "800".
        bandwidthField.setText(bandwidth != -1 ? Integer.toString(bandwidth) : "N/A");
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
     * Tab 0 maps to the General resource; every other index falls back to the base class.
     */
    @Override
    public ui.frmwork.resource.HResource getPanelResource(int i) {
        HResource drcg = null;
        final String tg = "General";
        switch (i) {
          case TAB_GENERAL: drcg = DialogResources.NocChannelPropPanel_GENERAL; break;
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
        // Cancel re-reads the channel, so any text left in the fields is replaced by the stored
        // values.
        switch (i) {
        case TAB_GENERAL: loadFields(); break;
        }
        super.onPanelCancel(i);
    }
    
    @Override
    public boolean isTabEnabled(int i) { return true; }
}
