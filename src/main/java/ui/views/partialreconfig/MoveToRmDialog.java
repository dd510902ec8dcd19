package ui.views.partialreconfig;

import java.awt.Component;

import ui.data.design.DesignGroup;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.GridPanel;
import ui.dlg.common.TaskDialog;
import ui.frmwork.resource.HResource;
import ui.resource.PaResourceKeys;
import ui.utils.swing.combobox.HComboBox;
import ui.views.ViewContext2;

/**
 * Dialog where the user picks the reconfigurable module that receives the selected files.
 */
class MoveToRmDialog extends AbstractInfoDialog
{
   private static final String TITLE = "Move to Reconfigurable Module";

   private HComboBox moduleCombo;
   final MoveRMFilesCommand owner;

   /**
    * Creates a new dialog for the given command.
    * @param cmd the command whose selected files are moved
    * @param view the view providing the parent frame and project
    */
   public MoveToRmDialog(final MoveRMFilesCommand cmd, final ViewContext2 view)
   {
      super(view.getTopLevelFrame(), TITLE);
      owner = cmd;
      // The command's project is set from the view before init(), because createActionContent
      // reads it.
      cmd.m_project = view.getProject();
      init();
   }

   @Override
   protected String getInfoText()
   {
      return "Move the selected file to a reconfigurable module. ";
   }

   @Override
   protected HResource getInfoResource()
   {
      return PaResourceKeys.MoveFilesToRM_MOVE_SELECTED_FILE_TO_RECONFIGURABLE;
   }

   /**
    * Creates the top part of the dialog that contains UI components specific to the action
    * that this dialog performs.
    * @return the top content
    */
   @Override
   protected Component createActionContent()
   {
      final GridPanel panel = new GridPanel();

      // The combo lists the reconfig modules; the selected item is later cast to DesignGroup when
      // the move runs.
      moduleCombo = panel.createComboBox(0, 0, "Reconfigurable Module Name: ", PaResourceKeys.MoveFilesToRM_RECONFIGURABLE_MODULE_NAME,
                                        owner.m_project.getPartitionMgr().getRmFilesets().iterator(), false, true);

      return panel;
   }

   /**
    * Moves the selected files to the chosen reconfig module
    */
   @Override
   public void onOK()
   {
      final TaskDialog dialog = new TaskDialog(owner.wp.getTopLevelFrame(),
                   new MoveSourcesTask(owner, TITLE,
                                  (DesignGroup)moduleCombo.getSelectedItem()));
      // The progress dialog closes by itself, and this dialog then closes through super.onOK().
      dialog.setAutoClose(true);
      dialog.startLongTask();

      super.onOK();
   }

}
