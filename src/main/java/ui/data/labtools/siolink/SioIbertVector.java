package ui.data.labtools.siolink;

import java.util.Collection;
import java.util.Iterator;

import ui.data.common.OwnedNativeObject;
import ui.data.labtools.lthwdatai;

public class SioIbertVector extends OwnedNativeObject {

	/**
	 * Wraps an HWIbertVector object at the specified pointer.
	 * @param cPtr The pointer.
	 */
	public SioIbertVector(long cPtr) 
	{
		// The false flag marks a vector that this wrapper did not create.
		super(cPtr, false);
	}
	
	/**
	 * Creates a new HWIbertVector object.
	 */
	public SioIbertVector() {
		// The true flag marks a native vector created here for this wrapper.
		super(lthwdatai.new_HWIbertVector(), true);
	}

	/**
	 * Constructs a vector that contains an iBERT instance.
	 * @param ibert The instance.
	 */
	public SioIbertVector(IbertSelectable ibert) {
		this();
		addIbert(ibert);
	}

	/**
	 * Creates a collection from the specified collection.
	 * @param c The collection.
	 */
	public SioIbertVector(Collection c)
	{
		this();
		
		Iterator iter = c.iterator();
		while (iter.hasNext())
		{
			// Every element must be an IbertSelectable; any other type throws ClassCastException.
			IbertSelectable ibert = (IbertSelectable) iter.next();
			addIbert(ibert);
		} // End while.
	} // End SioIbertVector constructor.
	
	/**
	 * Deletes the native HWIbertVector object.
	 */
	@Override
	public void deleteCObject() {
		lthwdatai.delete_HWIbertVector(m_cPtr);
	}

	/**
	 * Gets the number of elements in the vector.
	 * @return The element count.
	 */
	public int size() {
		return lthwdatai.HWIbertVector_size(m_cPtr);
	}

	/**
	 * Creates a forward iterator for the vector.
	 * @return The iterator object, or <code>null</code> on failure.
	 */
	public LabtoolIterator createIterator() {
		long cPtr = lthwdatai.HWIbertVector_createIter(m_cPtr);
		// A zero native pointer gives null. The iterator keeps this vector as its owner.
		return cPtr != 0 ? new LabtoolIterator(cPtr, this) : null;
	}
	
	public void addIbert(IbertSelectable ibert)
	{
		// A null ibert throws NullPointerException, unlike SioTxVector.addTx.
		lthwdatai.HWIbertVector_push_back(m_cPtr, ibert.getCPtr());
	}
}
