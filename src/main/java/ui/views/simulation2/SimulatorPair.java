/*
 * Wraps a native pair of simulator strings held by pointer. Each half is read through a native
 * call, and the pair is freed with delete_SimulatorPair.
 */
package ui.views.simulation2;

import ui.data.common.OwnedNativeObject;
import ui.frmwork.prjcmdsi;

/**
 * A native pair of simulator strings.
 */
public class SimulatorPair extends OwnedNativeObject
{
    public SimulatorPair(long cPtr)
    {
       // Passes false to the base class, while UnifiedSimVector passes true for the vector it
       // creates.
       super(cPtr,false);
    }
    
    @Override
    public void deleteCObject()
    {
       prjcmdsi.delete_SimulatorPair(m_cPtr);
    }
   
    public String getFirst()
    {
       return prjcmdsi.get_SimulatorPair_first(m_cPtr);   
    }
    
    public String getSecond()
    {
       return prjcmdsi.get_SimulatorPair_second(m_cPtr);   
    }
}
