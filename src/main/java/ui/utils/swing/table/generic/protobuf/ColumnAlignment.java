/*
 * Protobuf enum for a column's horizontal alignment, each constant carrying its wire number.
 * forNumber and fromNumber map numbers to constants, fromDescriptor maps descriptor values to
 * constants by index, and the enum's descriptor is taken by position from HGenericTreeTableData's
 * file descriptor.
 */
package ui.utils.swing.table.generic.protobuf;

import com.google.protobuf.Descriptors.EnumDescriptor;
import com.google.protobuf.Descriptors.EnumValueDescriptor;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

public enum ColumnAlignment implements ProtocolMessageEnum {
   LEFT_ALIGNMENT_TYPE(100),
   CENTER_ALIGNMENT_TYPE(200),
   RIGHT_ALIGNMENT_TYPE(300);

   public static final int LEFT_ALIGNMENT_TYPE_VALUE = 100;
   public static final int CENTER_ALIGNMENT_TYPE_VALUE = 200;
   public static final int RIGHT_ALIGNMENT_TYPE_VALUE = 300;
   private static final Internal.EnumLiteMap internalValueMap = new AlignmentTypeValueMap();
   /**
    * values() returns a new array on each call, so it is cached once for fromDescriptor.
    */
   private static final ColumnAlignment[] VALUES = values();
   private final int value;

   public final int getNumber() {
      return this.value;
   }

   public static ColumnAlignment fromNumber(int value) {
      return forNumber(value);
   }

   /**
    * Example: 200 gives CENTER_ALIGNMENT_TYPE, while 0 or 150 give null.
    */
   public static ColumnAlignment forNumber(int value) {
      switch(value) {
      case 100:
         return LEFT_ALIGNMENT_TYPE;
      case 200:
         return CENTER_ALIGNMENT_TYPE;
      case 300:
         return RIGHT_ALIGNMENT_TYPE;
      default:
         return null;
      }
   }

   public static Internal.EnumLiteMap internalGetValueMap() {
      return internalValueMap;
   }

   /**
    * Indexing by ordinal relies on the constants being declared in the same order as the
    * descriptor's values.
    */
   public final EnumValueDescriptor getValueDescriptor() {
      return getDescriptor().getValues().get(this.ordinal());
   }

   public final EnumDescriptor getDescriptorForType() {
      return getDescriptor();
   }

   /**
    * This enum is the fifth enum type in the descriptor file (position 4).
    */
   public static final EnumDescriptor getDescriptor() {
      return HGenericTreeTableData.getDescriptor().getEnumTypes().get(4);
   }

   /**
    * A descriptor value from a different enum type throws instead of being indexed.
    */
   public static ColumnAlignment fromDescriptor(EnumValueDescriptor desc) {
      if (desc.getType() != getDescriptor()) {
         throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
      } else {
         return VALUES[desc.getIndex()];
      }
   }

   private ColumnAlignment(int value) {
      this.value = value;
   }
}
