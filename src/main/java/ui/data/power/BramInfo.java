package ui.data.power;

import ui.data.common.NativeObject;
import ui.data.netlist.Net;

/**
 * Wraps a native BRAM entry through m_cPtr. It defines no deleteCObject, unlike the iterator that
 * produces it.
 */
public class BramInfo extends NativeObject {

    /** ********************************************************
     m_cPtr is set to point to the native C++ object.
     @param the pointer to the wrapped object.
     ********************************************************** */
    public BramInfo(long cPtr) {
        super(cPtr);
    }

    /** ********************************************************
     Retrieve the name of the BRAM instance
     @return the BRAM instance name
     ********************************************************** */
    public String getName() {
        return (hapwrutilsi.
            HAPWRAnalysisBramInfo_getName(m_cPtr));
    }

    /** ********************************************************
     Retrieve the related Net object if set
     @return the related Net object or null
     ********************************************************** */
    public Net getNet() {
        long cPtr = hapwrutilsi.HAPWRAnalysisBramInfo_getNet(m_cPtr);
        // Only a positive pointer is wrapped. Zero or a negative value means no net, and null is
        // returned.
        if (cPtr > 0) {
            try {
                return new Net(cPtr);
            } catch (Exception ex) {
                // Any failure while building the Net is rethrown as IllegalStateException, and the
                // original exception is not kept as its cause.
                throw new IllegalStateException("[PowerBRAMInfo.getNet]" +
                                                " returns invalid object");
            }
        }
        return null;
    }
}
