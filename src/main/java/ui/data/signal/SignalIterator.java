package ui.data.signal;

import java.util.Iterator;

import ui.data.common.AbstractIter;
import ui.data.common.OwnedNativeObject;

/**
 * Iterator of signals.
 */
public class SignalIterator extends AbstractIter implements Iterable,Iterator
{
    /**
     * Wraps a native signal iterator, with the collection that created it as parent.
     */
    public SignalIterator(long cPtr, OwnedNativeObject parent) { super(cPtr,parent); }
    
    @Override
    public void deleteCObject() { signali.delete_SignalIter(m_cPtr); }
    
    @Override
    public boolean hasNext() { return signali.SignalIter_hasNext(m_cPtr); }

    public Signal nextSignal() { return SignalResolver.wrapSignal(signali.SignalIter_next(m_cPtr)); }

    /**  
     * Remove the object to which the iterator points from the collection of objects. 
     * The operation is not allowed and this method throws UnsupportedOperationException.
     */
    @Override
    public void remove() { throw new UnsupportedOperationException("Remove not supported"); }

	@Override
	public Iterator iterator() {
		// Returns itself, so a for-each loop consumes this iterator; it can be walked only once.
		return this;
	}

	@Override
	public Object next() {
		// Lets for-each loops receive the wrapped signals from nextSignal.
		return nextSignal();
	}
}
