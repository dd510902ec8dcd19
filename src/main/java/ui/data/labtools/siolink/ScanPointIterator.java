/*
 * Walks a native list of scan points, wrapping each pointer as a new ScanPoint; next() returns
 * what nextScanPoint builds, so raw Iterator callers get the same objects.
 */
package ui.data.labtools.siolink;

import java.util.Iterator;

import ui.data.common.AbstractIter;
import ui.data.common.OwnedNativeObject;
import ui.data.labtools.ltsiodatai;

public class ScanPointIterator extends AbstractIter implements Iterator {

   /**
    * ScanPointVector.createIterator passes itself as the owner; the constructor is public, so
    * other owners can be passed too.
    */
   public ScanPointIterator(long cPtr, OwnedNativeObject owner) {
      super(cPtr, owner);
   }

   @Override
   public void deleteCObject() {
      ltsiodatai.delete_HWSioScanPointIter(m_cPtr);
   }

   @Override
   public boolean hasNext() {
      return ltsiodatai.HWSioScanPointIter_hasNext(m_cPtr);
   }

   public ScanPoint nextScanPoint() {
      return new ScanPoint(ltsiodatai.HWSioScanPointIter_next(m_cPtr));
   }

   @Override
   public void remove() {
   }

   @Override
   public Object next() {
      return nextScanPoint();
   }
}
