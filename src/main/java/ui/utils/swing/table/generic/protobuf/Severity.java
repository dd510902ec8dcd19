/*
 * Protobuf enum for rule severity, each constant carrying its wire number. forNumber maps numbers
 * to constants, fromDescriptor maps descriptor values to constants by index, and the descriptor is
 * taken by position from HGenericTreeTableData's file descriptor.
 */
package ui.utils.swing.table.generic.protobuf;

import com.google.protobuf.Descriptors.EnumDescriptor;
import com.google.protobuf.Descriptors.EnumValueDescriptor;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

public enum Severity implements ProtocolMessageEnum {
   NO_TYPE(100),
   INFO_TYPE(200),
   WARNING_TYPE(300),
   ERROR_TYPE(400);

   public static final int NO_TYPE_VALUE = 100;
   public static final int INFO_TYPE_VALUE = 200;
   public static final int WARNING_TYPE_VALUE = 300;
   public static final int ERROR_TYPE_VALUE = 400;
   private static final Internal.EnumLiteMap internalValueMap = new SeverityValueMap();
   /**
    * values() returns a new array on each call, so it is cached once for fromDescriptor.
    */
   private static final Severity[] VALUES = values();
   private final int value;

   public final int getNumber() {
      return this.value;
   }

   public static Severity fromNumber(int value) {
      return forNumber(value);
   }

   /**
    * Example: 300 gives WARNING_TYPE; 0 or 250 give null, so callers must check the result.
    */
   public static Severity forNumber(int value) {
      switch(value) {
      case 100:
         return NO_TYPE;
      case 200:
         return INFO_TYPE;
      case 300:
         return WARNING_TYPE;
      case 400:
         return ERROR_TYPE;
      default:
         return null;
      }
   }

   public static Internal.EnumLiteMap internalGetValueMap() {
      return internalValueMap;
   }

   /**
    * Indexing by ordinal relies on the constants being declared in the descriptor's value order.
    */
   public final EnumValueDescriptor getValueDescriptor() {
      return getDescriptor().getValues().get(this.ordinal());
   }

   public final EnumDescriptor getDescriptorForType() {
      return getDescriptor();
   }

   /**
    * This enum is the sixth enum type in the descriptor file (position 5).
    */
   public static final EnumDescriptor getDescriptor() {
      return HGenericTreeTableData.getDescriptor().getEnumTypes().get(5);
   }

   /**
    * Example: index 3 of this enum's descriptor gives ERROR_TYPE; a value from another enum type
    * throws.
    */
   public static Severity fromDescriptor(EnumValueDescriptor desc) {
      if (desc.getType() != getDescriptor()) {
         throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
      } else {
         return VALUES[desc.getIndex()];
      }
   }

   private Severity(int value) {
      this.value = value;
   }
}
