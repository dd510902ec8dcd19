/*
 * Holds a native list of net stars, either created here or wrapping an existing handle with the
 * caller's creator flag. NetDrawer.getNetStars fills it, and createStarIter walks it.
 */
package ui.views.floorplan;

import ui.data.common.OwnedNativeObject;

public class NetStarList extends OwnedNativeObject {
    public NetStarList(long oid, boolean areWeCreator) {
        super(oid, areWeCreator);
    }

    public NetStarList() { 
        super(netdraweri.new_HANDNetStarList(),true);
    }

    public int getCount() { 
        return netdraweri.HANDNetStarList_netStarCount(m_cPtr);
    }

    public void deleteCObject() {
        netdraweri.delete_HANDNetStarList(m_cPtr);
    }

    public NetStarIter createStarIter() {
        return new NetStarIter(netdraweri.HANDNetStarList_createNetStarIter(m_cPtr),this);
    }
}
