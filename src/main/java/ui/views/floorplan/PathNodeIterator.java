/*
 * Walks a PathNodeList through a native iterator handle, and the list is also handed to the
 * superclass. nextNode does no check of its own, so each call to it should follow a true hasNext.
 * deleteCObject frees the native iterator.
 */
package ui.views.floorplan;

import ui.data.common.AbstractIter;

public class PathNodeIterator extends AbstractIter {
    public PathNodeIterator(long oid, PathNodeList oh) {
        super(oid, oh);
    }

    public void deleteCObject() {
        netdraweri.delete_PathNodeIter(m_cPtr);
    }

    /**
     * Each call wraps the next native node of the list.
     */
    public PathNode nextNode() {
        return new PathNode(netdraweri.PathNodeIter_next(m_cPtr));
    }

    public boolean hasNext() {
        return netdraweri.PathNodeIter_hasNext(m_cPtr);
    }
}
