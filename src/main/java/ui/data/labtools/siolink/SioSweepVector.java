package ui.data.labtools.siolink;

import java.util.Collection;
import java.util.Iterator;

import ui.data.common.OwnedNativeObject;
import ui.data.labtools.ltsiodatai;

public class SioSweepVector extends OwnedNativeObject 
{
    /**
     * Wraps an HWSioSweepVector object at the specified pointer.
     * @param cPtr The pointer.
     */
    public SioSweepVector(long cPtr)
    {
        // The false flag marks a vector that this wrapper did not create.
        super(cPtr, false);
    }

    /**
     * Creates a new HWSioSweepVector object.
     */
    public SioSweepVector()
    {
        // The true flag marks a native vector created here for this wrapper.
        super(ltsiodatai.new_HWSioSweepVector(), true);
    }

    public SioSweepVector(Group sweep)
    {
        this();
        addSweep(sweep);
    }

    public SioSweepVector(Collection c)
    {
        this();

        Iterator iter = c.iterator();
        while (iter.hasNext()) {
            // Every element must be a Group; any other type throws ClassCastException out of the
            // constructor.
            Group group = (Group) iter.next();
            addSweep(group);
        } // End while.
    } // End SioSweepVector constructor.

    @Override
    public void deleteCObject()
    {
        ltsiodatai.delete_HWSioSweepVector(m_cPtr);
    }

    /**
     * Gets the number of elements in the vector.
     * @return The element count.
     */
    public int size()
    {
        return ltsiodatai.HWSioSweepVector_size(m_cPtr);
    }

    /**
     * Creates a forward iterator for the vector.
     * @return The iterator object, or <code>null</code> on failure.
     */
    public SioSweepIterator createIterator()
    {
        long cPtr = ltsiodatai.HWSioSweepVector_createIter(m_cPtr);
        // A zero native pointer gives null. The iterator keeps this vector as its owner.
        return cPtr != 0 ? new SioSweepIterator(cPtr, this) : null;
    }

    public void addSweep(Group sweep)
    {
        // A null sweep throws NullPointerException here, while SioTxVector.addTx pushes a zero
        // pointer instead.
        ltsiodatai.HWSioSweepVector_push_back(m_cPtr, sweep.getCPtr());
    }
}
