/*
 * Toggle action for the percentage button. It copies the button's selected state into analysisData
 * and repaints the table so cells redraw in the new mode. It then relabels the button: Show
 * Percentage when selected, Show Number when cleared.
 */
package ui.views.designanalysis;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ui.resource.ResourceStrings2;

 class ShowPercentageAction2 extends AbstractAction {
   final PathTreeTablePanel owner;
   ShowPercentageAction2(PathTreeTablePanel o) {
      super();
      owner = o;
   }
   public void actionPerformed(ActionEvent e) {
      boolean show = owner.showPercentageItem.isSelected();
      owner.analysisData.setShowPercentage(show);
      owner.m_treeTable.repaint();
      if (show)
         owner.showPercentageItem.setDescription("Show Percentage", ResourceStrings2.RDAPathTreeTablePanel_SHOW_PERCENTAGE);
      else
         owner.showPercentageItem.setDescription("Show Number", ResourceStrings2.RDAPathTreeTablePanel_SHOW_NUMBER);         
   }      

}
