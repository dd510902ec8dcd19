/*
 * Owns a native vector of option-group addresses, allocated in the constructor; groups go in as
 * raw native addresses and come back out through a native iterator.
 */
package ui.data.common;

import java.util.ArrayList;

public class OptGroupVec extends OwnedNativeObject {
  public OptGroupVec () {
    super (attrsi.new_OptGroupVec (), true);
  }

  @Override
  public void deleteCObject () {
    attrsi.delete_OptGroupVec (m_cPtr);
  }

  public int size () {
    return attrsi.OptGroupVec_size (m_cPtr);
  }

  public OptGroupIter createIter () {
    long iterAddr = attrsi.OptGroupVec_createIter (m_cPtr);
    if (iterAddr != 0L) {
      return new OptGroupIter (iterAddr);
    }
    // A zero iterator address from native code becomes null here rather than a wrapper around
    // address 0.
    return null;
  }

  public void add (OptGroup g) {
    attrsi.OptGroupVec_push_back (m_cPtr, g.getCPtr ());
  }

  /**
   * Pushes address 0, so the vector gains an empty slot that still counts toward size.
   */
  public void addNull () {
    attrsi.OptGroupVec_push_back (m_cPtr, 0L);
  }

  public void clear () {
    attrsi.OptGroupVec_clear (m_cPtr);
  }

  public ArrayList toArrayList () {
    ArrayList result = new ArrayList ();
    OptGroupIter iter = createIter ();
    while (iter.hasNext ()) {
      result.add (iter.nextGroup ());
    }
    return result;
  }

}
