/*
 * Read-only view of a protobuf typed value, with a separate optional field for each kind: null
 * marker, bool, float, int, long, double, enum number, index, timestamp, duration, text and count.
 * It also carries value metadata, an object reference and metadata strings, and each has* method
 * tells whether that kind is set.
 */
package ui.utils.swing.table.generic.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface TypedValue extends MessageOrBuilder {
   boolean hasNullValue();

   ColumnAlignment2 getValueMetadata();

   ObjectReference getObjectReference();

   boolean hasBoolValue();

   boolean hasFloatValue();

   boolean hasIntValue();

   float getFloatValue();

   boolean hasLongValue();

   double getDoubleValue();

   boolean hasDoubleValue();

   long getLongValue();

   boolean hasEnumValue();

   int getEnumValue();

   boolean hasIndex();

   int getIndex();

   boolean hasTimestamp();

   long getTimestamp();

   boolean hasDuration();

   long getDuration();

   boolean hasText();

   String getText();

   ByteString getTextBytes();

   boolean hasCount();

   int getCount();

   List getMetadataList();

   int getMetadataCount();

   String getMetadata(int index);

   ByteString getMetadataBytes(int index);
}
