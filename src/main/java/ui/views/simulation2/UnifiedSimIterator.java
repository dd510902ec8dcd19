/*
 * Walks a native list of simulator pairs. It asks the native side whether more pairs remain and
 * wraps each next pointer in a new SimulatorPair. The owning vector goes to the base class
 * together with the iterator's pointer.
 */
package ui.views.simulation2;

import ui.data.common.ListBackedIter;
import ui.data.common.OwnedNativeObject;
import ui.frmwork.prjcmdsi;

/**
 * Iterator over the unified simulator pairs.
 *
 */
public class UnifiedSimIterator  extends ListBackedIter
{
    public UnifiedSimIterator(long cptr, OwnedNativeObject owner)
    {
       super(cptr,owner);
    }

    @Override
    public boolean hasNext()
    {
       return (prjcmdsi.UnifiedSimIter_hasNext(m_cPtr));
    }
    
    public SimulatorPair nextSimulatorPair()
    {
        return new SimulatorPair(prjcmdsi.UnifiedSimIter_next(m_cPtr));
    }

     /**
     * Delete the cObject owned by this C Object.
     */
    @Override
    public void deleteCObject()
    {
        prjcmdsi.delete_UnifiedSimIter(m_cPtr);
    }
    
    @Override
    public Object next()
    {
        // Lets generic Iterator code, such as a for-each over UnifiedSimVector, receive the same
        // SimulatorPair objects.
        return nextSimulatorPair();
    }
}
