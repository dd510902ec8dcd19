package ui.views.propertyeditor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import ui.PlanAhead;
import ui.data.common.TaskStatus;
import ui.dlg.incremental.IncrementalCheckpointDialog;
import ui.frmwork.TaskEndedListener;
import ui.project.Project;
import ui.utils.file.HFileUtils;
import ui.utils.swing.button.HResourceButton;

/**
 * Listener for the browse button of a path cell editor.
 * Launches checkpoint dialog.
 */
class PathBrowseListenerVariant implements ActionListener {

  /** Browse button. */
  final HResourceButton browseButton;
    
  /** Owner. */
  final PathCellEditorVariant owner;

  /**
   * Default constructor.
   * @param owner owner
   * @param b Browse button
   */
  PathBrowseListenerVariant(PathCellEditorVariant owner, HResourceButton b) {
    this.owner = owner;
    this.browseButton = b;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    // The table is found from the button, which sits inside it only while editing.
    final JTable table = (JTable)SwingUtilities.getAncestorOfClass(JTable.class, browseButton);
    assert(table != null);
    
    // The dialog needs the active project of the active main window.
    final Project p = PlanAhead.sharedInstance().getActiveMainWindow().getActiveProject();
    assert(p != null);

    // return the selected path here
    final SelectedFileHolder target = new SelectedFileHolder();

    // callback executed once path selected in checkpoint dialog
    TaskEndedListener cb = status -> {
      // Statuses other than DONE leave the cell in edit mode, text unchanged.
      if (status == TaskStatus.DONE) {
        // path selected -- set in table and leave edit mode
        File f = target.getFile();
        // The absolute path goes into the text field before editing stops, so the table reads it
        // from getCellEditorValue.
        owner.delegate.setValue(HFileUtils.getAbsolutePath(f));
        owner.stopCellEditing();
      }
    };

    // path of the cell being edited, passed on to the dialog
    String path = (String)table.getValueAt(table.getEditingRow(), table.getEditingColumn());
    // launch checkpoint dialog
    IncrementalCheckpointDialog dlg = 
      new IncrementalCheckpointDialog(table, p, owner.context, path, cb, target, false, false);
    dlg.showDialog();
  }
}
