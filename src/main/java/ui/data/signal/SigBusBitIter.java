/*
 * Owned native iterator over bus bits, created by SignalBus and SigBusBitVector. Each nextBit
 * wraps the native bit in a new ComplementSignal, and next() delegates to it, so for-each loops
 * see bits.
 */
package ui.data.signal;

public class SigBusBitIter extends ui.data.common.NativeIter
{
    public SigBusBitIter( long cPtr) { super( cPtr, true); }
    
    @Override
    public boolean hasNext() { return signali.SigBusIter_hasNext( m_cPtr); }

    public ComplementSignal nextBit() { 
        final long cptr = signali.SigBusIter_next( m_cPtr); 
        return new ComplementSignal( cptr);
    }
    
    /**
     * Does nothing.
     */
    @Override
    public void remove() {}

    @Override
    public void deleteCObject() {
        signali.delete_SigBusBitIter( m_cPtr);
    }

    @Override
    public Object next() {
        return nextBit();
    }
}
