package ui.views.floorplan;

import ui.data.PhyBlock;
import ui.data.ahier.NetSet;
import ui.data.common.NativeObject;

/**
 * A bundle of nets that can be routed from pblock1 to pblock2.
 */
public class NetBundle extends NativeObject {

    public NetBundle(long oid) {
        super(oid);
    }

    /**
     * Each getter wraps a fresh Java object around the native result, so callers should not rely
     * on identity between calls.
     */
    public NetSet getNetSet() {
        return new NetSet(netdraweri.HANDNetBundle_getNetSet(m_cPtr),false);
    }

    public PhyBlock getPBlock1() {
        return new PhyBlock(netdraweri.HANDNetBundle_getPBlock1(m_cPtr));
    }

    public PhyBlock getPBlock2() {
        return new PhyBlock(netdraweri.HANDNetBundle_getPBlock2(m_cPtr));
    }

}
