/*
 * Owned native list of scan points, always created empty here, with no constructor that wraps an
 * existing pointer. HwSioScan's fill methods write points into it; readers then use size or
 * createIterator, which returns null when the native side gives no iterator.
 */
package ui.data.labtools.siolink;

import ui.data.common.OwnedNativeObject;
import ui.data.labtools.ltsiodatai;

public class ScanPointVector extends OwnedNativeObject {

   //Initialize our C++ object as empty
   public ScanPointVector() {
      super(ltsiodatai.new_HWSioScanPointVector(), true);
   }

   @Override
   public void deleteCObject() {
      ltsiodatai.delete_HWSioScanPointVector(m_cPtr);
   }

   public int size() {
      return ltsiodatai.HWSioScanPointVector_size(m_cPtr);
   }

   public ScanPointIterator createIterator() {
      long cPtr = ltsiodatai.HWSioScanPointVector_createIter(m_cPtr);
      if (cPtr == 0L) {
         return null;
      }
      return new ScanPointIterator(cPtr, this);
   }

   public void addScanPoint(ScanPoint scanPoint) {
      // scanPoint must be non-null, since getCPtr is called on it directly.
      ltsiodatai.HWSioScanPointVector_push_back(m_cPtr, scanPoint.getCPtr());
   }
}
