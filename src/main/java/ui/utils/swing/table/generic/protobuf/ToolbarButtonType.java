/*
 * Protobuf enum for the kinds of toolbar button a table can show, each constant carrying its wire
 * number. forNumber maps numbers to constants, fromDescriptor maps descriptor values to constants
 * by index, and the descriptor is taken by position from HGenericTreeTableData's file descriptor.
 * ButtonTypeConverter uses fromNumber when it turns stored numbers into button types.
 */
package ui.utils.swing.table.generic.protobuf;

import com.google.protobuf.Descriptors.EnumDescriptor;
import com.google.protobuf.Descriptors.EnumValueDescriptor;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

public enum ToolbarButtonType implements ProtocolMessageEnum {
   SEARCH_BUTTON_TYPE(100),
   COLLAPSE_ALL_BUTTON_TYPE(200),
   EXPAND_ALL_BUTTON_TYPE(300),
   PREVIOUS_BUTTON_TYPE(400),
   NEXT_BUTTON_TYPE(500),
   COPY_BUTTON_TYPE(600),
   SHOW_PERCENTAGE_BUTTON_TYPE(700),
   EXPORT_TO_SPREADSHEET_BUTTON_TYPE(800);

   /**
    * Wire numbers rise by 100 in declaration order, from 100 for search to 800 for export.
    */
   public static final int SEARCH_BUTTON_TYPE_VALUE = 100;
   public static final int COLLAPSE_ALL_BUTTON_TYPE_VALUE = 200;
   public static final int EXPAND_ALL_BUTTON_TYPE_VALUE = 300;
   public static final int PREVIOUS_BUTTON_TYPE_VALUE = 400;
   public static final int NEXT_BUTTON_TYPE_VALUE = 500;
   public static final int COPY_BUTTON_TYPE_VALUE = 600;
   public static final int SHOW_PERCENTAGE_BUTTON_TYPE_VALUE = 700;
   public static final int EXPORT_TO_SPREADSHEET_BUTTON_TYPE_VALUE = 800;
   private static final Internal.EnumLiteMap internalValueMap = new ToolbarButtonTypeValueMap();
   /**
    * values() returns a new array on each call, so it is cached once for fromDescriptor.
    */
   private static final ToolbarButtonType[] VALUES = values();
   private final int value;

   public final int getNumber() {
      return this.value;
   }

   public static ToolbarButtonType fromNumber(int value) {
      return forNumber(value);
   }

   /**
    * Example: 500 gives NEXT_BUTTON_TYPE; 0 or 850 give null, which ButtonTypeConverter replaces
    * with its fallback.
    */
   public static ToolbarButtonType forNumber(int value) {
      switch(value) {
      case 100:
         return SEARCH_BUTTON_TYPE;
      case 200:
         return COLLAPSE_ALL_BUTTON_TYPE;
      case 300:
         return EXPAND_ALL_BUTTON_TYPE;
      case 400:
         return PREVIOUS_BUTTON_TYPE;
      case 500:
         return NEXT_BUTTON_TYPE;
      case 600:
         return COPY_BUTTON_TYPE;
      case 700:
         return SHOW_PERCENTAGE_BUTTON_TYPE;
      case 800:
         return EXPORT_TO_SPREADSHEET_BUTTON_TYPE;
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
    * This enum is the seventh enum type in the descriptor file (position 6).
    */
   public static final EnumDescriptor getDescriptor() {
      return HGenericTreeTableData.getDescriptor().getEnumTypes().get(6);
   }

   /**
    * Example: index 5 of this enum's descriptor gives COPY_BUTTON_TYPE; a value from another enum
    * type throws.
    */
   public static ToolbarButtonType fromDescriptor(EnumValueDescriptor desc) {
      if (desc.getType() != getDescriptor()) {
         throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
      } else {
         return VALUES[desc.getIndex()];
      }
   }

   private ToolbarButtonType(int value) {
      this.value = value;
   }
}
