package ui.data.labtools.siolink;

import java.util.Collection;
import java.util.Iterator;

import ui.data.common.OwnedNativeObject;
import ui.data.labtools.ltsiodatai;

/**
 * Wraps an HWSioTxVector C object.
 */
public class SioTxVector extends OwnedNativeObject
{

    /**
     * Wraps an HWSioTxVector object at the specified pointer.
     * @param cPtr The pointer.
     */
    public SioTxVector(long cPtr) 
    {
        // The false flag marks a vector that this wrapper did not create.
        super(cPtr, false);
    }

    /**
     * Creates a new HWSioTxVector object.
     */
    public SioTxVector() 
    {
        // The true flag marks a native vector created here for this wrapper.
        super(ltsiodatai.new_HWSioTxVector(), true);
    }

    /**
     * Constructs a vector that contains a Tx instance.
     * @param tx The Tx object reference.
     */
    public SioTxVector(LinkSubgroup tx) 
    {
        this();
        addTx(tx);
    }

    /**
     * Creates a Tx collection from the specified collection.
     * @param c The collection.
     */
    public SioTxVector(Collection c) 
    {
        this();

        Iterator iter = c.iterator();
        while (iter.hasNext()) 
        {
            // Every element must be a LinkSubgroup; any other type throws ClassCastException.
            LinkSubgroup tx = (LinkSubgroup) iter.next();
            addTx(tx);
        } // End while.
    } // End SioTxVector constructor.

    /**
     * Deletes the native HWSioTxVector object.
     */
    @Override
    public void deleteCObject() {
        ltsiodatai.delete_HWSioTxVector(m_cPtr);
    }

    /**
     * Gets the number of elements in the vector.
     * @return The element count.
     */
    public int size() {
        return ltsiodatai.HWSioTxVector_size(m_cPtr);
    }

    /**
     * Creates a forward iterator for the vector.
     * @return The iterator object, or <code>null</code> on failure.
     */
    public SioTxIterator createIterator() {
        long cPtr = ltsiodatai.HWSioTxVector_createIter(m_cPtr);
        // A zero native pointer gives null. The iterator keeps this vector as its owner.
        return cPtr != 0 ? new SioTxIterator(cPtr, this) : null;
    }

    public void addTx(LinkSubgroup tx) 
    {
        // A null tx pushes a zero pointer rather than throwing, so the native vector can hold
        // empty entries.
        ltsiodatai.HWSioTxVector_push_back(m_cPtr, tx != null ? tx.getCPtr() : 0);
    }

} // End SioTxVector.
