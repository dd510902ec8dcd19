/*
 * Walks a native scan list, wrapping each pointer as a new HwSioScan; next() returns what nextScan
 * builds, for raw Iterator use.
 */
package ui.data.labtools.siolink;

import java.util.Iterator;

import ui.data.common.AbstractIter;
import ui.data.common.OwnedNativeObject;
import ui.data.labtools.ltsiodatai;

public class ScanIterator extends AbstractIter implements Iterator {

   /**
    * Public, unlike the PLL and receiver iterators; ScanVector.createIterator passes itself as the
    * owner.
    */
   public ScanIterator(long cPtr, OwnedNativeObject owner) {
      super(cPtr, owner);
   }

   @Override
   public void deleteCObject() {
      ltsiodatai.delete_HWSioScanIter(m_cPtr);
   }

   @Override
   public boolean hasNext() {
      return ltsiodatai.HWSioScanIter_hasNext(m_cPtr);
   }

   public HwSioScan nextScan() {
      return new HwSioScan(ltsiodatai.HWSioScanIter_next(m_cPtr));
   }

   @Override
   public void remove() {
   }

   @Override
   public Object next() {
      return nextScan();
   }
}
