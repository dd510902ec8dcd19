/*
 * Walks ODT settings over a native iterator handle that this object owns and frees in
 * deleteCObject; next maps each id through OdtSetting.fromId, so an unknown id comes back as null.
 */
package ui.data.device;

import ui.data.common.OwnedNativeObject;

public class OdtTypeIterator extends OwnedNativeObject {

   public OdtTypeIterator (long pCPtr) {
      super(pCPtr, true);  // takes ownership of the input ptr passed
   }

   @Override
   public void deleteCObject() {
      pkg.delete_OdtTypeIter(m_cPtr);
   }


   public OdtSetting next () {
      int id = pkg.OdtTypeIter_next(m_cPtr);

      return OdtSetting.fromId(id);
   }


   public boolean hasNext () {
      return pkg.OdtTypeIter_hasNext(m_cPtr);
   }
}
