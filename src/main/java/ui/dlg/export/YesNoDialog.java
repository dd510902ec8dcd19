/*
 * Warns that unsaved constraint changes will be lost because no project exists, and offers to save
 * the design as a new project. Yes is relabelled to open a Save Project As dialog and No to close
 * without saving. The text names closing the design or exiting the application, according to
 * closeAction.
 */
package ui.dlg.export;

import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JPanel;

import ui.PABaseTab;
import ui.dlg.common.DialogOption;
import ui.dlg.common.MessageDialog;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;
import ui.utils.HSystem;

public class YesNoDialog extends MessageDialog {
   private static final String TITLE = "Unsaved Changes"; 
   private PABaseTab tab;
   private CloseOption closeAction;
   
   /**
    * Defaults to the close-design wording.
    */
   public YesNoDialog(PABaseTab tab) {
	   this(tab, CloseOption.CLOSE_DESIGN);
   }
   
   public YesNoDialog(PABaseTab tab, CloseOption closeAction) {
      super(tab.getTopLevelFrame(), 3, DialogOption.YES_NO_CANCEL_OPTION, TITLE);
      // Checked only when assertions are enabled.
      assert tab.getProject() != null : "project/design must be loaded";
      
      this.tab = tab;
      this.closeAction = closeAction;
      createPanels();
   }
   
   @Override
   protected String getInfoText() {
      // For example, with EXIT_APP the first sentence ends "lost if you exit " followed by the
      // application name.
      return 
         "You have unsaved constraints changes that will be lost if you " +
         (closeAction == CloseOption.CLOSE_DESIGN ? "close this design" : "exit " + HSystem.getAppName()) + ". " + 
         "Since there is no project opened you must first create one. " +
         "Would you like to save this design as a new project?"; 
   }
   
   @Override
   protected HResource getInfoResource() {
      return ResourceStrings.CloseDisklessChangesDialog_YOU_HAVE_UNSAVED_CONSTRAINTS_CHANGES;
   }

   @Override
   protected void addReplyPanelButtons(JPanel replyPanel) {
      super.addReplyPanelButtons(replyPanel);
      
      m_yesButton.setText("Save Project As...", ResourceStrings.CloseDisklessChangesDialog_SAVE_PROJECT_AS);
      m_noButton.setText("Close without Saving", ResourceStrings.CloseDisklessChangesDialog_CLOSE_WITHOUT_SAVING);
      
      processReplyButtonsPreferredSize(new ArrayList<>(Arrays.asList(m_yesButton, m_noButton, getCancelButton())));
   }
   
   @Override
   protected void onYes() {
      // Opens the Save Project As dialog before the inherited Yes handling runs.
      new SaveProjectAsDialog(tab.getTopLevelFrame(), tab).showDialog();
      super.onYes();
   }
}
