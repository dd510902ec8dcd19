/*
 * Wraps a native handle without taking ownership, exposing its null test, name and image name;
 * equality is decided on the native side.
 */
package ui.data.device;

import ui.data.common.NativeObject;

public class OffChipTerm extends NativeObject {


   public OffChipTerm (long pCPtr) {
      super(pCPtr);
   }

   public boolean isNull () {
      return pkg.OffChipTerm_isNull(m_cPtr);
   }

   public String getName () {
      return pkg.OffChipTerm_getName(m_cPtr);
   }


   public String getImageName () {
      return pkg.OffChipTerm_getImageName(m_cPtr);
   }


   @Override
   public boolean equals (Object pObj) {
      if (     (pObj instanceof OffChipTerm)
          &&    pkg.OffChipTerm_equals(m_cPtr, ((OffChipTerm)pObj).getCPtr())
         ) {

         return true;
      }

      return false;
   }


   @Override
   public int hashCode () {
       // Folds the name, then the image name, with multiplier 37 from seed 17, a null string
       // adding 0: with both null the result is 37 * (37 * 17) = 23273.
       int result = 17;
       String name = getName();
       String imgName = getImageName();
       result = 37 * result + (name == null ? 0 : name.hashCode());
       result = 37 * result + (imgName == null ? 0 : imgName.hashCode());
       return result;
    }


   @Override
   public String toString () {
      return getName();
   }
}
