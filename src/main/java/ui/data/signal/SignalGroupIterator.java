/*
 * Steps a native interface iterator and wraps each element in a new SignalInterface; SigIfcVector
 * creates it and passes itself as parent.
 */
package ui.data.signal;

import ui.data.common.AbstractIter;
import ui.data.common.OwnedNativeObject;

public class SignalGroupIterator extends AbstractIter
{
    public SignalGroupIterator(long cPtr, OwnedNativeObject parent) { super(cPtr, parent); }

    @Override
    public void deleteCObject()
    {
        signali.delete_SigIfcIter(m_cPtr);
    }

    public boolean hasNext() { return signali.SigIfcIter_hasNext(m_cPtr); }

    public SignalInterface nextInterface()
    {
        final long ifcPtr = signali.SigIfcIter_next(m_cPtr);
        return new SignalInterface(ifcPtr);
    }
}
