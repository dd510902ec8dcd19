/*
 * Resolves a name in two native steps, first the address and then its type code. ObjectType then
 * turns the pair into a non-owning Java wrapper.
 */
package ui.data;

import ui.data.netlist.netlisti;

/**
 * The engine's index of a netlist's objects by name. Names the engine does not know give null.
 */
public class ObjectIndex {

  private final long netlistPtr;

  ObjectIndex(long netlistPtr) {
    this.netlistPtr = netlistPtr;
  }

  /** The netlist object of that name, wrapped in the Java class of its type. */
  public Selectable findByName(String name) {
    if (name == null)
      return null;
    long cPtr = netlisti.Netlist_findObjectByName(netlistPtr, name);
    if (cPtr == 0)
      return null;
    // Null can still come back here when the type code is out of range or the type has no wrapper
    // class.
    return ObjectType.fromPointer(cPtr, false, ObjectType.fromTypeCode(netlisti.Netlist_getObjectTypeCode(cPtr)));
  }
}
