/*
 * Scrolls the selected panel to the active selection: the cursor first, then each selected object,
 * stopping at the first that containsSelectable reveals.
 */
package ui.views.dragdrop;

import java.awt.event.ActionEvent;
import java.util.Collection;

import javax.swing.AbstractAction;

import ui.data.Selectable;
import ui.data.SelectionModel;

class SelectionScrollAction extends AbstractAction
{
  final FileSetView fileSetView;

  SelectionScrollAction(FileSetView view) {
    super();
    fileSetView = view;
  }

  @Override
  public void actionPerformed(ActionEvent event) {
    // When autoScrollCheckBox is null, which is outside the Synthetica look and feel, this returns
    // immediately.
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
