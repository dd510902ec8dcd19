/*
 * Comparator for BusInterface entries that compares the VLNV keys of their abstractions using the
 * inherited natural-order comparison. Both arguments must be BusInterface objects, or the casts
 * fail.
 */
package ui.views.blockdesign;

import ui.dlg.definition.base.BusInterface;
import ui.utils.sort.NaturalOrderComparator;

class VlnvComparator extends NaturalOrderComparator {
   
   final CreateInterfaceDialog dialog;
   final VlnvTableModel model;

   VlnvComparator(VlnvTableModel model, CreateInterfaceDialog dialog) {
      super();
      this.model = model;
      this.dialog = dialog;
   }
   
   
   
   public int compare(Object o1, Object o2) {
      return super.compare( ((BusInterface)o1).getAbstraction().getVLNV().getKey(), ((BusInterface)o2).getAbstraction().getVLNV().getKey());
   }
}
