/*
 * Protobuf enum for a column's model kind, each constant carrying its wire number. forNumber maps
 * numbers to constants, fromDescriptor maps descriptor values to constants by index, and the
 * descriptor is the first enum type of HGenericTreeTableData's file descriptor.
 */
package ui.utils.swing.table.generic.protobuf;

import com.google.protobuf.Descriptors.EnumDescriptor;
import com.google.protobuf.Descriptors.EnumValueDescriptor;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

public enum ColumnType implements ProtocolMessageEnum {
   SPEED_MODEL(100),
   GENERAL(200);

   public static final int SPEED_MODEL_VALUE = 100;
   public static final int GENERAL_VALUE = 200;
   private static final Internal.EnumLiteMap internalValueMap = new ModelTypeValueMap();
   /**
    * values() returns a new array on each call, so it is cached once for fromDescriptor.
    */
   private static final ColumnType[] VALUES = values();
   private final int value;

   public final int getNumber() {
      return this.value;
   }

   public static ColumnType fromNumber(int value) {
      return forNumber(value);
   }

   /**
    * Example: 100 gives SPEED_MODEL, 200 gives GENERAL, and any other number gives null.
    */
   public static ColumnType forNumber(int value) {
      switch(value) {
      case 100:
         return SPEED_MODEL;
      case 200:
         return GENERAL;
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

   public static final EnumDescriptor getDescriptor() {
      return HGenericTreeTableData.getDescriptor().getEnumTypes().get(0);
   }

   /**
    * Example: index 1 of this enum's descriptor gives GENERAL; a value from another enum throws.
    */
   public static ColumnType fromDescriptor(EnumValueDescriptor desc) {
      if (desc.getType() != getDescriptor()) {
         throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
      } else {
         return VALUES[desc.getIndex()];
      }
   }

   private ColumnType(int value) {
      this.value = value;
   }
}
