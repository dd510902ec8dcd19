package ui.views.log;

import javax.swing.tree.DefaultMutableTreeNode;

import ui.data.ObjectType;
import ui.data.common.SelectableGroup;
import ui.data.experiment.ExperimentNode;
import ui.frmwork.resource.HResource;

class ExperimentGroupNode
    extends DefaultMutableTreeNode
{

  /**
   * creates a DefaultMutableTreeNode with a SelectableGroup as user object
   *
   * @param node the experiment node whose name labels the group
   */
  public ExperimentGroupNode(ExperimentNode node) {
    // The group has no resource and no run, so searches that look for RunLogView user objects pass
    // over it.
    super(new SelectableGroup(ObjectType.NONE, node.getName(), (HResource)null));
  }
}
