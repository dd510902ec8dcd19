/*
 * Wraps a native signal bus and exposes its bits as ComplementSignal wrappers. Bits are read
 * either through a native bit iterator or from a temporary SigBusBitVector that the native side
 * fills. The term type and the first and last bit indices are derived from those bit lists, not
 * asked of the native bus.
 */
package ui.data.signal;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.data.ahier.TerminalType;
import ui.data.common.NameSorter;
import ui.data.common.NativeObject;

/**
 * A bus of signal bits.
 */
public class SignalBus extends NativeObject implements Selectable
{
    public SignalBus(long cPtr) { super(cPtr); }
    
    @Override
    public String formatName(Object context) { return getName(); }

    @Override
    public String getName() { return signali.SigBus_getName( m_cPtr); }
    
    public ObjectType getPortType() { return ObjectType.PORT_BUS; }
    
    @Override
    public String getTypeName() { return getPortType().getName(); }

    /**
     * @param isVerbose
     * @return description
     */
    @Override
    public String getDescription2(boolean isVerbose) { return "Signal Bus: " + getName(); }
    
    public int getBitCount() { return signali.SigBus_bitCount( m_cPtr); }
    
    /**
     * A zero pointer means the bus has no parent interface.
     */
    public SignalInterface getParentIfc() {
        final long signalInterfaceCPtr = signali.SigBus_getParentIfc( m_cPtr);
        if ( signalInterfaceCPtr == 0)
            return null;
        return new SignalInterface( signalInterfaceCPtr);
    }

    public SigBusBitIter createBitIter() {
        final long cptr = signali.SigBus_createBitIter( m_cPtr);
        return new SigBusBitIter( cptr);
    }

    /**
     * Drains the native iterator into a list, then iterates the result of NameSorter's sortByName,
     * so the order follows names rather than native order.
     */
    public Iterator iterateBits() {
        final ArrayList<ComplementSignal> fi = new ArrayList<ComplementSignal>();
        final SigBusBitIter bi = createBitIter();
        while ( bi.hasNext()) {
            fi.add( bi.nextBit());
        }
        return new NameSorter().sortByName( fi).iterator();
    }
    
    /**
     * A fresh vector is passed by pointer for the native call to fill, and the bits are then
     * copied out in the vector's order.
     */
    public List<ComplementSignal> getBits() {
        final SigBusBitVector sbvec = new SigBusBitVector();
        final long sbvCPtr = sbvec.getCPtr();
        signali.SigBus_getBitVec( m_cPtr, sbvCPtr);
        final List<ComplementSignal> expats = new ArrayList<ComplementSignal>();
        for ( ComplementSignal sb : (Iterable<ComplementSignal>) sbvec.createIter()) {
            expats.add(sb);
        }
        return expats;        
    }
    
    /**
     * Same as getBits, except that the native side fills the vector through its sorted variant.
     */
    public List<ComplementSignal> getSortedBits() {
        final SigBusBitVector sbvec = new SigBusBitVector();
        final long sbvCPtr = sbvec.getCPtr();
        signali.SigBus_getSortedBitVec( m_cPtr, sbvCPtr);
        final List<ComplementSignal> expats = new ArrayList<ComplementSignal>();
        for ( ComplementSignal sb : (Iterable<ComplementSignal>) sbvec.createIter()) {
            expats.add( sb);
        }
        return expats;        
    }
    
    /**
     * @param bi
     * @return null when there is no such bit
     */
    public ComplementSignal getBit( int bi) {
        // The native lookup returns zero for an index that has no bit.
        final long bitCPtr = signali.SigBus_getBit( m_cPtr, bi);
        if ( bitCPtr == 0)
            return null;
        return new ComplementSignal( bitCPtr);
    }
    
    public boolean isConnected() { return signali.SigBus_isConnected( m_cPtr); }

    /** The port of the bus as a whole, through whose signal the bus is renamed; null when it has none. */
    public ComplementSignal getBusPort() {
        long cPtr = signali.SigBus_getBusPort( m_cPtr);
        return cPtr == 0 ? null : new ComplementSignal( cPtr);
    }
    
    public Collection<Signal> collectBits() {
        // Presized to the bit count; the bits come in native iterator order.
        final ArrayList<Signal> result = new ArrayList<Signal>(getBitCount());
        final SigBusBitIter bits = createBitIter();
        while ( bits.hasNext()) {
            result.add( bits.nextBit());
        }
        return result;
    }
    
    /**
     * Returns the term type shared by all bits, MIXEDBUS when they differ,
     * UNKNOWN when there are no bits.
     */
    public TerminalType getTermType()
    {
        // Null means no bit has been seen yet. Bits IN, IN, OUT set IN, keep IN, then return
        // MIXEDBUS at OUT, and a bus with no bits yields UNKNOWN.
        TerminalType result = null;
        for ( Signal bit : collectBits()) {
            final TerminalType bitType = bit.getTermType();
            if ( result == null)
                result = bitType;
            else if ( result != bitType)
                return TerminalType.MIXEDBUS;
        }
        return result == null ? TerminalType.UNKNOWN : result;
    }

    public int getFirstBitIndex() {
        final List<ComplementSignal> bits = getBits();
        // The assert only runs with assertions enabled; without them an empty bus makes get(0)
        // throw IndexOutOfBoundsException. If getBits lists indices 7 down to 0, this returns 7
        // and getLastBitIndex returns 0.
        assert !bits.isEmpty();
        return bits.get(0).getBitIndex();
    }

    public int getLastBitIndex() {
        final List<ComplementSignal> bits = getBits();
        assert !bits.isEmpty();
        return bits.get(bits.size()-1).getBitIndex();
    }
    
    @Override
    public String toString() { return getName(); }

    @Override
    public ResourceItem getKind() {
        return getPortType();
    }
}
