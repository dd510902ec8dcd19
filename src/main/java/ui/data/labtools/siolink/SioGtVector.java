package ui.data.labtools.siolink;

import java.util.Collection;
import java.util.Iterator;

import ui.data.common.OwnedNativeObject;
import ui.data.labtools.ltsiodatai;

/**
 * A class that implements a Java wrapper around a vector of HWSioGts.
 */
public class SioGtVector extends OwnedNativeObject {

  /**
   * Constructor.
   * @param cPtr A pointer to a native object.
   */
  public SioGtVector(long cPtr) {
      // Wraps an existing native vector and passes false. The no-arg constructor creates the
      // vector and passes true.
      super(cPtr, false);
  }

  /**
   * Constructor.
   */
  public SioGtVector() {
    super(ltsiodatai.new_HWSioGtVector(), true);  
  }

  /**
   * Constructor that adds the input GT to the vector.
   * @param link The object to add to this vector.
   */
  public SioGtVector(LabtoolPlot link) {
      this();
      add(link);
  }

  /**
   * Raw Collection: every element must be a LabtoolPlot, or the cast throws ClassCastException.
   */
  public SioGtVector(Collection gts) {
      this();
      Iterator it = gts.iterator();
      while (it.hasNext()) {
          add((LabtoolPlot) it.next());
      }
  }

  @Override
  public void deleteCObject() {
      ltsiodatai.delete_HWSioGtVector(m_cPtr);
  }

  /**
   * @return Number of elements in this vector
   */
  public int size() {
      return ltsiodatai.HWSioGtVector_size(m_cPtr);
  }

  public SioGtIter createIterator() {
      long cPtr = ltsiodatai.HWSioGtVector_createIter(m_cPtr);
      // A 0 pointer gives null instead of an iterator, so callers must check for null.
      if (cPtr == 0)
          return null;
      return new SioGtIter(cPtr, this);
  }

  public void add(LabtoolPlot link) {  
      // Pushes the element's native pointer, so link must not be null.
      ltsiodatai.HWSioGtVector_push_back(m_cPtr, link.getCPtr());
  }
}
