/*
 * Walks a native instance-set iterator, deleting the native object through deleteCObject. Both
 * next and nextInstance convert each pointer with AHFactory.newInstance. Unlike AHInstanceIter, an
 * unsupported or zero pointer comes back as null instead of being reported.
 */
package ui.data.ahier;

import java.util.Iterator;

import ui.data.common.AbstractIter;

public class AHInstanceSetIter
        extends AbstractIter
        implements Iterator
{

  public AHInstanceSetIter (long ptr, AHInstanceSet instanceSet)
  {
    super(ptr, instanceSet);
  }

  @Override
  public void deleteCObject ()
  {
    ainetlisti.delete_AHInstanceSetIter(m_cPtr);
  }

  public AHInstance nextInstance ()
  {
    return AHFactory.newInstance(ainetlisti.AHInstanceSetIter_next(m_cPtr));
  }

  @Override
  public boolean hasNext ()
  {
    return ainetlisti.AHInstanceSetIter_hasNext(m_cPtr);
  }

  @Override
  public void remove ()
  {
  }

  @Override
  public Object next ()
  {
    return this.nextInstance();
  }

}
