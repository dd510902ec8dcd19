/*
 * Names the kinds of descriptor objects the packager dialogs work with. The constants carry no
 * fields or methods, so callers compare or switch on them by identity.
 */
package ui.dlg.definition.base.descriptor;

/**
 * Kinds of packager descriptor objects: bus and port maps, memory maps and their parts,
 * parameter maps and abstraction definition ports.
 */
public enum DescriptorType {
    BUS_DEFINITION,
    BUS_INTERFACE,
    BUS_PARAMETER,
    PORT_MAP,
    MEMORY_MAP,
    ADDRESS_BLOCK,
    REGISTER,
    SUBSPACE_MAP,
    ADDRESS_SPACE,
    PARAMETER_MAP,
    PARAMETER_ABSTRACTION_MAP,
    ABSTRACTION_DEFINITION_PORT
}
