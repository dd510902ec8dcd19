package ui.data.labtools.siolink;

import java.util.Iterator;

import ui.data.common.AbstractIter;
import ui.data.common.OwnedNativeObject;
import ui.data.labtools.ltsiodatai;

/**
 * A class that represents a Iterator on a Gt. This Iterator is strictly
 * forward moving.
 */
public class SioGtIter extends AbstractIter implements Iterator {

  /**
   * Package-private. The owner is either the vector being walked or null.
   */
  SioGtIter(long cPtr, OwnedNativeObject owner) {
      super(cPtr, owner);
  }

  @Override
  public void deleteCObject() {
      ltsiodatai.delete_HWSioGtIter(m_cPtr);
  }

  @Override
  public boolean hasNext() {
      return ltsiodatai.HWSioGtIter_hasNext(m_cPtr);
  }

  /**
   * Advances the native iterator and wraps the GT in a new LabtoolPlot, so call hasNext first.
   */
  public LabtoolPlot nextGt() {
    return new LabtoolPlot(ltsiodatai.HWSioGtIter_next(m_cPtr));
  }


  /**
   * Does nothing, and the GTs stay in the native collection.
   */
  @Override
  public void remove() {
  }

  @Override
  public Object next() {
    return nextGt();
  }
}
