/*
 * Walks a native receiver list, wrapping each pointer as a new DeviceRef; next() returns what
 * nextRx builds, so raw Iterator callers get the same objects.
 */
package ui.data.labtools.siolink;

import java.util.Iterator;

import ui.data.common.AbstractIter;
import ui.data.common.OwnedNativeObject;
import ui.data.labtools.ltsiodatai;

public class RxIterator extends AbstractIter implements Iterator {

   /**
    * Made by RxVector.createIterator, which passes itself as the owner.
    */
   RxIterator(long cPtr, OwnedNativeObject owner) {
      super(cPtr, owner);
   }

   @Override
   public void deleteCObject() {
      ltsiodatai.delete_HWSioRxIter(m_cPtr);
   }

   @Override
   public boolean hasNext() {
      return ltsiodatai.HWSioRxIter_hasNext(m_cPtr);
   }

   public DeviceRef nextRx() {
      return new DeviceRef(ltsiodatai.HWSioRxIter_next(m_cPtr));
   }

   @Override
   public void remove() {
   }

   @Override
   public Object next() {
      return nextRx();
   }
}
