/*
 * Protobuf enum for a table's column auto-resize policy, each constant carrying its wire number.
 * forNumber turns numbers into constants, fromDescriptor turns descriptor values into constants by
 * index, and the enum's descriptor is looked up by position in the file descriptor returned by
 * HGenericTreeTableData.getDescriptor().
 */
package ui.utils.swing.table.generic.protobuf;

import com.google.protobuf.Descriptors.EnumDescriptor;
import com.google.protobuf.Descriptors.EnumValueDescriptor;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

public enum AutoResizeMode implements ProtocolMessageEnum {
   AUTO_RESIZE_OFF(100),
   AUTO_RESIZE_NEXT_COLUMN(200),
   AUTO_RESIZE_SUBSEQUENT_COLUMNS(300),
   AUTO_RESIZE_LAST_COLUMN(400),
   AUTO_RESIZE_ALL_COLUMNS(500);

   public static final int AUTO_RESIZE_OFF_VALUE = 100;
   public static final int AUTO_RESIZE_NEXT_COLUMN_VALUE = 200;
   public static final int AUTO_RESIZE_SUBSEQUENT_COLUMNS_VALUE = 300;
   public static final int AUTO_RESIZE_LAST_COLUMN_VALUE = 400;
   public static final int AUTO_RESIZE_ALL_COLUMNS_VALUE = 500;
   private static final Internal.EnumLiteMap internalValueMap = new AutoResizeModeValueMap();
   /**
    * values() returns a new array on each call, so it is cached once here for fromDescriptor
    * lookups.
    */
   private static final AutoResizeMode[] VALUES = values();
   private final int value;

   public final int getNumber() {
      return this.value;
   }

   public static AutoResizeMode fromNumber(int value) {
      return forNumber(value);
   }

   /**
    * Each listed number maps to its constant; any other number, such as 0 or 250, returns null, so
    * callers must check the result.
    */
   public static AutoResizeMode forNumber(int value) {
      switch(value) {
      case 100:
         return AUTO_RESIZE_OFF;
      case 200:
         return AUTO_RESIZE_NEXT_COLUMN;
      case 300:
         return AUTO_RESIZE_SUBSEQUENT_COLUMNS;
      case 400:
         return AUTO_RESIZE_LAST_COLUMN;
      case 500:
         return AUTO_RESIZE_ALL_COLUMNS;
      default:
         return null;
      }
   }

   public static Internal.EnumLiteMap internalGetValueMap() {
      return internalValueMap;
   }

   /**
    * Indexing by ordinal relies on the constants being declared in the same order as the values in
    * the descriptor.
    */
   public final EnumValueDescriptor getValueDescriptor() {
      return getDescriptor().getValues().get(this.ordinal());
   }

   public final EnumDescriptor getDescriptorForType() {
      return getDescriptor();
   }

   /**
    * This enum is the third enum type in the descriptor file (position 2); reordering that file's
    * enums would return the wrong descriptor.
    */
   public static final EnumDescriptor getDescriptor() {
      return HGenericTreeTableData.getDescriptor().getEnumTypes().get(2);
   }

   /**
    * Example: a descriptor value at index 3 gives AUTO_RESIZE_LAST_COLUMN; a value from another
    * enum type throws.
    */
   public static AutoResizeMode fromDescriptor(EnumValueDescriptor desc) {
      if (desc.getType() != getDescriptor()) {
         throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
      } else {
         return VALUES[desc.getIndex()];
      }
   }

   private AutoResizeMode(int value) {
      this.value = value;
   }
}
