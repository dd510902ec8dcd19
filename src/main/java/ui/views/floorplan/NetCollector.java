package ui.views.floorplan;

import ui.data.Floorplan;
import ui.data.ahier.AHInstance;
import ui.data.ahier.NetSet;
import ui.data.common.OwnedNativeObject;

/**
 * Collects nets of a floorplan.
 */
public class NetCollector extends OwnedNativeObject {
    public NetCollector(Floorplan floorplan) {
        super(netdraweri.new_HANDNetCollector(floorplan.getCPtr()),true);
    }

    public void deleteCObject() {
        netdraweri.delete_HANDNetCollector(m_cPtr);
    }

    /**
     * aiopns is an output parameter filled in place; nothing is returned.
     */
    public void getAllIONets(NetSet aiopns) {
        netdraweri.HANDNetCollector_getAllIONets(m_cPtr,aiopns.getCPtr());
    }

    /**
     * 
     * @param AHInst instance whose nets we are seeking
     * @param sourcetype type specifier for source
     * @param aiopns destination set, modified as side-effect
     */
    public void getAllNetsForAHInst(AHInstance AHInst, int sourcetype, NetSet aiopns) {
        // Passes the instance's abstract pointer (getAbstrCPtr), not getCPtr.
        netdraweri.HANDNetCollector_getAllNetsForAHInst(m_cPtr,AHInst.getAbstrCPtr(),sourcetype,aiopns.getCPtr());
    }

    /**
     * Fills the hash passed in; flags a and b are forwarded unchanged.
     */
    public void getNetStars(NetSet aionets, NetStarHash aiopns2nsl, boolean a, boolean b) {
        netdraweri.HANDNetCollector_getNetStars(m_cPtr,aionets.getCPtr(),aiopns2nsl.getCPtr(),a,b);
    }
}
