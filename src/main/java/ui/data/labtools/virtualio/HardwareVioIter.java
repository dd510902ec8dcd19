/*
 * Walks a native VIO vector through the Java Iterator interface, wrapping each native element
 * pointer in a fresh VioSelectable; the native iterator is released through deleteCObject.
 */
package ui.data.labtools.virtualio;

import java.util.Iterator;

import ui.data.common.AbstractIter;
import ui.data.common.OwnedNativeObject;
import ui.data.labtools.lthwdatai;

public class HardwareVioIter extends AbstractIter implements Iterator
  {

  public HardwareVioIter(long cPtr, OwnedNativeObject parent)
    {
    // The vector that produced this iterator is handed to the base class as its parent.
    super(cPtr, parent);
    }
  @Override
  public void deleteCObject()
    {
    lthwdatai.delete_HWVioIter(m_cPtr);
    }

  @Override
  public boolean hasNext()
    {
    return lthwdatai.HWVioIter_hasNext(m_cPtr);
    }

  public VioSelectable nextVio()
    {
    return new VioSelectable(lthwdatai.HWVioIter_next(m_cPtr));
    }


  @Override
  public void remove()
    {
    }

  @Override
  public Object next()
    {
    // Delegates to nextVio, so each call advances the native cursor and allocates a new wrapper.
    return nextVio();
    }

  }
