/*
 * Creates and owns a native net bundle list; NetBundler.getBundles fills it, and each iterator
 * from createBundleIter keeps this list as its owner.
 */
package ui.views.floorplan;

import ui.data.common.OwnedNativeObject;

public class NetBundleList extends OwnedNativeObject {
    public NetBundleList() {
        super(netdraweri.new_HANDNetBundleList(),true);
    }

    public void deleteCObject() {
        netdraweri.delete_HANDNetBundleList(m_cPtr);
    }

    public int getBundleCount() {
        return netdraweri.HANDNetBundleList_netBundleCount(m_cPtr);
    }

    public NetBundleIter createBundleIter() {
        return new NetBundleIter(netdraweri.HANDNetBundleList_createNetBundleIter(m_cPtr),this);
    }
}
