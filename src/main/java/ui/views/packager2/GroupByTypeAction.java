/*
 * Toolbar toggle that switches the parameter table between grouped and flat listing, with a
 * "Group" command, a group-by-type icon and one generated tooltip used for both descriptions.
 */
package ui.views.packager2;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import ui.icon.HIcon;
import ui.resource.PAResourceKey2;
import ui.utils.swing.HToolTipUtils;

class GroupByTypeAction extends AbstractAction
{
  final ParameterTable table;

  GroupByTypeAction(ParameterTable table)
  {
    super();
    this.table = table;
    String name = "Group by Parameter Type";
    putValue(Action.ACTION_COMMAND_KEY, "Group");
    putValue(Action.SMALL_ICON, HIcon.GROUP_BY_TYPE.getIcon());
    String text = HToolTipUtils.generateDetailedToolTipText("Group",
                                                            PAResourceKey2.ParameterFacetTable_GROUP_BY_PARAMETER_TYPE);
    putValue(Action.LONG_DESCRIPTION, text);
    putValue(Action.SHORT_DESCRIPTION, text);
  }

  @Override
  public void actionPerformed(ActionEvent e)
  {
    // setFlatView rebuilds rows from the flipped flag; expand and collapse are enabled only in
    // grouped mode, the only mode with group nodes.
    table.flatParameterList = !table.flatParameterList;
    table.setFlatView(true);
    
    table.expandAllButton.setEnabled(!table.flatParameterList);
    table.collapseAllButton.setEnabled(!table.flatParameterList);
  }
}
