/*
 * Adapts a native probe-enum value iterator to java.util.Iterator. hasNext and nextValue pass
 * m_cPtr to native code, next returns nextValue's ProbeInfo, and deleteCObject frees the native
 * iterator.
 */
package ui.data.labtools.config;

import java.util.Iterator;

import ui.data.common.AbstractIter;
import ui.data.common.OwnedNativeObject;
import ui.data.labtools.ProbeInfo;
import ui.data.labtools.lthwdatai;

/**
 * Iterates the values of a probe enumeration set. next returns a new ProbeInfo for each value.
 */
public class ValueIterator extends AbstractIter implements Iterator
{

  ValueIterator(long cPtr, OwnedNativeObject owner)
  {
    super(cPtr, owner);
  }

  @Override
  public void deleteCObject()
  {
    lthwdatai.delete_ProbeEnumValueIter(m_cPtr);
  }

  @Override
  public boolean hasNext()
  {
    return lthwdatai.ProbeEnumValueIter_hasNext(m_cPtr);
  }

  /**
   * Advances the native iterator on each call, so check hasNext first and call this once per
   * value.
   */
  public ProbeInfo nextValue()
  {
    return new ProbeInfo(lthwdatai.ProbeEnumValueIter_next(m_cPtr));
  }

  @Override
  public Object next()
  {
    return nextValue();
  }

  @Override
  public void remove()
  {
  }

}
