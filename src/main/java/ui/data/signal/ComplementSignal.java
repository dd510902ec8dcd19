package ui.data.signal;

/**
 * A single bit of a signal bus.
 */
public class ComplementSignal extends Signal
{
    /**
     * Same native pointer as a Signal, with bus-specific calls added.
     */
    public ComplementSignal( long cPtr) {
        super( cPtr);
    }
    
    /** The parent signal bus.
     */
    public SignalBus getParentBus() {
        // The parent bus is wrapped with no zero check.
        final long sbCptr = signali.SigBusBit_getParentBus( m_cPtr);
        return new SignalBus( sbCptr);
    }
    
    /** This bit as a plain signal. */
    public Signal getSignal() {
        return new Signal( signali.SigBusBit_SWIGUpcast( m_cPtr));
    }

    public int getBitIndex() {
        // Position of this bit within its parent bus, as reported by native code.
        return signali.SigBusBit_getBitIndex( m_cPtr);
    }
    
    @Override
    public boolean isBit() { return true; }
}
