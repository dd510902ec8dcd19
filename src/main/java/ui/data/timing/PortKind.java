package ui.data.timing;

/**
 * Describes what kind of multi-bit port a bus table represents. INPUT and OUTPUT ports
 * have names like "port[5]"; a GROUP is a multi-bit object whose name is used as is.
 */
public enum PortKind {
  INPUT, OUTPUT, GROUP;
}
