/*
 * Owns a native optional ODT value and converts it to an OdtSetting.
 */
package ui.data.device;

import ui.data.common.OwnedNativeObject;

public class OptionalOdt extends OwnedNativeObject {

   public OptionalOdt (long pCPtr) {
      super(pCPtr, true);  // takes ownership of the input ptr passed
   }


   public OdtSetting getOdt () {
      long ptr = pkg.OptionalOdt_get_ptr(m_cPtr);
      // A zero pointer means the optional is empty, so null is returned before the id is read.
      if (ptr == 0) {
         return null;
      }

      int id = pkg.OptionalOdt_get(m_cPtr);
      return OdtSetting.fromId(id);
   }


   @Override
   public void deleteCObject() {
      pkg.delete_OptionalOdt(m_cPtr);
   }
}
