/*
 * Walks RPMs through a native iterator handle. nextRpm hands each raw handle to the owning
 * RpmManager's wrapRpm, so results come back as RpmGroup or RpmNode.
 */
package ui.data.rpm;

import ui.data.common.OwnedNativeObject;

public class RpmIterator extends OwnedNativeObject {
    
    private RpmManager manager;

    public RpmIterator(long cPtr, RpmManager mgr) {
        super(cPtr, true);
        manager = mgr;
    }
        
    @Override
    public void deleteCObject() {
        rpmi.delete_RPMIter(m_cPtr);
    }

    public RpmNode nextRpm() {
        long rpm = rpmi.RPMIter_next(m_cPtr);
        return manager.wrapRpm(rpm);
    }

    public boolean hasNext() {
        return rpmi.RPMIter_hasNext(m_cPtr);  
    }

}
