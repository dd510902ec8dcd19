/*
 * Owns a native bundler built over the floorplan's native pointer. getBundles writes the bundles
 * for one pblock into a caller-supplied NetBundleList instead of returning them.
 * setMaxTraverseSize passes the largest net size the native side should traverse.
 */
package ui.views.floorplan;

import ui.data.Floorplan;
import ui.data.PhyBlock;
import ui.data.common.OwnedNativeObject;

/**
 * Collects the net bundles of a pblock in a floorplan.
 */
public class NetBundler extends OwnedNativeObject {
    public NetBundler(Floorplan floorplan) {
        super(netdraweri.new_HANDNetBundler(floorplan.getCPtr()),true);
    }

    public void deleteCObject() {
        netdraweri.delete_HANDNetBundler(m_cPtr);
    }

    public void getBundles(PhyBlock pblock, NetBundleList result) {
        netdraweri.HANDNetBundler_getBundles(m_cPtr,pblock.getCPtr(),result.getCPtr());
    }

    public void setMaxTraverseSize(int maxSize) {
        netdraweri.HANDNetBundler_setMaxNetSizeToTraverse(m_cPtr,maxSize);
    }
}
