/*
 * Steps a native bus iterator and hands out a new SignalBus wrapper for each element;
 * SignalBusList creates it and passes itself as parent.
 */
package ui.data.signal;

import ui.data.common.AbstractIter;
import ui.data.common.OwnedNativeObject;

public class SignalBusIterator extends AbstractIter
{
    public SignalBusIterator(long cPtr, OwnedNativeObject parent) { super(cPtr, parent); }

    @Override
    public void deleteCObject()
    {
        signali.delete_SigBusIter(m_cPtr);
    }

    public boolean hasNext() { return signali.SigBusIter_hasNext(m_cPtr); }

    public SignalBus nextBus()
    {
        final long busPtr = signali.SigBusIter_next(m_cPtr);
        return new SignalBus(busPtr);
    }
}
