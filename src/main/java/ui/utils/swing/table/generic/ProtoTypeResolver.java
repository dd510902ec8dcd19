/*
 * Resolves the object type of a bus parameter, trying its type name first and then its type code.
 */
package ui.utils.swing.table.generic;

import ui.data.ObjectType;
import ui.utils.swing.table.generic.protobuf.BusParameter;

public class ProtoTypeResolver {

    public ProtoTypeResolver() {
    }

    public static ObjectType resolveType(BusParameter protoType) {
        if (protoType.hasTypeName()) {
            return ObjectType.fromTypeName(protoType.getTypeName());
        } else if (protoType.hasTypeCode()) {
            return ObjectType.fromTypeCode(protoType.getTypeCode());
        }
        // Reached when the parameter carries neither a type name nor a type code.
        return null;
    }
}
