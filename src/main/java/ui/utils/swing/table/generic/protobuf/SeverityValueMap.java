/*
 * Lets protobuf resolve Severity numbers during parsing by forwarding to Severity.forNumber, which
 * returns null for numbers like 500.
 */
package ui.utils.swing.table.generic.protobuf;

import com.google.protobuf.Internal;

class SeverityValueMap implements Internal.EnumLiteMap {
   public Severity findSeverityByNumber(int number) {
      return Severity.forNumber(number);
   }

   @Override
   public Internal.EnumLite findValueByNumber(int number) {
      return this.findSeverityByNumber(number);
   }
}
