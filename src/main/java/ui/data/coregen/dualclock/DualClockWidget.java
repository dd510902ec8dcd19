/*
 * Turns customizer data into the maps that DualClockNetlist draws from. The GTM_DUAL_INFO meta
 * parameter gives the groups, and three model parameters fill enabledLocs, refClocks and
 * recClkOutputs. The maps are package-visible and read by the netlist on every draw. The data must
 * load before the netlist is created, because the netlist's constructor draws straight away. On
 * model events the maps reload and the view resets while keeping the scroll position.
 */
package ui.data.coregen.dualclock;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Point;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import ui.customizerjni.HACGCGuiCustomWidget;
import ui.customizerjni.HACGCJModel;
import ui.data.coregen.businterface.CustomWidgetPanel;
import ui.utils.Strings;

public class DualClockWidget extends CustomWidgetPanel {
    /**
     * enabledLocs keys come from DUAL_ENABLE_LOC, each mapped to true. refClocks and recClkOutputs
     * map a dual name to its value.
     */
    HashMap enabledLocs = new HashMap();
    HashMap refClocks = new HashMap();
    HashMap recClkOutputs = new HashMap();
    /**
     * Insertion order decides layout: the second group added becomes the right column.
     */
    LinkedHashMap groups = new LinkedHashMap();
    private DualClockNetlist netlist;

    public DualClockWidget(HACGCJModel models, HACGCGuiCustomWidget widget) {
        super(models, widget);
        // This must run before the netlist exists, because the netlist's constructor reads these
        // maps.
        loadDualInfo();

        netlist = new DualClockNetlist(this);
        GridBagLayout gbl = new GridBagLayout();
        setLayout(gbl);
        GridBagConstraints cons = new GridBagConstraints();
        addToGrid(netlist, gbl, cons, GridBagConstraints.BOTH, 1.0, 1.0, 0, 0);
        netlist.resetView();
    }

    @Override
    public String getTitle() {
        return "pushy";
    }

    private void addToGrid(Component component, GridBagLayout gbl, GridBagConstraints gbc, int fill, double wx, double wy,
                           int x, int y) {
        gbc.fill = fill;
        gbc.weightx = wx;
        gbc.weighty = wy;
        gbc.gridx = x;
        gbc.gridy = y;
        gbl.setConstraints(component, gbc);
        add(component);
    }

    private void loadDualInfo() {
        // Records are split on '#' and fields on '|', and only records with more than three fields
        // count. Field 0, with GTM_DUAL_ removed, is the name and field 2 is the group. For
        // example, "GTM_DUAL_X0Y1|a|G1|b" adds X0Y1 to group G1.
        String[] dualInfo = getModel().getCustomizer().getMetaParamValue("GTM_DUAL_INFO", false).trim().split("#");
        for (String dualLine : dualInfo) {
            String[] lineSplit = Strings.tokenizeString(dualLine, "|").toArray(new String[0]);
            if (lineSplit.length > 3) {
                String gtmName = lineSplit[0].replaceAll("GTM_DUAL_", "");
                String groupStr = lineSplit[2];
                if (!groups.containsKey(groupStr))
                    groups.put(groupStr, new ArrayList());
                ((ArrayList) groups.get(groupStr)).add(gtmName);
            }
        }
        loadParams();
    }

    @Override
    public void onModelAdded(HACGCJModel models) {
        loadParams();
        // Keeps the old position, resets the view, then restores it. x takes the smaller of the
        // old and returned values and y the larger.
        Point tmp = netlist.getScrollPosition();
        Point maxP = netlist.resetView();
        int maxX = maxP.x < tmp.x ? maxP.x : tmp.x;
        int maxY = maxP.y > tmp.y ? maxP.y : tmp.y;
        netlist.setScrollPosition(new Point(maxX, maxY));
    }

    public void loadParams() {
        String[] enabledLocsValue = getModel().getParamValue("DUAL_ENABLE_LOC").trim().split("\\s+");
        enabledLocs.clear();
        for (String enabledLoc : enabledLocsValue) enabledLocs.put(enabledLoc, true);

        String[] dualClocks = getModel().getParamValue("REFCLK_SOURCE").trim().split("\\s+");
        refClocks.clear();
        // Tokens are read as name/value pairs. "X0 clk1 X1 clk0" maps X0 to clk1 and X1 to clk0.
        // An odd trailing token is ignored, and a repeated name keeps its last value.
        for (int p = 1; p < dualClocks.length; p += 2)
            refClocks.put(dualClocks[p - 1], dualClocks[p]);

        String[] recClkValueStr = getModel().getParamValue("RX_RECCLK_OUTPUT").trim().split("\\s+");
        recClkOutputs.clear();

        for (int p = 1; p < recClkValueStr.length; p += 2)
            recClkOutputs.put(recClkValueStr[p - 1], recClkValueStr[p]);
    }



}
