/*
 * Menu leaf filter that accepts an instance only when the editor's tree options mark it as
 * visible.
 */
package ui.views.hierarchy2;

import ui.actions.LeafFilter;
import ui.data.HierInstance;

class SelectableFilter implements LeafFilter {
   final NetlistEditor view;
   SelectableFilter(NetlistEditor view) {
     this.view = view;
   }

   @Override
   public boolean accepts(HierInstance inst) {
     return view.treeModel.getOptions().isVisible(inst);
   }
 }
