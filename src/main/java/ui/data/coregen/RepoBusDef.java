/*
 * Wraps an engine bus definition entry for display and selection in the UI. Its name, read through
 * the inherited getName(), serves as its formatted name, description and string form, and ordering
 * compares those strings. Its kind is fixed to ObjectType.BUS_DEF. Capability questions such as
 * backbone, editable or read-only go to the engine. Handle release runs from the most derived
 * level up, as in the other repository wrappers.
 */
package ui.data.coregen;

import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;

public class RepoBusDef extends RepoBusDefFile implements Comparable, Selectable {
  private transient long swigCPtr;

  public RepoBusDef(long cPtr, boolean cMemoryOwn) {
    super(packagerEngine.RepoBusDef_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getPtr(RepoBusDef repobusdef) {
    return repobusdef == null ? 0L : repobusdef.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  @Override
  public synchronized void delete() {
    if (swigCPtr != 0L) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        packagerEngine.delete_RepoBusDef(swigCPtr);
      }
      swigCPtr = 0L;
    }
    super.delete();
  }

  @Override
  public String formatName(Object obj) {
    return getName();
  }

  public ObjectType getBusType() {
    return ObjectType.BUS_DEF;
  }

  @Override
  public String getTypeName() {
    return "Interface";
  }

  @Override
  public String getDescription2(boolean flag) {
    return getName();
  }

  @Override
  public String toString() {
    return getName();
  }

  @Override
  public int compareTo(Object obj) {
    // Orders by name using String.compareTo, so "Bus2" sorts before "bus1" because 'B' (66) is
    // less than 'b' (98); obj must not be null.
    return toString().compareTo(obj.toString());
  }

  public RepoBusDef() {
    this(packagerEngine.new_RepoBusDef__SWIG_0(), true);
  }

  public RepoBusDef(RepoItem repoitem) {
    this(packagerEngine.new_RepoBusDef__SWIG_1(RepoItem.getCPtr(repoitem)), true);
  }

  public boolean isRepositoryBackbone() {
    // The engine decides this using this level's handle.
    return packagerEngine.RepoBusDef_isRepositoryBackbone(swigCPtr);
  }

  public boolean supportsEditing() {
    return packagerEngine.RepoBusDef_supportsEditing(swigCPtr);
  }

  /** Whether the definition's files may not be written; the engine answers. */
  public boolean isReadOnly() {
    return packagerEngine.RepoBusDef_isReadOnly(swigCPtr);
  }

  @Override
  public ResourceItem getKind() {
    // Returns the same fixed BUS_DEF value as getBusType(), used as a ResourceItem here.
    return getBusType();
  }
}
