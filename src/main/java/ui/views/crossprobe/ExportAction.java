package ui.views.crossprobe;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ui.dlg.common.TaskDialog;
import ui.resource.PaResourceKeys;
import ui.resource.utils.HResourceUtils;

//The action that is used to export the table to a spreadsheet:
/**
 * An action that is associated with exporting the tree's table to a spread
 * sheet.
 */
class ExportAction extends AbstractAction {
  final MessagePopupMenu controls;

  ExportAction(MessagePopupMenu controls) {
    super();
    this.controls = controls;
    String title = "Export to Spreadsheet";
    putValue(AbstractAction.NAME, "Export to Spreadsheet..."); //$NON-NLS-1$
    putValue(AbstractAction.SHORT_DESCRIPTION, "Export");
    putValue(AbstractAction.LONG_DESCRIPTION, HResourceUtils.getDescription(PaResourceKeys.MsgTreePanel_EXPORT_TO_SPREADSHEET));
  }//End export action ctor

  @Override
  public void actionPerformed(ActionEvent e) {
    // The export runs as a long task in a TaskDialog. The spreadsheet dialog opens from the task's
    // endTask once it finishes.
    new TaskDialog( new ExportTask( controls ) ).startLongTask();
  }//End actionPerformed
}//End ExportAction
