/*
 * Wraps a native element-count object whose handle is held in m_cPtr. The constructor allocates it
 * through hapwrutilsi and passes ownership true to OwnedNativeObject, and deleteCObject frees it.
 * Every getter reads one integer count through m_cPtr on each call, so nothing is cached on the
 * Java side and values always reflect the native object.
 */
package ui.data.power;

import ui.data.common.OwnedNativeObject;

public class BelCount extends OwnedNativeObject
{
    public BelCount() 
    {
        super(hapwrutilsi.new_HAPWRBelCount(),true);
    }
    
    /**
     * Frees the object created in the constructor. After this runs m_cPtr must not reach the
     * getters, because each one passes the handle to hapwrutilsi without checking it.
     */
    @Override
    public void deleteCObject()
    {
        hapwrutilsi.delete_HAPWRBelCount(m_cPtr);
    }

    public int getLUTs() 
    {
        return hapwrutilsi.HAPWRBelCount_getLUTs(m_cPtr);
    }

    public int getFFs() 
    {
        return hapwrutilsi.HAPWRBelCount_getFFs(m_cPtr);
    }

    public int getSRLs() 
    {
        return hapwrutilsi.HAPWRBelCount_getSRLs(m_cPtr);
    }

    public int getRAMs() 
    {
        return hapwrutilsi.HAPWRBelCount_getRAMs(m_cPtr);
    }

    public int getROMs() 
    {
        return hapwrutilsi.HAPWRBelCount_getROMs(m_cPtr);
    }
    
    public int getBRAMs() 
    {
        return hapwrutilsi.HAPWRBelCount_getBRAMs(m_cPtr);
    }

    public int getDSPs() 
    {
        return hapwrutilsi.HAPWRBelCount_getDSPs(m_cPtr);
    }

    public int getGTs() 
    {
        return hapwrutilsi.HAPWRBelCount_getGTs(m_cPtr);
    }

    public int getCARRY4s() 
    {
        return hapwrutilsi.HAPWRBelCount_getCARRY4s(m_cPtr);
    }

    public int getSMUXs() 
    {
        return hapwrutilsi.HAPWRBelCount_getSMUXs(m_cPtr);
    }

    public int getMCBs() 
    {
        return hapwrutilsi.HAPWRBelCount_getMCBs(m_cPtr);
    }

    public int getPCIEs() 
    {
        return hapwrutilsi.HAPWRBelCount_getPCIEs(m_cPtr);
    }
    
    public int getTEMACs() 
    {
        return hapwrutilsi.HAPWRBelCount_getTEMACs(m_cPtr);
    }
}
