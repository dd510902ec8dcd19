/*
 * Java handle for a native vector of hardware VIO objects, either wrapping an existing native
 * vector or creating its own, filled by pushing each VIO's native pointer and read back through
 * HardwareVioIter.
 */
package ui.data.labtools.virtualio;

import java.util.Collection;
import java.util.Iterator;

import ui.data.common.OwnedNativeObject;
import ui.data.labtools.lthwdatai;

public class HardwareVioVector extends OwnedNativeObject
  {

  public HardwareVioVector(long cPtr)
    {
    // Wraps a pointer created elsewhere, with the ownership flag set false, unlike the no-argument
    // constructor.
    super(cPtr, false);
    }

  public HardwareVioVector()
    {
    super(lthwdatai.new_HWVioVector(), true);
    }

  public HardwareVioVector(VioSelectable vio)
    {
    this();
    add(vio);
    }

  public HardwareVioVector(Collection vios)
    {
    this();
    Iterator it = vios.iterator();
    // Each element is cast to VioSelectable, so a collection holding any other type throws
    // ClassCastException partway through filling.
    while(it.hasNext())
      add((VioSelectable)it.next());
    }

  @Override
  public void deleteCObject()
    {
    lthwdatai.delete_HWVioVector(m_cPtr);
    }

  public int size()
    {
    return lthwdatai.HWVioVector_size(m_cPtr);
    }

  public HardwareVioIter createIter()
    {
    long cPtrIter = lthwdatai.HWVioVector_createIter(m_cPtr);
    // A zero native pointer yields null instead of an iterator, so callers must check before
    // iterating.
    return (cPtrIter != 0) ? new HardwareVioIter(cPtrIter, this) : null;
    }

  public void add(VioSelectable vio)
    {
    lthwdatai.HWVioVector_push_back(m_cPtr, vio.getCPtr());
    }

  }
