/*
 * Wraps a native cell library handle held in m_cPtr and copies its cell type names into a Java
 * list.
 */
package ui.data.ahier;

import java.util.ArrayList;
import java.util.List;

import ui.data.common.NativeObject;
import ui.data.common.collections.StringVector;

/** The library of cells a netlist draws on. */
public class CellLibrary extends NativeObject {

  public CellLibrary(long cPtr) {
    super(cPtr);
  }

  /** The names of the cell types in the library. */
  public List getCellTypeNames() {
    // The native call fills this temporary StringVector; the loop then copies it name by name into
    // an ArrayList, so callers get a plain Java list.
    StringVector names = new StringVector();
    ahieri.AHCellLibrary_getCellTypeNames(m_cPtr, names.getCPtr());
    List result = new ArrayList();
    for (String name : names) {
      result.add(name);
    }
    return result;
  }
}
