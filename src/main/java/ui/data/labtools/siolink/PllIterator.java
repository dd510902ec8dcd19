/*
 * Walks a native PLL list one step at a time, wrapping each pointer as a new LinkState; next()
 * returns what nextPll builds, for raw Iterator callers.
 */
package ui.data.labtools.siolink;

import java.util.Iterator;

import ui.data.common.AbstractIter;
import ui.data.common.OwnedNativeObject;
import ui.data.labtools.ltsiodatai;

public class PllIterator extends AbstractIter implements Iterator {

   /**
    * The owner is the vector that made this iterator; PllVector.createIterator passes itself.
    */
   PllIterator(long cPtr, OwnedNativeObject owner) {
      super(cPtr, owner);
   }

   @Override
   public void deleteCObject() {
      ltsiodatai.delete_HWSioPllIter(m_cPtr);
   }

   @Override
   public boolean hasNext() {
      return ltsiodatai.HWSioPllIter_hasNext(m_cPtr);
   }

   public LinkState nextPll() {
      return new LinkState(ltsiodatai.HWSioPllIter_next(m_cPtr));
   }

   @Override
   public void remove() {
   }

   @Override
   public Object next() {
      return nextPll();
   }
}
