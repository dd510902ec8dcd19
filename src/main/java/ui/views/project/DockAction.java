/*
 * Docks a floating view back into the workspace. It saves the view's floating bounds, runs the
 * wrapped action, and drops the view from the undocked set. It then adds the view back as a tab
 * without a split.
 */
package ui.views.project;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import ui.dlg.common.HFileView;
import ui.resource.RdiResource;
import ui.utils.swing.HToolTipUtils;
import ui.views.BaseView;
import ui.views.codeview.SourceFile;
import ui.views.files.ViewJournalFileCommand;
import ui.views.files.ViewLogFileCommand;

class DockAction extends AbstractAction {
    final BaseView view;
    final Action action;
    final Workspace2 docking;

    DockAction(Workspace2 docking, String label, BaseView view,final Action action) {
        super(label);
        this.docking = docking;
        this.view = view;
        this.action = action;
        // Both descriptions share one tooltip built from the Dock label and the dock-window
        // resource.
        putValue(Action.SHORT_DESCRIPTION, HToolTipUtils.generateDetailedToolTipText("Dock", RdiResource.BaseWorkspace_DOCK_WINDOW));
        putValue(Action.LONG_DESCRIPTION, HToolTipUtils.generateDetailedToolTipText("Dock", RdiResource.BaseWorkspace_DOCK_WINDOW));
    }
    public void actionPerformed(ActionEvent e) {
      // Saved before anything else, so that floating the view again, as CloseFrameAction does
      // through getSavedFloatingWindowRect, restores the same bounds.
      view.saveFloatingWindowRect();
      action.actionPerformed(e);
      // The view is removed from the undocked set before it is added back as a docked tab.
      docking.removeUndockedView(view);
      // Log and journal source files get their matching command name as tab name before the view is added back
      // without a split.
      if (view instanceof SourceFile) {
          if (HFileView.isLogFile(((SourceFile) view).getFile()))
              ((SourceFile) view).setCustomName(ViewLogFileCommand.getName());
          else if (HFileView.isJournalFile(((SourceFile) view).getFile()))
              ((SourceFile) view).setCustomName(ViewJournalFileCommand.getName());
      }
      docking.addView(view, SplitOrientation.NONE, true, true);
    }
}
