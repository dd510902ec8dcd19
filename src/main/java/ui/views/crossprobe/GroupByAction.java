/*
 * Toggle action for one grouping mode of the message table. groupFiles groups by file, and any
 * other mode groups by ID. The constructor picks the command key, name, tooltip and localized
 * description from the mode. Each trigger sets that category's visibility from the source button's
 * selection and then refreshes the table.
 */
package ui.views.crossprobe;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;

import ui.resource.PaResourceKeys;
import ui.resource.utils.HResourceUtils;

class GroupByAction extends AbstractAction {
  private GroupingMode group;
  final MessagePanel view;

  public GroupByAction(MessagePanel view, GroupingMode group) {
    this.view = view;
    this.group = group;
    // Every mode other than groupFiles gets the ID labels and command key.
    if (this.group==GroupingMode.groupFiles) {
      putValue("ActionCommandKey","groupFileMessages");
      putValue("Name","Group by File");
      putValue("ShortDescription","Group by File");
      String str = "Group messages by file";
      putValue("LongDescription",
          HResourceUtils.getDescription(PaResourceKeys.MsgView_GROUP_MESSAGES_BY_FILE));
    } else {
      putValue("ActionCommandKey","groupDuplicateMessages");
      putValue("Name","Group by ID");
      putValue("ShortDescription","Group by ID");
      String str = "Group messages by ID";
      putValue("LongDescription",HResourceUtils.getDescription(
          PaResourceKeys.MsgView_GROUP_MESSAGES_BY_ID));
    }
  }

  @Override
  public void actionPerformed(ActionEvent evt) {
    Object src = evt.getSource();
    // A source that is not a button turns the grouping off.
    boolean selected = false;
    if ((src instanceof AbstractButton)) {
      AbstractButton ab = (AbstractButton) src;
      selected = ab.isSelected();
    }
    view.getOrCreateTable().setCategoryVisible(this.group,selected);
    // The refresh comes after setCategoryVisible so the table redraws with the new grouping.
    view.getOrCreateTable().refresh(false,false);
  }
}
