/*
 * Wraps a native graph that the UI can select. The Selectable methods return the fixed text "OOC
 * Graph" or the EXP_GRAPH kind. Staleness, update state and updates are forwarded to native calls.
 * createRootNodeIter begins a walk over the graph's root nodes.
 */
package ui.data.experiment;

import ui.data.Selectable;
import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.common.NativeObject;

public class ExpGraph extends NativeObject implements Selectable {

    public ExpGraph(long cPtr) {
        super(cPtr);
    }

    public boolean isGraphStale() {
        return xperimenti.ExpGraph_isGraphStale(m_cPtr);
    }

    public boolean isUpdatingGraph() {
        return xperimenti.ExpGraph_isUpdatingGraph(m_cPtr);
    }

    public void updateGraph(boolean refreshExpState) {
        xperimenti.ExpGraph_updateGraph(m_cPtr, refreshExpState);
    }

    /**
     * detail is ignored, so every argument yields the same name.
     */
    @Override
    public String formatName(Object detail) {
        return "OOC Graph";
    }

    @Override
    public ResourceItem getKind() {
        return ObjectType.EXP_GRAPH;
    }

    @Override
    public String getTypeName() {
        return "OOC Graph";
    }

    @Override
    public String getDescription2(boolean htmlStyle) {
        return getTypeName();
    }

    @Override
    public String getName() {
        return "OOC Graph";
    }

    public ExpNodeIterator createRootNodeIter() {
        long cPtr = xperimenti.ExpGraph_createRootNodeIter(m_cPtr);
        // A zero native pointer becomes null, so callers must check before iterating. Otherwise
        // the iterator is built with null as its second argument.
        return (cPtr == 0) ? null : new ExpNodeIterator(cPtr, null);
    }
}
