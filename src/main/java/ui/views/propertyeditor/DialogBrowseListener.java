package ui.views.propertyeditor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import ui.PlanAhead;
import ui.data.common.TaskStatus;
import ui.dlg.project.sources.AddSourceDialog;
import ui.frmwork.TaskEndedListener;
import ui.project.Project;
import ui.utils.Strings;
import ui.utils.file.HFileUtils;
import ui.utils.swing.button.HResourceButton;

/**
 * Listener for the browse button of a path cell editor.
 * Launches corresponding dialog.
 */
class DialogBrowseListener implements ActionListener {

  /** Browse button. */
  final HResourceButton browseButton;
    
  /** Owner. */
  final DialogPathCellEditor owner;

  /**
   * Default constructor.
   * @param owner owner
   * @param b Browse button
   */
  DialogBrowseListener(DialogPathCellEditor owner, HResourceButton b) {
    this.owner = owner;
    this.browseButton = b;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    // The table is found from the button, which is inside it only while editing.
    final JTable table = (JTable)SwingUtilities.getAncestorOfClass(JTable.class, browseButton);
    assert(table != null);
    
    // The dialog needs the active project of the active main window.
    final Project p = PlanAhead.sharedInstance().getActiveMainWindow().getActiveProject();
    assert(p != null);

    // return the selected path here
    final DialogFileHolder target = new DialogFileHolder();

    // callback executed once path selected in dialog
    TaskEndedListener cb = status -> {
      // Statuses other than DONE leave the cell unchanged and still in edit mode.
      if (status == TaskStatus.DONE) {
        // path selected -- set in table and leave edit mode
        File f = target.getFile();
        // A null file or one with an invalid name is ignored, so the cell stays in edit mode.
        if (f != null && Strings.isValid(f.getName())) {
          owner.delegate.setValue(HFileUtils.getAbsolutePath(f));
          owner.stopCellEditing();
        }
      }
    };

    // path of the cell being edited, passed on to the dialog
    String path = (String)table.getValueAt(table.getEditingRow(), table.getEditingColumn());
    // launch dialog
    AddSourceDialog dlg = new AddSourceDialog(table, p, path, cb, target);
    dlg.showDialog();
  }
}
