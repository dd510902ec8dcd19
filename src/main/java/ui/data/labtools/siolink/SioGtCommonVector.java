package ui.data.labtools.siolink;

import java.util.Collection;
import java.util.Iterator;

import ui.data.common.OwnedNativeObject;
import ui.data.labtools.ltsiodatai;

/**
 * A class that implements a Java wrapper around a vector of HWSioGtCommons.
 */
public class SioGtCommonVector extends OwnedNativeObject {

  /**
   * Constructor.
   * @param cPtr A pointer to a native object.
   */
  public SioGtCommonVector(long cPtr) {
      // Wraps an existing native vector and passes false. The no-arg constructor creates the
      // vector and passes true.
      super(cPtr, false);
  }

  /**
   * Constructor.
   */
  public SioGtCommonVector() {
      super(ltsiodatai.new_HWSioGtCommonVector(), true);
  }

  /**
   * Constructor that adds the input GT common to the vector.
   * @param link The object to add to this vector.
   */
  public SioGtCommonVector(SioGtCommon link) {
      this();
      add(link);
  }

  /**
   * Raw Collection: every element must be a SioGtCommon, or the cast throws ClassCastException.
   */
  public SioGtCommonVector(Collection links) {
      this();
      Iterator it = links.iterator();
      while (it.hasNext()) {
          add((SioGtCommon) it.next());
      }
  }

  @Override
  public void deleteCObject() {
      ltsiodatai.delete_HWSioGtCommonVector(m_cPtr);
  }

  /**
   * @return Number of elements in this vector
   */
  public int size() {
      return ltsiodatai.HWSioGtCommonVector_size(m_cPtr);
  }

  public SioGtCommonIter createIterator() {
      long cPtr = ltsiodatai.HWSioGtCommonVector_createIter(m_cPtr);
      // A 0 pointer gives null instead of an iterator, so callers must check for null.
      if (cPtr == 0)
          return null;
      return new SioGtCommonIter(cPtr, this);
  }

  public void add(SioGtCommon link) {  
      // Pushes the element's native pointer, so link must not be null.
      ltsiodatai.HWSioGtCommonVector_push_back(m_cPtr, link.getCPtr());
  }
}
