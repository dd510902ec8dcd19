/*
 * Native vector of signals, built new and owned, from an existing pointer without ownership, or
 * from a pointer with an explicit owner flag. Iteration yields signals through a SignalIterator,
 * which each call creates anew with this list as its parent.
 */
package ui.data.signal;

import java.util.Collection;
import java.util.Iterator;

import ui.data.common.OwnedNativeObject;

public class SignalList extends OwnedNativeObject implements Iterable
{
    public SignalList() { super(signali.new_SigVector(),true); }

    public SignalList(long cptr) { super(cptr,false); }
    
    public SignalList( long cPtr, boolean owner) {
        super(cPtr,owner);
    }
    
    public SignalList(Collection<Signal> collection)
    {
        this();
        for ( Signal sig : collection) {
            add( sig);
        }
    }

    @Override
    public void deleteCObject() {
        signali.delete_SigVector(m_cPtr);
    }

    public SignalIterator createIter() {
        final long signalIterPtr = signali.SigVector_createIter(m_cPtr);
        return new SignalIterator(signalIterPtr,this);
    }

    public int size() {
        return signali.SigVector_size(m_cPtr);
    }

    public void add( Signal signal) {
        signali.SigVector_push_back(m_cPtr,signal.getCPtr());
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
    
    	// Names are joined with ", " and no trailing separator: signals a, b and c give "a, b, c",
    	// one signal gives just its name, and an empty list gives an empty string.
    	SignalIterator sitor = this.createIter();
    	if ( sitor.hasNext() ) {
    		sb.append(sitor.nextSignal().getName());
    	}
    	while (sitor.hasNext() ) {
    		sb.append(", ").append( sitor.nextSignal().getName() );
    	}
    	return sb.toString();
    }
    
	@Override
	public Iterator iterator() {
		// Each call creates a fresh native iterator, so separate for-each loops do not share a
		// position.
		return this.createIter();
		
	}
}
