/*
 * Decides where tool tips appear over the interface tree so that they start beside the hovered
 * node's rendered cell rather than at the default spot. When there is no tip text, or no row or
 * path under the mouse, it returns null, which leaves the placement to Swing.
 */
package ui.data.coregen.editor;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import ui.frmwork.resource.HResource;
import ui.utils.Strings;
import ui.utils.swing.tree.FilterTree;

/**
 * Interface tree that places tool tips next to the hovered node.
 */
class BrowserTree extends FilterTree
{

  /**
   * The assertion status is read from InterfaceBrowserPanel's class, so the null check on the path
   * bounds runs only when assertions are enabled for that class.
   */
  private static final boolean assertionsDisabled = !InterfaceBrowserPanel.class.desiredAssertionStatus();
  final InterfaceBrowserPanel interfaceBrowserPanel;
  /**
   * Constructor
   *
   * @param newModel TreeModel
   * @param resource HResource
   */
  BrowserTree(InterfaceBrowserPanel interfaceBrowserPanel, TreeModel newModel, HResource resource) {
    super(newModel, resource);
    this.interfaceBrowserPanel = interfaceBrowserPanel;
  }

  @Override
  public Point getToolTipLocation(MouseEvent event) {
    if (!Strings.isValid(getToolTipText(event)))
    {
      return null;
    }
    //
    // Tree path
    //
    int selRow = getRowForLocation(event.getX(), event.getY());
    if (selRow < 0)
    {
      return null;
    }
    TreePath path = getPathForRow(selRow);
    if (path == null)
    {
      return null;
    }
    //
    // Tree location
    //
    Rectangle rect = getPathBounds(path);
    // When assertions are disabled, a null bounds rectangle goes on to the next line and fails
    // there.
    if (!assertionsDisabled && rect == null)
    {
      throw new AssertionError();
    }
    Point pt = rect.getLocation();
    //
    // ToolTip location
    //
    Object nodeInfo = path.getLastPathComponent();
    TreeCellRenderer renderer = getCellRenderer();
    if (renderer instanceof JLabel)
    {
      // The shared renderer is configured for this node before it is measured, so the label's icon
      // and size match what the tree draws for that row.
      renderer.getTreeCellRendererComponent(this, nodeInfo, false,
          true, false, selRow, false);
      JLabel label = (JLabel)renderer;
      if (label.getIcon() != null)
      {
        // The shift is the label's whole preferred width, text plus icon. For example, a label at
        // x=20 with preferred width 85 puts the tip at x=105.
        double iconDelta = label.getPreferredSize().getWidth();
        pt.x += iconDelta;
      }
    }
    return pt;
  }
}
