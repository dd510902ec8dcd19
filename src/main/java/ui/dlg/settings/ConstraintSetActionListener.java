/*
 * Reacts to a user change of a run page's default constraint set. It marks the page dirty and
 * refreshes Apply. If both the synthesis and implementation pages exist and their sets differ, it
 * offers to copy the selection to the other page as a pending set. Events that arrive while the
 * dialog is hidden, before the page is built, or during a programmatic apply are ignored.
 */
package ui.dlg.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

import ui.data.design.DesignGroup;
import ui.utils.Strings;
import ui.utils.swing.MessageDialogs;

class ConstraintSetActionListener 
   implements ActionListener 
{
   final RunSettingsPage owner;
   
   ConstraintSetActionListener(final RunSettingsPage owner)
   {
      this.owner = owner;
   }
   
   @Override
   public void 
   actionPerformed(final ActionEvent e) 
   {
      if (!owner.owner.isVisible()) return;
      if (!owner.initialized)        return;
      // Ignore changes applied thru programatic selection
      if (owner.applying)            return;
      owner.constraintSetChanged = true;
      
      // Prompt the user to update the other page with same selection
      // if applicable
      owner.updateApplyButton();
      final String title;
      // Without both pages there is no other page to update, so the prompt is skipped.
      if (owner.owner.synthesisPage == null || 
         owner.owner.implementationPage == null) return;
      
      final DesignGroup s = owner.owner.synthesisPage.getConstraintSet();
      final DesignGroup i = owner.owner.implementationPage.getConstraintSet();
      if (s != null && i != null && s.equals(i)) return;
      
      // The other page is named from the owner's type: a synthesis page targets implementation and
      // any other page targets synthesis, and the branch at the end matches on this word.
      title = owner instanceof SynthesisPage ? "implementation" : "synthesis";
      String message = "Would you like to update the " + title +  
         "'s default constraint set to: " + '\'' + 
         owner.constraintSetCombo.getSelectedConstraintSet() + '\'' + "?";
      final String capTitle = Strings.capitalizeFirstChar(title);
      int answer = MessageDialogs.showOptionDialog(owner.projectTab.getTopLevelFrame(), 
                                                   message,
                                                   "Update Default Constraint Set for " +
                                                   capTitle,
                                                   JOptionPane.YES_NO_OPTION, 
                                                   JOptionPane.QUESTION_MESSAGE);
      final DesignGroup selected = owner.constraintSetCombo.getSelectedConstraintSet();
      // Any answer other than Yes, including closing the prompt, leaves the other page unchanged.
      if (answer == JOptionPane.YES_OPTION) {
         if (title.equalsIgnoreCase("synthesis")) {
            owner.owner.synthesisPage.setPendingConstraintSet(selected);
         } else {
            owner.owner.implementationPage.setPendingConstraintSet(selected);
         }
      }
   }
   
};
