/*
 * Walks a native vector of string-integer pairs. Each nextPair() call advances the native cursor
 * and wraps the returned pointer in a new SioPairStrInt, and next() forwards to it for plain
 * Iterator use.
 */
package ui.data.labtools.siolink;

import java.util.Iterator;

import ui.data.common.AbstractIter;
import ui.data.common.OwnedNativeObject;
import ui.data.labtools.ltsiodatai;

public class SioPairStrIntIter extends AbstractIter implements Iterator {
   public SioPairStrIntIter(long cPtr, OwnedNativeObject parent) {
      super(cPtr, parent);
   }

   @Override
   public void deleteCObject() {
      ltsiodatai.delete_HWSioVectorPairStrIntItr(m_cPtr);
   }

   public boolean hasNext() {
      return ltsiodatai.HWSioVectorPairStrIntItr_hasNext(m_cPtr);
   }

   public SioPairStrInt nextPair() {
      return new SioPairStrInt(ltsiodatai.HWSioVectorPairStrIntItr_next(m_cPtr));
   }

   public void remove() {
   }

   public Object next() {
      return nextPair();
   }
}
