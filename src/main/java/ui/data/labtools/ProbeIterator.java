/*
 * Walks native debug cores and wraps each pointer in a new ProbeInfo. next forwards to nextCore,
 * so generic iteration yields ProbeInfo objects. deleteCObject frees the native iterator, and
 * remove does nothing.
 */
package ui.data.labtools;

import java.util.Iterator;

import ui.data.common.AbstractIter;
import ui.data.common.OwnedNativeObject;

public class ProbeIterator extends AbstractIter implements Iterator
{

  ProbeIterator(long cPtr, OwnedNativeObject owner)
  {
    super(cPtr, owner);

  }

  @Override
  public void deleteCObject()
  {
    lthwdatai.delete_HWXsdbCoreIter(m_cPtr);
  }

  @Override
  public boolean hasNext()
  {
    return lthwdatai.HWXsdbCoreIter_hasNext(m_cPtr);
  }

  public ProbeInfo nextCore()
  {
    return new ProbeInfo(lthwdatai.HWXsdbCoreIter_next(m_cPtr));
  }

  @Override
  public Object next()
  {
    return nextCore();
  }

  @Override
  public void remove()
  {
  }

}
