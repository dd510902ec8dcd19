/*
 * Wraps a native list of element handles; Java owns that list only when the vector is built with
 * the no-argument constructor. Elements are added by handle, and reading them back creates an
 * iterator that names this vector as its parent.
 */
package ui.data.ahier;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import ui.data.common.OwnedNativeObject;

public class ElementVector extends OwnedNativeObject {

  // Ownership is determined via construction method.
  public ElementVector(long cPtr) {
    super(cPtr, false); // swig object is managed externally
  }

  public ElementVector() {
    super(ahieri.new_AHElementVector(),
        true); // when constructed from scratch, swig counterpart is managed through java
  }

  @Override
  public void deleteCObject() {
    ahieri.delete_AHElementVector(m_cPtr);
  }

  public int size() {
    return ahieri.AHElementVector_size(m_cPtr);
  }

  public boolean isEmpty() {
    return size() == 0;
  }

  public ElementIter createIterator() {
    long handler = ahieri.AHElementVector_createIter(m_cPtr);
    if (handler == 0) {
      return null;
    }
    return new ElementIter(handler, this);
  }

  public void add(Element2 element) {
    // Pushes the element's getCPtr, not its upcast pointer.
    ahieri.AHElementVector_push_back(m_cPtr, element.getCPtr());
  }

  public void clear() {
    ahieri.AHElementVector_clear(m_cPtr);
  }

  public static ElementVector fromCollection(Collection c) {
    // An empty collection gives null, not an empty vector, and every item must be an Element2 or
    // the cast throws.
    if (c.isEmpty()) {
      return null;
    }
    ElementVector result = new ElementVector();
    for (Iterator i = c.iterator(); i.hasNext(); ) {
      Element2 element = (Element2) i.next();
      result.add(element);
    }
    return result;
  }

  public ArrayList toList() {
    ElementIter it = createIterator();
    if (it == null) return new ArrayList();
    final int size = size();
    ArrayList result = new ArrayList(size);
    // Reads exactly size() elements without calling hasNext, and any 0 handle becomes a null
    // entry.
    for (int idx = 0; idx < size; ++idx) {
      result.add(it.nextElement());
    }
    return result;
  }
}
