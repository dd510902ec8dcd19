/*
 * Read-only view of a protobuf object reference: an identifier and type reference, a numeric
 * pointer, id, size, timestamp and ColumnType, each with a presence check, plus metadata strings.
 */
package ui.utils.swing.table.generic.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface ObjectReference extends MessageOrBuilder {
   boolean hasIdentifier();

   Identifier getIdentifier();

   TypeReference getTypeReference();

   boolean hasCptr();

   long getCptr();

   boolean hasId();

   long getId();

   boolean hasSize();

   int getSize();

   boolean hasTimestamp();

   long getTimestamp();

   boolean hasType();

   ColumnType getType();

   List getMetadataList();

   int getMetadataCount();

   String getMetadata(int index);

   ByteString getMetadataBytes(int index);
}
