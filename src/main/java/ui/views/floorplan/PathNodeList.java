/*
 * Creates its native path node list on construction and frees it through deleteCObject. Its nodes
 * are read through iterators made by nodeIterator.
 */
package ui.views.floorplan;

import ui.data.common.OwnedNativeObject;

/**
 * A native list of path nodes, filled by a connectivity path search.
 */
public class PathNodeList extends OwnedNativeObject {

    public PathNodeList() {
        super(netdraweri.new_PathNodeList(),true);
    }

    public void deleteCObject() {
        netdraweri.delete_PathNodeList(m_cPtr);
    }

    /**
     * an iter over the nodes of this list
     */
    public PathNodeIterator nodeIterator() {
        // Every call creates a separate native iterator, so two iterators over the same list
        // advance independently.
        return new PathNodeIterator(netdraweri.PathNodeList_createNodeIter(m_cPtr),this);
    }
}
