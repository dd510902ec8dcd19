/*
 * Wraps a native segment iterator kept with its NetSegList. Each nextSegment wraps the next native
 * segment in a new handle-backed FloorplanItem.
 */
package ui.views.floorplan;

import ui.data.common.AbstractIter;

public class NetSegIter extends AbstractIter {
    public NetSegIter(long oid, NetSegList oh) {
        super(oid, oh);
    }

    public void deleteCObject() {
        netdraweri.delete_NetSegIter(m_cPtr);
    }

    public FloorplanItem nextSegment() {
        return new FloorplanItem(netdraweri.NetSegIter_next(m_cPtr));
    }

    public boolean hasNext() {
        return netdraweri.NetSegIter_hasNext(m_cPtr);
    }
}
