/*
 * Tree table model over memory map rows. A row can expand only when its map has address blocks or
 * subspace maps, and expanding it yields a label-to-table map of nested views that reach this
 * model's panel through their parent field.
 */
package ui.views.treetable.property;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ui.data.Selectable;
import ui.data.coregen.MemoryMap;
import ui.views.packager2.MemoryMapFacetTable;

public class FacetTableModel extends PropertyTableModel2 {
  final MemoryMapFacetTable view;

  public FacetTableModel(List categories, List properties, MemoryMapFacetTable parent) {
    super(categories, properties);
    this.view = parent;
  }

  public boolean hasChild(int rowIndex) {
    Selectable item = ((PropertyTreeRow) getTypedRow(rowIndex)).getSelectable();
    MemoryMap map = (MemoryMap) item;
    // The null test runs before any map call, so a row without a selectable has no children; a
    // selectable that is not a MemoryMap makes the cast throw.
    return (item != null) && ((map.getAllAddressBlocks().size() > 0) || (map.getAllSubspaceMaps().size() > 0));
  }

  public boolean isHierarchical(int rowIndex) {
    return hasChild(rowIndex);
  }
  
  /**
   * New nested views are built on each call, and the result holds zero, one or two entries
   * depending on which collections are non-empty.
   */
  public Object getChildValueAt(int rowIndex) {
    Map map = new HashMap();
    
    PropertyTreeRow row = (PropertyTreeRow) getTypedRow(rowIndex);
    MemoryMap item = (MemoryMap) row.getSelectable();

    if (item.getAllAddressBlocks().size() > 0) {
      map.put("Address Blocks", new AddressBlockTableView(this, view.getView(), view.getParentView(), item));
    }

    if (item.getAllSubspaceMaps().size() > 0) {
      map.put("Subspace Maps", new SubspaceMapTableView(this, view.getView(), view.getParentView(), item));

    }
    
    return map;
  }

  public boolean isExpandable(int rowIndex) {
    return hasChild(rowIndex);
  }
}
