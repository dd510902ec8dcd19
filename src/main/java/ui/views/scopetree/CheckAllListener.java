/*
 * Makes one check box drive a group of filter boxes: clicking it sets each filter box to the check
 * box's own state, then replays the action listeners of only those boxes that actually changed.
 */
package ui.views.scopetree;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import ui.utils.swing.checkbox.ResourceCheckBox;

class CheckAllListener implements ActionListener {
   final SimulationScopesView view;
   final ArrayList            buttons;
   final ResourceCheckBox        checkAllButton;
   CheckAllListener(SimulationScopesView view, ArrayList buttons2, ResourceCheckBox checkAllButton) { this.view = view; this.buttons=buttons2; this.checkAllButton=checkAllButton;}
   @Override
   public void actionPerformed(ActionEvent e) {

      // Listeners are gathered and run only after the loop because a filter listener can clear
      // checkAllButton, which the comparison below rereads on every pass; running them mid-loop
      // could flip the target state partway through.
      java.util.ArrayList<ActionListener> list = new java.util.ArrayList<ActionListener>();
      for( int i=0; i<buttons.size(); i++ ) {
         if( ((ResourceCheckBox)buttons.get(i)).isSelected() != checkAllButton.isSelected() ) {
            ((ResourceCheckBox)buttons.get(i)).setSelected(checkAllButton.isSelected());
            java.util.Collections.addAll(list, ((ResourceCheckBox)buttons.get(i)).getActionListeners());
         }
      }
      // notify the listeners after all buttons have been updated
      for( ActionListener l : list ) {
         l.actionPerformed(e);
      }
   }
}
