/*
 * Reacts to a new selection in a run page's default constraint combo. It marks the page changed
 * and refreshes its Apply state. When both the synthesis and implementation pages exist and their
 * effective constraint sets differ, or either is null, it asks the user whether the other page
 * should take the same selection.
 */
package ui.dlg.ipsettings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

import ui.data.design.DesignGroup;
import ui.utils.Strings;
import ui.utils.swing.MessageDialogs;

/** Handles a change of the default constraint set of a {@link RunPage}. */
class ConstraintChangeListener implements ActionListener {
  final RunPage owner;
  ConstraintChangeListener(RunPage owner) {
    this.owner = owner;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    // Ignores events while the dialog is hidden, before the page is initialized, or while
    // initComponents is still building the components and componentsReady is false.
    if (owner.host.isVisible() && owner.isInitialized() && owner.componentsReady) {
      // Selection changes made by applyPage's resync must not mark the page changed again.
      if (owner.applying) {
        return;
      }
      owner.constraintChanged = true;
      owner.updateApplyButton();
      if ((owner.host.synthesisPage != null) && (owner.host.implementationPage != null)) {
        DesignGroup synthConstraint = owner.host.synthesisPage.getEffectiveConstraintSet();
        DesignGroup impConstraint = owner.host.implementationPage.getEffectiveConstraintSet();
          
        if (synthConstraint == null || impConstraint == null || !synthConstraint.equals(impConstraint)) {
          
          // The prompt names the other page: a SynthesisPage owner asks about implementation, and
          // any other owner asks about synthesis.
          String currPage = (owner instanceof SynthesisPage) ? "implementation" : "synthesis";
          String message = "Would you like to update the " + currPage + "'s default constraint set to: '" +
              owner.constraintCombo.getSelectedConstraintSet() + "'?";
          currPage = Strings.capitalizeFirstChar(currPage);
          int result = MessageDialogs.showConfirm(owner.planAheadTab.getTopLevelFrame(), message, 
              "Update Default Constraint Set for " + currPage, JOptionPane.YES_NO_OPTION, 
              JOptionPane.QUESTION_MESSAGE);
          DesignGroup newConstraintSet = owner.constraintCombo.getSelectedConstraintSet();
          if (result == JOptionPane.YES_OPTION) {
            // currPage was capitalized above, hence the case-insensitive match; answering NO
            // leaves both pages unchanged.
            if (currPage.equalsIgnoreCase("synthesis")) {
              owner.host.synthesisPage.setConstraintSet(newConstraintSet);
            } else {
              owner.host.implementationPage.setConstraintSet(newConstraintSet);
            }
          }
        }
      }
    }
  }
  
}
