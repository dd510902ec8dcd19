/*
 * Owned native vector of signal interfaces that can be filled from a Java collection. Iteration
 * goes through SignalGroupIterator, which receives this vector as its parent.
 */
package ui.data.signal;

import java.util.Collection;

import ui.data.common.OwnedNativeObject;

public class SigIfcVector extends OwnedNativeObject
{
    public SigIfcVector() { super(signali.new_SigIfcVector(),true); }

    public SigIfcVector(Collection<SignalInterface> collection)
    {
        // The native vector must exist before add pushes onto m_cPtr, and the collection's
        // iteration order decides the vector's order.
        this();
        for ( SignalInterface si : collection) {
            add(si);
        }
    }

    @Override
    public void deleteCObject() {
        signali.delete_SigIfcVector(m_cPtr);
    }

    public SignalGroupIterator createIter() {
        final long signalIterPtr = signali.SigIfcVector_createIter(m_cPtr);
        return new SignalGroupIterator(signalIterPtr,this);
    }

    public int size() {
        return signali.SigIfcVector_size(m_cPtr);
    }

    public void add(SignalInterface signal) {
        signali.SigIfcVector_push_back(m_cPtr,signal.getCPtr());
    }
}
