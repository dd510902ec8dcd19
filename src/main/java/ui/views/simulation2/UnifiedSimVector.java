/*
 * Native vector of simulator pairs. It is created empty and filled by native calls. Java iteration
 * uses a native iterator that keeps this vector as its owner.
 */
package ui.views.simulation2;

import java.util.Iterator;

import ui.data.common.OwnedNativeObject;
import ui.frmwork.prjcmdsi;

/**
 * A vector of simulator pairs.
 */
public class UnifiedSimVector extends OwnedNativeObject implements Iterable
{
    public UnifiedSimVector()
    {
        super(prjcmdsi.new_UnifiedSimVec(),true);
    }
    
    public UnifiedSimIterator createIterator()
    {
        return new UnifiedSimIterator(prjcmdsi.UnifiedSimVec_createIter(m_cPtr),this);
    }
    
    @Override
    public void deleteCObject()
    {
        prjcmdsi.delete_UnifiedSimVec(m_cPtr);
    }
    
    @Override
    public Iterator iterator()
    {
        // Each call creates a new native iterator. Because of the raw Iterable type, for-each
        // loops see Object elements that are SimulatorPairs.
        return createIterator();
    }
}
