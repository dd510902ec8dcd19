/*
 * Menu action that traces a clock network load back toward its source in a new netlist schematic.
 * It walks from the start load up through its parents and pairs each hierarchy node with the
 * nearest hierarchy node below it. The pairs go to the schematic view as one selection, and the
 * view is shown when its callback runs. The action is enabled only when at least one such pair
 * exists.
 */
package ui.views.clocknet;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import javax.swing.AbstractAction;

import ui.data.Netlist;
import ui.data.Selectable;
import ui.data.ahier.Element2;
import ui.data.netlist.InstTerm;
import ui.data.netlist.TerminalObject;
import ui.data.timing.ClockNetworkLoad;
import ui.resource.ResourceStrings;
import ui.resource.utils.HResourceUtils;
import ui.utils.collection.couples.Pair;
import ui.views.schematic.FacetPopupBase;
import ui.views.schematic.SchematicView;

class TraceToSourceAction extends AbstractAction {

    final ClockNetworksPanel owner;
    private ClockNetworkLoad startNode;

    TraceToSourceAction(ClockNetworksPanel owner, ClockNetworkLoad startNode) {
        super();
        this.owner = owner;
        this.startNode = startNode;
        String traceToSource = "Trace to Source";
        this.putValue(AbstractAction.NAME, traceToSource);
        this.putValue(SHORT_DESCRIPTION, traceToSource);
        this.putValue("resource_key", 
                HResourceUtils.getDescription(ResourceStrings.ClockNetworksReportView_TRACE_TO_SOURCE));

        // The enabled state is computed once, here, from the start node given at construction.
        this.setEnabled(this.canTrace());
    }

    /**
     * Walks from the start node up through its parents and collects pairs of
     * hierarchy objects (driver, load), then traces them.
     */
    public void actionPerformed(ActionEvent e) {
        if (startNode != null) {
            List pairs = new ArrayList();
            ClockNetworkLoad prev = null;
            // Loads that are neither terminal objects nor instance terms are skipped. Example:
            // start L is a terminal, its parent M is neither, and M's parent D is an InstTerm; L
            // becomes prev, M is skipped and D gives the pair (D, L). Each pair is inserted at the
            // front, so the list runs from the source down to the start.
            for (ClockNetworkLoad cur = startNode; cur != null; cur = cur.getParent()) {
                Element2 e1 = this.getHierarchyNode(cur);
                Element2 e2 = this.getHierarchyNode(prev);
                if (e2 == null) {
                    prev = cur;
                } else if (e1 != null) {
                    pairs.add(0, new Pair(e1, e2));
                    prev = cur;
                }
            }
            this.traceSelection(pairs);
        }
    }

    private boolean canTrace() {
        if (startNode != null) {
            ClockNetworkLoad prev = null;
            // This is the same walk as in actionPerformed, but it returns true at the first pair
            // found.
            for (ClockNetworkLoad cur = startNode; cur != null; cur = cur.getParent()) {
                Element2 e1 = this.getHierarchyNode(cur);
                Element2 e2 = this.getHierarchyNode(prev);
                if (e2 == null) {
                    prev = cur;
                } else if (e1 != null) {
                    return true;
                }
            }
        }
        return false;
    }

    /** 
     * Select the drivers and run trace
     */
    private void traceSelection(List pairs) {
        // When there are no pairs, no schematic is opened.
        if (!pairs.isEmpty()) {
            Set selection = Collections.singleton(new FacetPopupBase(pairs));

            Netlist nl = owner.getClockTab().getNetlist();

            SchematicView selectionModel = owner.getClockTab().createNetlistView(nl);

            selectionModel.runWithCallback(selection, new TraceRunnable(this, selectionModel));
        }
    }

    private Element2 getHierarchyNode(ClockNetworkLoad node) {
        Selectable obj = (node != null) ? node.getSelectable() : null;
        // Only terminal objects and instance terms count as hierarchy nodes; a null node or any
        // other selectable gives null.
        return (obj instanceof TerminalObject) || (obj instanceof InstTerm) ? (Element2) obj : null;
    }
}
