/*
 * Handles a click on one scope-filter box by toggling that filter in the model and then setting
 * the check-all box to selected only when every filter box is selected.
 */
package ui.views.scopetree;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.views.scope.ScopeType;
import ui.views.waveform.executive.protobuf.WVMenu$WVMenuItemMessage;

class FilterItemListener implements ActionListener {
   final WVMenu$WVMenuItemMessage menuItem;
   final ArrayList filterButtons;
   final ArrayList checkAllButtons;
   final SimulationScopesView    view;
   FilterItemListener(SimulationScopesView view, WVMenu$WVMenuItemMessage mi, ArrayList buttons2, ArrayList buttons1) { this.view = view; this.menuItem=mi; this.filterButtons  =buttons2; this.checkAllButtons=buttons1; }
   @Override
   public void actionPerformed(ActionEvent e) {
      // apply the filter change in the model
      view.simModel.toggleScopeFilterItem((long) menuItem.getMenuid());
      int cnt = 0;
      // Counts the first NumScopeFilters.m_id boxes, so filterButtons must hold at least that
      // many; e.g. 4 filters with 3 selected gives cnt 3, which clears the check-all box.
      for( int i=0; i<ScopeType.NumScopeFilters.m_id; i++ ) {
         if( ((ResourceCheckBox)filterButtons.get(i)).isSelected() ) {
            cnt ++;
         }
      }
      ((ResourceCheckBox)checkAllButtons.get(0)).setSelected(cnt == ScopeType.NumScopeFilters.m_id);
   }
}
