/*
 * Holds a read-only set of object types for selection filters. Wrapping the EnumSet in an
 * unmodifiable view keeps membership tests cheap and stops any caller from changing the shared
 * set. Adding a type here changes every filter and view that consults the set.
 */
package ui.dlg.selection.filter;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

import ui.data.ObjectType;

/**
 * Groups of object types that selection filters test against.
 */
public final class SelectionFilterTypes {

    /**
     * The types the IP packager shows and selects (its component, files, ports, interfaces,
     * parameters, memory maps and definitions). A view that holds them is refreshed when the
     * packager is reset or closed (framework message 286).
     */
    public static final Set<ObjectType> showableTypes = Collections.unmodifiableSet(EnumSet.of(
            ObjectType.IP_ABSTRACTION_DEFINITION, ObjectType.IP_ABSTRACTION_DEFINITION_PORT,
            ObjectType.IP_ADDRESS_BLOCK, ObjectType.IP_ADDRESS_SPACE, ObjectType.IP_BUS_DEFINITION,
            ObjectType.IP_BUS_INTERFACE, ObjectType.IP_COMPONENT, ObjectType.IP_FAMILY,
            ObjectType.IP_FILE, ObjectType.IP_FILE_GROUP, ObjectType.IP_GUI_ELEM,
            ObjectType.IP_MEMORY_MAP, ObjectType.IP_PARAMETER, ObjectType.IP_PARAMETER_ABSTRACTION,
            ObjectType.IP_PARAMETER_DEFINITION, ObjectType.IP_PORT, ObjectType.IP_PORT_MAP,
            ObjectType.IP_REGISTER, ObjectType.IP_SEGMENT, ObjectType.IP_SUBSPACE_MAP));

    /**
     * Private, so the class only carries its constant and is never instantiated.
     */
    private SelectionFilterTypes() {
    }
}
