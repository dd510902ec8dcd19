/*
 * Restores a saved highlight state in three steps: the saved objects are re-added to the selection
 * sync, each color group is recolored on it, then the floorplan highlight is refilled per color.
 */
package ui.data;

import java.awt.Color;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

/**
 * This class is responsible for reestablishing the selection highlight for
 * matching selection sync objects.
 *
 */
class HighlightRestoreTask implements Runnable {

  final List objects;
  final Map colorMap;
  final Map highlightMap;
  final Floorplan design;
  final SelectionSync manager;

  HighlightRestoreTask(SelectionSync manager, List objects, Map colorMap,
                       Map highlightMap, Floorplan design) {
    this.manager = manager;
    this.objects = objects;
    this.colorMap = colorMap;
    this.highlightMap = highlightMap;
    this.design = design;
  }

  @Override
  public void run() {
    manager.addAllFromList(objects, manager);

    // colorMap keys must be Colors and values Collections of objects; other types fail with
    // ClassCastException.
    Iterator iter = colorMap.entrySet().iterator();
    while(iter.hasNext()) {
      Entry entry = (Entry)iter.next();
      manager.setColors((Collection)entry.getValue(),
                          (Color)entry.getKey(),
                          manager);
    }

    // restore everything else
    iter = highlightMap.entrySet().iterator();
    // highlightMap uses the same Color-to-Collection layout, applied to the floorplan's highlight
    // instead of the sync manager.
    while(iter.hasNext()) {
      Entry entry = (Entry)iter.next();
      design.getHighlight().addAllToColor((Collection)entry.getValue(),
                                (Color)entry.getKey());
    }
  }

}
