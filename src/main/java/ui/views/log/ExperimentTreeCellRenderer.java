package ui.views.log;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

import ui.data.common.ProjectSettings;
import ui.icon.HIcon;
import ui.utils.swing.tree.IconRepaintObserver;
import ui.utils.swing.tree.TreeCellRendererBase;

class ExperimentTreeCellRenderer extends TreeCellRendererBase {

  /**
   * Read once when the renderer is built, so changing the setting later does not affect this
   * renderer.
   */
  private boolean animateIcons =
      ProjectSettings.getInstance().getBoolValue("gui.animateIcons");
  private final ImageIcon runningIcon = HIcon.LOG_RUNNING.getSmallIcon();
  private final IconRepaintObserver iconRenderer = new IconRepaintObserver(runningIcon);

  public ExperimentTreeCellRenderer(LogPanel panel) {
    super();
    owner = panel;
  }

  /**
   * this code sets the tree Node's label, and the tree Node's image
   *
   * @param tree   the JTree to be renederd
   * @param value  the current Object value of the JTree
   * @param leaf   if true then the tree Node is a leaf.
   * @param isExpanded if true then this tree Node is expanded
   * @param row    the row number
   * @param rowHasFocus true if the current value's row has focus, false otherwise
   * @return a reference to this object
   */
  @Override
  public Component getTreeCellRendererComponent( final JTree tree,
                                                 final Object value,
                                                 final boolean selected,
                                                 final boolean isExpanded,
                                                 final boolean leaf,
                                                 final int row,
                                                 final boolean rowHasFocus) {
    // Focus is always passed as false, so no row is drawn with a focus border.
    super.getTreeCellRendererComponent(tree, value, selected, isExpanded, leaf, row, false);
    DefaultMutableTreeNode node = (DefaultMutableTreeNode)value;
    Object obj = node.getUserObject();
    // Nodes that do not hold a RunLogView keep whatever icon and text the base renderer set.
    if (obj instanceof RunLogView){
      RunLogView logView = (RunLogView)obj;
      setIcon(null);
      setText(owner.getLogTitle(logView));
      if (animateIcons){
        // The row is registered on every paint so the animator can redraw it. It uses the panel's
        // tree rather than the tree argument.
        iconRenderer.addRow(owner.tree, row);
      }
      ImageIcon icon = HIcon.LOG_EMPTY.getSmallIcon();
      // A log counts as running while it is still printing or while its run is running. A log
      // without a run relies on printing alone.
      boolean isrunning = logView.isPrinting() ||(logView.getExperiment() != null && logView.getExperiment().isRunning());
      // Running logs get the animated or half icon, finished non-empty logs get the full icon, and
      // everything else gets the empty icon.
      if (isrunning) {
        if (animateIcons){
          icon = runningIcon;
        } else {
          icon = HIcon.LOG_HALF.getSmallIcon();
        }
      } else if (!logView.isEmpty()){
        icon = HIcon.LOG_FULL.getSmallIcon();
      }
      setIcon(icon);
    }
    return this;
  }
  final LogPanel owner;
}
