/*
 * Shows a proxy net in two tabs: a general grid and a properties tab served by the base class. The
 * grid shows the name and type, plus the route status when the floorplan is writable and has a
 * route API. applySelectable stores the proxy, creates and fills the panels, and then queues
 * showObject on the event thread with SwingUtilities.invokeLater.
 */
package ui.dlg.export2;

import java.awt.Component;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import ui.data.Selectable;
import ui.data.physdb.NetProxy;
import ui.dlg.common.GridPanel;
import ui.dlg.common.PropertyPanel;
import ui.dlg.common.PropertyPanelBase;
import ui.frmwork.resource.HResource;
import ui.resource.PaResourceKeys;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.ViewContext2;

public class NetProxyPropPanel extends PropertyPanelBase {
    public static final int TAB_GENERAL = 0;
    public static final int TAB_PROPERTIES = 1;

    public static final int PAGE_COUNT = TAB_PROPERTIES+1; //always last +1

    private NetProxy physNet;

    private ResourceTextField nameField;
    private ResourceTextField typeField;
    private ResourceTextField routeStatusField;

    private PropertyPanel generalPanel;

    public NetProxyPropPanel(ViewContext2 view, Component parent) {
        super(view, parent);
    }

    @Override
	public void buildPanels() {
        createGeneralPanel();
        initPanel(TAB_PROPERTIES);
    }

    @Override
	public void applySelectable(Selectable obj) {
        // Callers must pass a NetProxy; any other Selectable fails this cast with a
        // ClassCastException.
        physNet = (NetProxy) obj;

        createPanels();

        populateFields();

        // Queued, so showObject runs after the current event finishes and sees the panels created
        // and filled above.
        SwingUtilities.invokeLater(() -> {
            showObject(physNet);
        });
    }

    private void createGeneralPanel() {
        generalPanel = new PropertyPanel();

        GridPanel gridPanel = generalPanel.getGridPanel();

        int row = 0, col = 0;
        String resourceMnemonics ="";
        nameField = gridPanel.createPropertyField(col, row++, "Name: ", "",
                PaResourceKeys.NetProxyPropPanels_NAME, false);

        typeField = gridPanel.createPropertyField(col, row++, "Type: ", "",
                PaResourceKeys.NetProxyPropPanels_TYPE, false);
        resourceMnemonics="Route status:";
        // The route status row, when built, is the last row, so row is not advanced after it.
        if (floorplan != null &&(floorplan.hasRouteApi() && !floorplan.isReadOnly())) {
            routeStatusField = gridPanel.createPropertyField(col, row, resourceMnemonics, "",
                    PaResourceKeys.NetProxyPropPanels_ROUTE_STATUS, false);
        }
    }

    private void populateFields() {
        nameField.setText(physNet.getNetName());
        typeField.setText(physNet.getTypeString());

        if (routeStatusField != null) {
            // While route API updates are blocked the status reads Unknown; otherwise the route
            // API supplies the text for this proxy.
            if (floorplan.getRouteApi().isUpdateBlocked()) {
                routeStatusField.setText("Unknown");
            } else {
                routeStatusField.setText(floorplan.getRouteApi().getNetProxyRoutingStateText(physNet));
            }
        }
    }

    @Override
	public int getPanelCount() {
        return PAGE_COUNT;
    }

    @Override
	public JPanel getPanel(int tabIdx) {
        // Only tab 0 is handled here; tab 1 and any other index go to the base class.
        if (tabIdx == TAB_GENERAL) {
            return generalPanel;
        }

        return super.getPanel(tabIdx);
    }

    @Override
	public String getPanelName(int tabIdx) {
        if (tabIdx == TAB_GENERAL) {
            return "General";
        }

        return super.getPanelName(tabIdx);
    }

    @Override
	public HResource getPanelResource(int pageNum) {
    	String resourceMnemonics="";
        PaResourceKeys res = null;

        if (pageNum == TAB_GENERAL) {
            resourceMnemonics="General";
            res = PaResourceKeys.NetProxyPropPanels_GENERAL;
        }

        return res == null ? super.getPanelResource(pageNum) : res;
    }

    @Override
	public void cleanup() {
        super.cleanup();
    }

    @Override
	protected boolean supportsEditing() {
        return true;
    }
}
