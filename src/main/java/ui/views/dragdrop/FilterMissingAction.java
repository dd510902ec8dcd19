/*
 * The toolbar toggle switches the selected panel between its full model and a model of only
 * missing sources. It toggles by passing the opposite of the panel's current hasNoEntries state to
 * attachModel. It then refreshes the toolbar, which makes the button's selected state mirror the
 * panel.
 */
package ui.views.dragdrop;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

import ui.icon.HIcon;
import ui.resource.PAResourceEtoH;
import ui.resource.utils.HResourceUtils;
import ui.utils.swing.MessageDialogs;

class FilterMissingAction extends AbstractAction
{
  final FileSetView fileSetView;

  public FilterMissingAction(FileSetView view) {
    super();
    fileSetView = view;

    String tip = "Filter sources by missing files or instantiations";
    putValue(ACTION_COMMAND_KEY, "FileSetView.filterMissingAction");
    putValue(SHORT_DESCRIPTION, "Show only missing sources");
    putValue(LONG_DESCRIPTION, HResourceUtils.getDescription(PAResourceEtoH.FileSetView_FILTER_SOURCES_BY_MISSING_FILES_OR_INSTANTIATIONS));
    putValue(SMALL_ICON, HIcon.MISSING_FILE.getIcon());
  }

  @Override
  public void actionPerformed(ActionEvent evt)
  {
    HierarchyView group = fileSetView.currentGroup();
    // Example: an unfiltered panel has hasNoEntries false, so attachModel(true) is called; a false
    // return means nothing changed and the message explains why.
    boolean changed = group.attachModel(!group.hasNoEntries());
    if (!changed)
    {
      MessageDialogs.showTypedMessage(fileSetView.getTopLevelFrame(),
                                      "There are no missing source files in this project.",
                                      "Filter",
                                      JOptionPane.INFORMATION_MESSAGE);
    }
    // Always runs, so the button's selected and enabled state match the panel even when nothing
    // changed.
    fileSetView.updateToolbar();
  }
}
