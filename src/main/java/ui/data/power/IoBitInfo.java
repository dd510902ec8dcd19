package ui.data.power;

import ui.data.common.NativeObject;
import ui.data.netlist.Net;

/**
 * Wraps a native IO bit entry through m_cPtr. It defines no deleteCObject, unlike the iterator
 * that produces it.
 */
public class IoBitInfo extends NativeObject {

    /** ********************************************************
     m_cPtr is set to point to the native C++ object.
     @param the pointer to the wrapped object.
     ********************************************************** */
    public IoBitInfo(long cPtr) {
        super(cPtr);
    }

    /** ********************************************************
     Retrieve the name of the IO Bit instance
     @return the IO Bit instance name
     ********************************************************** */
    public String getName() {
        return (hapwrutilsi.
            HAPWRAnalysisIOBitInfo_getName(m_cPtr));
    }

    /** ********************************************************
     Retrieve the related Net object if set
     @return the related Net object or null
     ********************************************************** */
    public Net getNet() {
        long cPtr = hapwrutilsi.HAPWRAnalysisIOBitInfo_getNet(m_cPtr);
        // Only a positive pointer is wrapped. Zero or a negative value returns null, meaning no
        // net is set.
        if (cPtr > 0) {
            try {
                return new Net(cPtr);
            } catch (Exception ex) {
                // A failure while building the Net is turned into IllegalStateException, and the
                // original exception is dropped.
                throw new IllegalStateException("[PowerIOBitInfo.getNet]" +
                                                " returns invalid object");
            }
        }
        return null;
    }

}
