/*
 * Wraps a native string-integer pair; both fields are read and written straight through native
 * getter and setter calls, with no copy kept in Java.
 */
package ui.data.labtools.siolink;

import ui.data.common.OwnedNativeObject;
import ui.data.labtools.ltsiodatai;

public class SioPairStrInt extends OwnedNativeObject {
   public SioPairStrInt() {
      super(ltsiodatai.new_HWSioPairStrInt(), true);
   }

   public SioPairStrInt(long cPtr) {
      // Passes true to the base class, the same flag the allocating constructor uses.
      super(cPtr, true);
   }

   @Override
   public void deleteCObject() {
      ltsiodatai.delete_HWSioPairStrInt(m_cPtr);
   }

   public String getFirst() {
      return ltsiodatai.get_HWSioPairStrInt_first(m_cPtr);
   }

   public void setFirst(String F) {
      ltsiodatai.set_HWSioPairStrInt_first(m_cPtr, F);
   }

   public int getSecond() {
      return ltsiodatai.get_HWSioPairStrInt_second(m_cPtr);
   }

   public void setSecond(int S) {
      ltsiodatai.set_HWSioPairStrInt_second(m_cPtr, S);
   }

}
