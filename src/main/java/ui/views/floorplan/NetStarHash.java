/*
 * Owns a native hash from nets to net star lists; it is freed only by cleanup, which zeroes the
 * pointer so a repeated call does nothing. Both iterators keep this hash as owner.
 */
package ui.views.floorplan;

import ui.data.common.OwnedNativeObject;

public class NetStarHash extends OwnedNativeObject {
    public NetStarHash() {
        super(netdraweri.new_HANDNSLHash(),true);
    }

    public void deleteCObject() {
    }

    public void cleanup() { 
        if (m_cPtr != 0L) {
            netdraweri.delete_HANDNSLHash(m_cPtr);
            m_cPtr = 0L;
        }
    }

    public NetStarListIter createNSLIter() {
        return new NetStarListIter(netdraweri.HANDNSLHash_createNSLIter(m_cPtr),this);
    }

    public NetStarListKVIter createKVIter() {
        return new NetStarListKVIter(netdraweri.HANDNSLHash_createKVIter(m_cPtr),this);
    }

    public int getNslCount() {
        return netdraweri.HANDNSLHash_nslCount(m_cPtr);
    }

}
