/*
 * Loads a power result file into a PowerDataFactory and builds one display panel per property. The
 * panels are kept in a Vector indexed by property id, with null where a property has nothing to
 * show, plus an entry at the breakdown's summary index for the instance view. A property with a
 * net group gets a PowerItemTreeTablePanel, kept only if it has content; the summary index with no
 * net group gets a PowerInstTreePanel. setDevice reloads and recomputes, then refreshes the
 * existing panels or rebuilds the null slots in place; cleanup disposes of every panel.
 */
package ui.views.powertable;

import java.util.Iterator;
import java.util.Vector;

import ui.data.Netlist;
import ui.data.common.OptionsSource;
import ui.data.device.DeviceInfo2;
import ui.data.power.PowerBreakdown;
import ui.data.power.PowerDataFactory;
import ui.data.power.PowerNetGroup;
import ui.data.power.AnalysisItemIterator;
import ui.data.stats.NetlistSiteEstimate;
import ui.project.Design;
import ui.views.ViewContext2;
import ui.views.powertree.PowerItemTreeTablePanel;

public class PowerTreeBuilder {

    private ViewContext2 parentPanel;
    /**
     * The entry at position i belongs to property i. buildRow inserts with Vector.add(index, ...),
     * which throws when the index is past the current size, so rows must be built in ascending id
     * order. The summary index must therefore be at most the property count.
     */
    private Vector rows = new Vector();
    private Netlist netlist;
    private Design m_design;
    
    private DeviceInfo2 device;

    private PowerDataFactory powerModel;
    private OptionsSource stats;

    private boolean missingNet = false;

    /**
     * Design, netlist and device must be set before loadPower, because it builds stats from the
     * netlist and device.
     */
    public PowerTreeBuilder(ViewContext2 parentPanel, String fileName) {
        this.m_design = parentPanel.getDesign();
        this.netlist = m_design.getNetlist();
        this.parentPanel = parentPanel;
        this.device = m_design.getDevice();

        loadPower(fileName);
        buildRows();
    }

    private void loadPower(String fileName) {
        powerModel = new PowerDataFactory(m_design.getFloorplan());
        powerModel.load(fileName);
        stats = new NetlistSiteEstimate(netlist, device);
    }

    public boolean hasRow(int propertyId) {
        return getRow(propertyId) != null;
    }
    
    /**
     * Returns null both for ids past the end and for properties with nothing to show. A negative
     * id is not guarded and makes Vector.get throw.
     */
    public PowerTreeTablePanel getRow(int propertyId) {
        if (propertyId < rows.size()) {
            return (PowerTreeTablePanel) rows.get(propertyId);
        }
        return null;
    }
    
    private int getPropertyCount() {
        return powerModel.countProperties();
    }

    public PowerDataFactory getPowerModel() {
        return powerModel;
    }
    
    public DeviceInfo2 getDevice() {
        return device;
    }
    
    private void buildRows() {
        powerModel.compute();
        PowerBreakdown breakdown = powerModel.getTypeTable();

        for (int propertyId = 0; propertyId < getPropertyCount(); propertyId++) {
            buildRow(breakdown, propertyId);
        }
        buildRow(breakdown, breakdown.getSummaryIndex()); // dummy row added for instances view
    }

    private void buildRow(PowerBreakdown breakdown, int propertyId) {

        // Reset for each property, so one property's unresolved item doesn't mark the next one.
        missingNet = false;

        if (!breakdown.isValid(propertyId)) {
            rows.add(propertyId, null); // don't show properties which are not set at all
            return;
        }
        if (breakdown.isEmpty(propertyId)) {
            rows.add(propertyId, null); // don't show properties which are 0 everywhere
            return;
        }

        PowerNetGroup rootNet = powerModel.getNetGroup(propertyId);
        if (rootNet != null) {
            // The scan stops at the first item whose object cannot be resolved in the design. The
            // result is handed to powerModel before the panel is built.
            for (AnalysisItemIterator iterator = rootNet.getRowIterator(); iterator.hasNext();) {
                if (iterator.nextItem().getObject(m_design) == null) {
                    missingNet = true;
                    break;
                }
            }

            powerModel.setMissing(missingNet);

            PowerItemTreeTablePanel panel = new PowerItemTreeTablePanel(parentPanel, powerModel, rootNet, propertyId);

            if (panel.hasContent()) {
                rows.add(propertyId, panel);
            } else {
                panel.cleanup();
                rows.add(propertyId, null); // don't show empty rows
            }
        } else {
            if (propertyId == breakdown.getSummaryIndex()) { // dummy row added for instances view
                rows.add(propertyId, new PowerInstTreePanel(parentPanel, powerModel, stats, propertyId));
            } else {
                rows.add(propertyId, null); // don't show properties which don't have power nets
            }
        }
    }
    
    public void setDevice(DeviceInfo2 device) {
        
        this.device = device;
        // The device field is assigned first because loadPower builds a new stats object from it.
        // powerModel is replaced by a fresh load of the previous model's result.
        loadPower(powerModel.getResult()); // netlist already set
        powerModel.compute();
        PowerBreakdown breakdown = powerModel.getTypeTable();

        for (int i = 0; i < getPropertyCount(); i++) {
            PowerTreeTablePanel panel = (PowerTreeTablePanel) rows.get(i);
            if (panel != null) {
                if (panel instanceof PowerItemTreeTablePanel) {
                    PowerNetGroup rootNet = powerModel.getNetGroup(i);
                    ((PowerItemTreeTablePanel) panel).setRoot(rootNet);
                }
                panel.setPower(powerModel);
            }
            else {
                // Removing the null entry first lets buildRow's insert put the new entry back at
                // index i, so later indices don't shift.
                rows.remove(i); // buildRow inserts the new entry at this index
                buildRow(breakdown, i);
            }
        }
        // The summary slot lies outside the property loop, so it is refreshed or rebuilt
        // separately here.
        PowerTreeTablePanel panel = (PowerTreeTablePanel) rows.get(breakdown.getSummaryIndex());
        if (panel != null) {
            panel.setPower(powerModel);
        }
        else {
            rows.remove(breakdown.getSummaryIndex()); // buildRow inserts the new entry at this index
            buildRow(breakdown, breakdown.getSummaryIndex()); // dummy row added for instances view
        }
    }

    /**
     * Afterwards powerModel and stats are null, so the builder cannot be used again.
     */
    public void cleanup() {

        if (rows != null) {
            for (Iterator i = rows.iterator(); i.hasNext();) {
                PowerTreeTablePanel next = (PowerTreeTablePanel) i.next();
                if (next != null) {
                    next.cleanup();
                }
            }
            rows.clear();
        }
        powerModel = null;
        stats = null;
    }
}
