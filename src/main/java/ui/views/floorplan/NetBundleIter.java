/*
 * Wraps a native bundle iterator kept with its NetBundleList. Call hasNext before each nextBundle,
 * which wraps the next native bundle in a new NetBundle.
 */
package ui.views.floorplan;

import ui.data.common.AbstractIter;

/**
 * Iterates over the bundles of a NetBundleList.
 */
public class NetBundleIter extends AbstractIter {
    public NetBundleIter(long oid, NetBundleList oh) {
        super(oid, oh);
    }

    public void deleteCObject() {
        netdraweri.delete_NetBundleIter(m_cPtr);
    }

    public NetBundle nextBundle() {
        return new NetBundle(netdraweri.NetBundleIter_next(m_cPtr));
    }

    public boolean hasNext() {
        return netdraweri.NetBundleIter_hasNext(m_cPtr);
    }
}
