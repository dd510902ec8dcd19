/*
 * The action behind the auto-scroll checkbox asks the selected panel of the view to reveal the
 * active project tab's selection. It tries the cursor first and then each selected object, and it
 * stops at the first one for which containsSelectable returns true. Nothing happens when the
 * checkbox is absent or unchecked, or when the selection is empty.
 */
package ui.views.dragdrop;

import java.awt.event.ActionEvent;
import java.util.Collection;

import javax.swing.AbstractAction;

import ui.data.Selectable;
import ui.data.SelectionModel;
import ui.resource.utils.HResourceUtils;
import ui.utils.ToolBar;

class AutoScrollAction extends AbstractAction
{
  final FileSetView fileSetView;

  public AutoScrollAction(FileSetView view) {
    super();
    fileSetView = view;

    // NAME and SHORT_DESCRIPTION use the same text, and LONG_DESCRIPTION is read from the same
    // resource that the checkbox is built with.
    putValue(NAME, "Scroll to selected objects");

    putValue(ACTION_COMMAND_KEY, "autoscroll_to_selection");
    putValue(SHORT_DESCRIPTION, "Scroll to selected objects");
    String desc = HResourceUtils.getDescription(ToolBar.SCROLL_TO_SELECTED_RESOURCE);
    putValue(LONG_DESCRIPTION, desc);
  }

  @Override
  public void actionPerformed(ActionEvent event) {
    // FileSetView creates autoScrollCheckBox only in the Synthetica look and feel, so in any other
    // look and feel this returns here.
    if (fileSetView.autoScrollCheckBox == null || !fileSetView.autoScrollCheckBox.isSelected()) return;
    SelectionModel selectionModel = fileSetView.projectTab.getActiveProjectTab().getSelection();
    if ( selectionModel.size2() == 0 ) return;
    // Stop at the first selected object the current panel can reveal, starting with the cursor.
    Selectable cursor = selectionModel.getCursor();
    boolean projectHasObject = fileSetView.containsSelectable( cursor );
    if( projectHasObject) return;
    for (Selectable sel : selectionModel.getSelectables())
    {
      if (fileSetView.containsSelectable(sel)) return;
    }
  }
}
