/*
 * Walks native string sequences by forwarding hasNext and next to types; the constructors default
 * to owning the native iterator pointer, and the single-argument form also passes no parent.
 */
package ui.data.common.collections;

import ui.data.common.ListBackedIter;
import ui.data.common.OwnedNativeObject;
import ui.data.common.types;

public class StringIterator extends ListBackedIter {

    public StringIterator( long cPtr, OwnedNativeObject parent )
    {
        this(cPtr, parent, true );
    }

    /**
     * fOwnCPtr is handed to ListBackedIter unchanged.
     */
    public StringIterator( long cPtr, OwnedNativeObject parent, boolean fOwnCPtr )
    {
        super( cPtr, parent, fOwnCPtr);
    }

    public StringIterator( long cPtr )
    {
        this( cPtr, null );
    }

    public void deleteCObject()
    {
        types.delete_StringIter(m_cPtr);
    }

    public boolean hasNext()
    {
        return types.StringIter_hasNext(m_cPtr);
    }

    public String next()
    {
        return types.StringIter_next(m_cPtr);
    }

}
