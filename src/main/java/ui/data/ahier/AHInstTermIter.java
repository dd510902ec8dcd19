package ui.data.ahier;

import ui.data.common.OwnedNativeObject;

/**
 * Java class implementation for a AHInstTermIter
 */
public class AHInstTermIter
        extends OwnedNativeObject
{
  /**
   * Create Java object from C pointer
   *
   * @param cptr C pointer to AHInstTermIter
   */
  public AHInstTermIter (long cptr)
  {
    // The Java wrapper owns the native iterator and frees it through deleteCObject.
    super(cptr, true);
  }

  @Override
  public void deleteCObject ()
  {
    ahieri.delete_AHInstTermIter(m_cPtr);
  }

  public AHInstTerm nextInstTerm ()
  {
    // Returns null at the end of the iteration or for an unwrapped type; callers check hasNext
    // first.
    return AHFactory.newInstTerm(ahieri.AHInstTermIter_next(m_cPtr));
  }

  public boolean hasNext ()
  {
    return ahieri.AHInstTermIter_hasNext(m_cPtr);
  }
}
