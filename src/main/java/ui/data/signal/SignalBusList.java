/*
 * Native vector of signal buses. The no-argument and collection constructors create a new vector
 * with the owner flag true, while the pointer constructor wraps an existing vector with the owner
 * flag false.
 */
package ui.data.signal;

import java.util.Collection;

import ui.data.common.OwnedNativeObject;

public class SignalBusList extends OwnedNativeObject
{
    public SignalBusList() { super(signali.new_SigBusVector(),true); }

    public SignalBusList( long cPtr) { super( cPtr, false); }
    
    public SignalBusList(Collection<SignalBus> collection)
    {
        // The new native vector must exist before add pushes buses onto it, and buses keep the
        // collection's iteration order.
        this();
        for ( SignalBus sig : collection) {
            add( sig);
        }
    }

    @Override
    public void deleteCObject() {
        signali.delete_SigBusVector(m_cPtr);
    }

    public SignalBusIterator createIter() {
        final long signalIterPtr = signali.SigBusVector_createIter(m_cPtr);
        return new SignalBusIterator(signalIterPtr,this);
    }

    public int size() {
        return signali.SigBusVector_size(m_cPtr);
    }

    public void add( SignalBus signal) {
        signali.SigBusVector_push_back(m_cPtr,signal.getCPtr());
    }    
}
