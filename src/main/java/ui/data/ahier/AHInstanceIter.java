/*
 * Iterates a native instance iterator as a java.util.Iterator, owning and later deleting the
 * native object. Each step wraps the native pointer through AHFactory.newInstance. A zero pointer
 * from the native next is reported through HSystem.throwException instead of being returned.
 */
package ui.data.ahier;

import ui.data.common.NativeIterator;
import ui.utils.HSystem;

public class AHInstanceIter
        extends NativeIterator
{
  /**
   * Java class implementation for a AHInstanceIter
   *
   * @param CPtr c pointer to AHInstanceIter
   */
  public AHInstanceIter (long CPtr)
  {
    super(CPtr, true);
  }

  @Override
  public void deleteCObject ()
  {
    ahieri.delete_AHInstanceIter(m_cPtr);
  }

  public AHInstance nextInstance ()
  {
    long ptr;

    ptr = ahieri.AHInstanceIter_next(m_cPtr);
    // A zero pointer here is treated as an error instead of an end marker; callers should check
    // hasNext first.
    if (ptr == 0) {
      HSystem.throwException("ahieri.AHInstanceIter_next returned 0 ptr"); //$NON-NLS-1$
      return null;
    }
    return AHFactory.newInstance(ptr);
  }

  @Override
  public void remove ()
  {
  }

  @Override
  public boolean hasNext ()
  {
    return ahieri.AHInstanceIter_hasNext(m_cPtr);
  }

  @Override
  public Object next ()
  {
    return nextInstance();
  }

}
