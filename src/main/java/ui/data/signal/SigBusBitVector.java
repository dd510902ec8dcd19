/*
 * Owned native vector of bus bits, created empty and filled either through add or by native calls
 * that write into it by pointer, as SignalBus.getBits does. createIter returns an owned bit
 * iterator over it.
 */
package ui.data.signal;

import ui.data.common.OwnedNativeObject;

public class SigBusBitVector extends OwnedNativeObject
{
    public SigBusBitVector() {
        super(signali.new_SigBusBitVector(),true);
    }
    
    public void add( ComplementSignal bit) {
        signali.SigBusBitVector_push_back( m_cPtr, bit.getCPtr());
    }

    @Override
    public void deleteCObject() {
        signali.delete_SigBusBitVector( m_cPtr);
    }

    public SigBusBitIter createIter() {
        final long signalIterPtr = signali.SigBusBitVector_createIter(m_cPtr);
        return new SigBusBitIter( signalIterPtr);
    }

    public int size() {
        return signali.SigBusBitVector_size(m_cPtr);
    }
}
