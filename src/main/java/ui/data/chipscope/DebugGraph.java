/*
 * Java view of a native debug graph: it iterates root nodes, reports staleness and update status,
 * and lets callers request an update or suspend updates, each through a chipscopei call on m_cPtr.
 * As a Selectable it reports the fixed name, type name and description "Debug Graph" and the kind
 * DEBUG_GRAPH.
 */
package ui.data.chipscope;

import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.data.common.NativeObject;

public class DebugGraph extends NativeObject implements Selectable {
    public DebugGraph(long cPtr) {
        super(cPtr);
    }

    public DebugNodeIter getRootNodesIter() {
        long iterPtr = chipscopei.DebugGraph_createRootNodesIter(this.m_cPtr);
        // Returns null when the native side yields no iterator; the node iterator is created with
        // a null owner.
        return iterPtr == 0L?null:new DebugNodeIter(iterPtr, null);
    }

    public boolean isGraphStale() {
        return chipscopei.DebugGraph_isGraphStale(this.m_cPtr);
    }

    public boolean isUpdatingGraph() {
        return chipscopei.DebugGraph_isUpdatingGraph(this.m_cPtr);
    }

    public void updateGraph(boolean forceUpdate) {
        chipscopei.DebugGraph_updateGraph(this.m_cPtr, forceUpdate);
    }

    /**
     * Maps onto the native suspendGraphUpdates call, while isSuspended reads the state through a
     * separate native query.
     */
    public void setSuspended(boolean pvoNewValue) {
        chipscopei.DebugGraph_suspendGraphUpdates(this.m_cPtr, pvoNewValue);
    }

    public boolean isSuspended() {
        return chipscopei.DebugGraph_isSuspended(this.m_cPtr);
    }

    @Override
    public String formatName(Object arg) {
        return "Debug Graph";
    }

    @Override
    public ResourceItem getKind() {
        return ObjectType.DEBUG_GRAPH;
    }

    @Override
    public String getTypeName() {
        return "Debug Graph";
    }

    @Override
    public String getDescription2(boolean isShort) {
        // Short and long descriptions are identical, both being the type name.
        return getTypeName();
    }

    @Override
    public String getName() {
        return "Debug Graph";
    }
}
