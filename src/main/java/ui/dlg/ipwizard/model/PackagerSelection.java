/*
 * A constant list of the object types the IP packager uses. The private constructor keeps the
 * class a plain holder of that list.
 */
package ui.dlg.ipwizard.model;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import ui.data.ObjectType;

/**
 * The kinds of object the IP packager puts into the project selection; its view removes them
 * from the selection when the component is closed.
 */
public class PackagerSelection
{
    /**
     * Wrapped as unmodifiable, so add, remove or set on it throws UnsupportedOperationException.
     * The types keep the order written here.
     */
    public static final List items = Collections.unmodifiableList(Arrays.asList(new ObjectType[] {
        ObjectType.IP_COMPONENT, ObjectType.IP_FAMILY, ObjectType.IP_FILE_GROUP, ObjectType.IP_FILE,
        ObjectType.IP_PARAMETER, ObjectType.IP_PARAMETER_DEFINITION, ObjectType.IP_PARAMETER_ABSTRACTION,
        ObjectType.IP_PORT, ObjectType.IP_PORT_MAP, ObjectType.IP_BUS_INTERFACE, ObjectType.IP_BUS_DEFINITION,
        ObjectType.IP_ABSTRACTION_DEFINITION, ObjectType.IP_ABSTRACTION_DEFINITION_PORT,
        ObjectType.IP_ADDRESS_SPACE, ObjectType.IP_SEGMENT, ObjectType.IP_MEMORY_MAP,
        ObjectType.IP_ADDRESS_BLOCK, ObjectType.IP_REGISTER, ObjectType.IP_SUBSPACE_MAP,
        ObjectType.IP_GUI_ELEM }));

    private PackagerSelection()
    {
    }
}
