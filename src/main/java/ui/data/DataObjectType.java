/*
 * Gives two ObjectType constants a second name. The fields hold the very same instances, so ==
 * against ObjectType holds, and the private constructor blocks instantiation.
 */
package ui.data;

/**
 * The IP packager object types, under the name the packager views use; the same constants as ObjectType.
 */
public final class DataObjectType {

    public static final ObjectType IP_ABSTRACTION_DEFINITION_PORT = ObjectType.IP_ABSTRACTION_DEFINITION_PORT;
    public static final ObjectType IP_PORT = ObjectType.IP_PORT;

    private DataObjectType() {
    }
}
