/*
 * Adapts a native element iterator to java.util.Iterator, where next returns the same Element2 as
 * nextElement. It may carry a parent object, which ElementVector sets to itself.
 */
package ui.data.ahier;

import java.util.Iterator;

import ui.data.common.AbstractIter;
import ui.data.common.OwnedNativeObject;

public class ElementIter extends AbstractIter implements Iterator {

  public ElementIter(long cPtr, OwnedNativeObject parentObject) {
    super(cPtr, parentObject);
  }

  public ElementIter(long cPtr) {
    super(cPtr, null); // no parent object
  }

  @Override
  public void deleteCObject() {
    ahieri.delete_AHElementIter(m_cPtr);
  }

  public Element2 nextElement() {
    // A 0 handle from native code becomes null instead of an element built by the factory.
    long ptr = ahieri.AHElementIter_next(m_cPtr);

    if (ptr != 0) return AHFactory.newElement(ptr);

    return null;
  }

  @Override
  public boolean hasNext() {
    return ahieri.AHElementIter_hasNext(m_cPtr);
  }

  // not supported
  @Override
  public void remove() {}

  @Override
  public Object next() {
    return nextElement();
  }
}
