/*
 * Shows the properties of one pip junction in a tabbed property dialog: a General tab of name,
 * pip, node, switchbox, tile and pip count, and a Pips tab holding a table. buildPanels creates
 * the widgets. applySelectable then stores the junction and fills the fixed fields at once. It
 * defers filling the pip table, pip count and single-pip link to a later event-queue task.
 * getPanel, getPanelName and getPanelResource answer for the General and Pips indices and pass
 * every other index to the superclass.
 */
package ui.dlg.devprops;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collections;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import ui.data.Selectable;
import ui.data.device.Arc2;
import ui.data.device.PipJunction;
import ui.dlg.common.GridPanel;
import ui.dlg.common.PropertyPanel;
import ui.dlg.common.PropertyPanelBase;
import ui.dlg.picker.NodePanel;
import ui.dlg.picker.PipPanel;
import ui.dlg.picker.SwitchboxPanel;
import ui.dlg.picker.TilePanel;
import ui.dlg.devicetables.PipsTablePanel;
import ui.frmwork.resource.HResource;
import ui.resource.PAResourceKey2;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.ViewContext;

/**
 * A Dialog for displaying pip junction properties
 */
public class PipJunctionPropDialog extends PropertyPanelBase {

    /**
     * Tab indices shared by getPanel, getPanelName and getPanelResource; only TAB_GENERAL and
     * TAB_PIPS are answered in this class, so TAB_DEFAULT (1) is resolved by the superclass.
     */
    public static final int TAB_GENERAL = 0;
    public static final int TAB_DEFAULT = 1;
    public static final int TAB_PIPS = 2;
    public static final int TAB_COUNT = 3;

    /**
     * Set by applySelectable and read by loadFields and the deferred refreshPipList, so it must be
     * assigned before either runs.
     */
    private PipJunction pipJunction;

    private PropertyPanel generalPanel;

    private ResourceTextField nameField;
    private ResourceTextField pipCountField;
    private ViewContext viewContext;

    private NodePanel nodePanel;
    private HLabel pipLabel;
    private PipPanel pipPanel;
    private SwitchboxPanel switchboxPanel;
    private TilePanel tilePanel;
    private PipsTablePanel pipsTablePanel;

    public PipJunctionPropDialog(ViewContext parentView, Component parent) {
        super(parentView, parent);
        // Kept separately because every picker panel and the pips table built later take this
        // context in their constructors.
        viewContext = parentView;
    }

    @Override
    public void buildPanels() {
        // Both panels exist before initPanel selects index 1, which getPanel hands to the
        // superclass.
        buildGeneralPanel();
        buildPipsPanel();

        initPanel(TAB_DEFAULT);
    }

    @Override
    public void applySelectable(Selectable object) {

        // Any selectable other than a PipJunction makes this cast throw ClassCastException.
        pipJunction = (PipJunction) object;
        createPanels();
        // Only the name, node, switchbox and tile are set here; the pip count and pip link wait
        // for refreshPipList.
        loadFields();

        // The pip list is filled after the dialog has been laid out
        SwingUtilities.invokeLater(new Runnable() {
            // The task reads the pipJunction field when it runs, so a second applySelectable
            // before then makes it show the newer junction.
            public void run() {
                refreshPipList();
                showObject(pipJunction);
            }
        });


    }

    private void buildGeneralPanel() {
        generalPanel = new PropertyPanel();
        GridPanel grid = generalPanel.getGridPanel();

        // Each label and its picker share a row, label in column 0 and value in column 1, giving
        // rows name 0, pip 1, node 2, switchbox 3, tile 4 and pip count 5.
        int row = 0;

        nameField = grid.createPropertyField(0, row++, "Name: ", "", PAResourceKey2.PipJunctionPropPanels_NAME, false);

        // Held in a field so refreshPipList can hide it together with pipPanel.
        pipLabel=grid. createLabel(0, row,  "Pip: ", PAResourceKey2.PipJunctionPropPanels_PIP);
        pipPanel = new PipPanel(viewContext, component);
        grid.addComponent(1, row++, pipPanel, false);

        grid.createLabel(0, row, "Node: ", PAResourceKey2.PipJunctionPropPanels_NODE);
        nodePanel = new NodePanel(viewContext, component);
        grid.addComponent(1, row++, nodePanel, false);

        grid.createLabel(0, row, "Switchbox: ", PAResourceKey2.PipJunctionPropPanels_SWITCHBOX);
        switchboxPanel = new SwitchboxPanel(viewContext, component);
        grid.addComponent(1, row++, switchboxPanel, false);


        grid.createLabel(0, row, "Tile: ", PAResourceKey2.PipJunctionPropPanels_TILE);
        tilePanel = new TilePanel(viewContext, component);
        grid.addComponent(1, row++, tilePanel, false);

        
        pipCountField = grid.createPropertyField(0, row, "Number of pips: ", "", PAResourceKey2.PipJunctionPropPanels_NUMBER_OF_PIPS, false);
    }

    private void buildPipsPanel() {
        pipsTablePanel = new PipsTablePanel(viewContext);
        pipsTablePanel.setParentComponent(component);


    }

    private void loadFields() {

        nameField.setText(pipJunction.getHierarchicalName());
        // The node picker is given the junction's pip info rather than a node object.
        nodePanel.setWire(pipJunction.getPipInfo());

        switchboxPanel.setNet(pipJunction.getSwitchbox());
        tilePanel.setTile(pipJunction.getTile());

    }

    private void refreshPipList() {

        // Sorting the raw list needs mutually comparable elements or Collections.sort throws
        // ClassCastException; the sorted list feeds the table, the count and the pip link.
        ArrayList pips = pipJunction.getNodes();
        Collections.sort(pips);
        pipsTablePanel.setObjects(pips.iterator());

        pipCountField.setFormattedInteger(Integer.valueOf(pips.size()), true);
        // Only a single entry is cast to Arc2 for the link; with 3 pips the count reads 3 and no
        // link is set, and with 0 pips the count reads 0.
        if (pips.size()==1) {
            pipPanel.setArc((Arc2) pips.get(0));
        }

        // The single pip link is only shown when the junction has exactly one pip
        pipPanel.setVisible(pips.size()==1);
        pipLabel.setVisible(pips.size()==1);

    }

    @Override
    public int getPanelCount() {
        return TAB_COUNT;
    }

    @Override
    public JPanel getPanel(int index) {

        switch (index) {
            case TAB_GENERAL:
                return generalPanel;

            case TAB_PIPS:
                return pipsTablePanel;

            default:
                return super.getPanel(index);
        }
    }

    @Override
    public String getPanelName(int index) {
        switch (index) {

            case TAB_GENERAL:
                return "General";

            case TAB_PIPS:
                return "Pips";

            default:
                return super.getPanelName(index);
        }
    }

    @Override
    public HResource getPanelResource(int index) {
        String defaultText = null;

        PAResourceKey2 res = null;

        switch (index) {

            case TAB_GENERAL:
                defaultText = "General";
                res = PAResourceKey2.PipJunctionPropPanels_GENERAL;
                break;

            case TAB_PIPS:
                defaultText = "Pips";
                res = PAResourceKey2.PipJunctionPropPanels_PIPS;
                break;
        }
        // For example index 1 leaves res null and falls through to the superclass resource, while
        // index 0 yields the General key.
        return res == null ? super.getPanelResource(index) : res;
    }

    @Override
    protected boolean supportsEditing() {
        return true;
    }
}
