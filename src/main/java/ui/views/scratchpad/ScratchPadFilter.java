package ui.views.scratchpad;

import com.jidesoft.filter.AbstractFilter;
import com.jidesoft.grid.TableModelWrapperUtils;

import java.util.Arrays;

import ui.utils.jide.table.HTableUtils;

class ScratchPadFilter extends AbstractFilter {
   final FilteredScratchPadModel model;
   
   ScratchPadFilter(FilteredScratchPadModel model) {
      this.model = model;
   }
   
   /**
    * Returns true to hide. Only ScratchPadRow rows can be shown, and nothing is shown when the
    * table model is not found.
    */
   @Override
   public boolean isValueFiltered(Object value) {
      if (value instanceof ScratchPadRow) {
         ScratchPadRow row = ((ScratchPadRow)value);
         ScratchPadTableModel table = (ScratchPadTableModel)TableModelWrapperUtils.getActualTableModel(model);
         if (table == null) {
            return true;
         }
         
         if (Arrays.asList(table.getCategoryNodes()).contains(row)) {
            // It is a category
            return !model.isGroupByType() || model.countVisibleChildren(row) == 0;
         }
         
         // Otherwise, it is a scratch pad object
         ScratchPadFolderRow[] list = table.getCategoryNodes();
         ScratchPadFolderRow parent;
         for (int i=0; i<list.length; i++) {
            parent = list[i];            
            if (HTableUtils.isNodeDescendant(parent, row)) {
               // Filter if the model is flattened
               return !model.isGroupByType();
            }
         }
         
         // The row is not under a category node
         return model.isGroupByType();
      }
      return true;
   }

}
