/*
 * Read-only view of a protobuf type reference with an optional type name and namespace, each also
 * available as a ByteString.
 */
package ui.utils.swing.table.generic.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface TypeReference extends MessageOrBuilder {
   boolean hasTypeName();

   String getTypeName();

   ByteString getTypeNameBytes();

   boolean hasTypeNamespace();

   String getTypeNamespace();

   ByteString getTypeNamespaceBytes();
}
