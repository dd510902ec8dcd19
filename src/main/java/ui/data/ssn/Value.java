/*
 * Holds one native report value whose tag selects its Java form: 0 a String, 1 an Integer, 2 a
 * Double, 3 a Status, and any other tag null. SsnEntry relies on the boxed Integer and Double
 * types to tell numeric cells apart.
 */
package ui.data.ssn;

import ui.data.common.OwnedNativeObject;
import ui.frmwork.debug.Status;

public class Value extends OwnedNativeObject {
   public Value(long cPtr) {
      super(cPtr, true);
   }

   public Object getValue() {
      // Callers must not ask for the content of an empty value.
      assert !empty();
      switch(getWhich()) {
         case 0: return asString();
         case 1: return asInt();
         case 2: return asDouble();
         case 3: return getMsgType();
         default: return null;
      }
   }

   public void deleteCObject() {
      ssni.delete_SSNValue(m_cPtr);
   }

   public boolean empty() {
      return ssni.SSNValue_empty(m_cPtr);
   }

   public int getWhich() {
      return ssni.SSNValue_which(m_cPtr);
   }

   public String asString() {
      return ssni.SSNValue_asString(m_cPtr);
   }

   public int asInt() {
      return ssni.SSNValue_asInt(m_cPtr);
   }

   public double asDouble() {
      return ssni.SSNValue_asDouble(m_cPtr);
   }

   public Status getMsgType() {
      return Status.fromId(ssni.SSNValue_asMsgType(m_cPtr));
   }
}
