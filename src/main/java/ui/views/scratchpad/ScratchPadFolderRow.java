/*
 * Category row of the scratch pad tree whose selectable is created on first request and reused
 * afterwards.
 */
package ui.views.scratchpad;

import ui.data.Selectable;
import ui.views.ViewContext;

class ScratchPadFolderRow extends ScratchPadRow {
   
   private Selectable selectable;
   
   ScratchPadFolderRow(ViewContext view, Object owner) {
      super(view, owner);
   }

   @Override
   public Selectable getSelectable() {
      if (selectable == null) {
         selectable = new ScratchPadFolderSelectable(this);
      }
      return selectable;
   }
}
