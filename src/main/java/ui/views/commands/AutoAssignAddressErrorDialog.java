/*
 * Message dialog shown after automatic address assignment. It hides its cancel button and builds
 * its error text from two things: whether slaves are still unmapped, and whether the message
 * listener holds errors or critical warnings.
 */
package ui.views.commands;

import java.awt.Component;

import ui.resource.ResourceStrings;
import ui.views.blockdesign.BlockDesignWindow;
import ui.views.messages.MessageDialog;
import ui.views.messages.MessageListener;
import ui.views.save.PlanAheadTab;

public class AutoAssignAddressErrorDialog extends MessageDialog {

  private int errorCount;
  
  final AutoAssignAddressAction action;

  public AutoAssignAddressErrorDialog(final AutoAssignAddressAction action, final Component owner, final PlanAheadTab tab, final String preference, final MessageListener listener) {
    super(owner, "Auto Assign Address", tab, preference, listener, ResourceStrings.AutoAssignAddress_THERE_UNMAPPED_SLAVES_IN_THIS_DESIGN); 
    this.action = action;
    String unmappedNote = "There are unmapped slaves in this design.";
    updateCancelButton();
    initErrorString();
    // These calls run after action is assigned, so initErrorString builds the real text here
    // rather than returning early.
    showErrorString();
  }

  protected void initErrorString() {
    if (this.action == null) return; // unbound while the base constructor runs
    ((BlockDesignWindow)this.action.wp).getBlockDesign().getAddrRelations();
    boolean isAutoExpanded = this.action.hasUnmappedSlaves();
    // Example: with unmapped slaves and an error, the text is "There are still unmapped slaves in
    // this design." followed by the error preamble and " while assigning addresses in this
    // design."; with no unmapped slaves, only the preamble part remains.
    m_errorStr = "";
    if (isAutoExpanded)
      m_errorStr = "There are still unmapped slaves in this design.";
    if ((this.m_msgListener.hasCriticalWarningMessages()) || (this.m_msgListener.hasErrorMessages()))
      m_errorStr += getErrorPreamble(true, false) + " while assigning addresses in this design.";
  }

  protected void updateCancelButton() {
    this.m_cancelButton.setVisible(false);
  }
}
