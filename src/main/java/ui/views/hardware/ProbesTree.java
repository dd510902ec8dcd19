/*
 * Probes tree that ties mouse, selection and tooltip behavior to its owning ProbesView. A
 * double-click opens a dashboard for the item, picks one from a popup, or defers to the view's
 * read-only handler. A dedicated selection model is installed when the view asks for single
 * selection. Tooltips come from a probe's long name, or else from the cell renderer's tooltip or
 * text. Each repaint also repaints the overlay drawn on top of the tree.
 */
package ui.views.hardware;

import com.jidesoft.swing.OverlayableUtils;

import java.awt.event.MouseEvent;
import java.util.Collection;

import javax.swing.JLabel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import ui.data.Selectable;
import ui.data.chipscope.DebugProbe;
import ui.frmwork.ActionCommand;
import ui.frmwork.CommandHandler;
import ui.frmwork.resource.HResource;
import ui.utils.Strings;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.tree.FilterTree;

 class ProbesTree extends FilterTree {

  final ProbesView owner;

  ProbesTree(ProbesView view, TreeModel treeModel, HResource hResource) {
    super(treeModel, hResource);
    owner = view;
  }

  @Override
  public void repaint(long tm, int x, int y, int width, int height) {
    super.repaint(tm, x, y, width, height);
    // Keeps the overlay drawn over the tree in step with every repaint of the tree itself.
    OverlayableUtils.repaintOverlayable(this);
  }

  @Override
  protected void processMouseEvent(MouseEvent mouseEvent) {
    Selectable selectable = getSelectable(mouseEvent);
    if (SwingUtils.isDoubleClick(mouseEvent)) {
      if (owner.readOnly) {
        owner.onReadOnlyDoubleClick();
      } else if (owner.canOpenCollection()) {
        // With exactly one dashboard view for the item, the open-dashboard command runs directly
        // if it can; with several, a popup lets the user choose; with none, nothing happens.
        Collection collection = owner.context.getDashboardManager().getViewsFor(selectable);
        if (collection.size() == 1) {
          CommandHandler command = owner.context.findCommand(ActionCommand.OPEN_HARDWARE_DASHBOARD);
          if (command.canRunCommand()) {
            command.runCommand();
          }
        } else if (collection.size() > 1) {
          HardwareTreePanel.showDashboardPopup(owner.context, collection, owner.tree);
        }
      }
    }
    // Default handling still runs after the double-click logic, so selection and mouse listeners
    // such as ProbesMouseHandler see every event.
    super.processMouseEvent(mouseEvent);
  }

  @Override
  public void setupSelectionModel() {
    // The view's isSingleSelection hook decides this; ProbesView itself returns false, so it keeps
    // the inherited model.
    if (owner.isSingleSelection()) {
      setSelectionModel(new ProbeTreeSelectionModel(this, owner.context.getSelection()));
    } else {
      super.setupSelectionModel();
    }
  }

  @Override
  public boolean needToolTip(TreePath treePath) {
    boolean needToolTip = super.needToolTip(treePath);
    if (needToolTip) {
      return needToolTip;
    }
    // Rows whose probe has a custom display name get a tooltip even when the base class would not
    // give one.
    return owner.isCustomNode(treePath);
  }

  @Override
  protected String getTipText(MouseEvent mouseEvent) {
    String toolTipText = null;
    int rowForLocation = getRowForLocation(mouseEvent.getX(), mouseEvent.getY());
    // A negative row means the pointer is below the last row or otherwise off every row.
    if (rowForLocation < 0) {
      return null;
    }
    TreePath path = getPathForRow(rowForLocation);
    if (path == null) {
      return null;
    }
    if (!needToolTip(path)) {
      return null;
    }
    // A probe's long name is preferred as tooltip text; other rows, or a probe with an empty long
    // name, fall through to the renderer.
    if (path.getLastPathComponent() instanceof DefaultMutableTreeNode &&
        ((DefaultMutableTreeNode) path.getLastPathComponent()).getUserObject() instanceof DebugProbe) {
      toolTipText = ((DebugProbe) ((DefaultMutableTreeNode) path.getLastPathComponent()).getUserObject()).getLongName();
    }
    if (Strings.isEmpty(toolTipText)) {
      TreeCellRenderer treeCellRenderer = getCellRenderer();
      if (treeCellRenderer instanceof JLabel) {
        // Renders the row as unselected, expanded, non-leaf and unfocused, so the shared renderer
        // label holds this row's text and tooltip before they are read.
        treeCellRenderer.getTreeCellRendererComponent(this, path.getLastPathComponent(), false, true, false, rowForLocation, false);
        JLabel jLabel = (JLabel) treeCellRenderer;
        // The renderer's own tooltip wins when valid; otherwise the visible label text is used.
        toolTipText = Strings.isValid(jLabel.getToolTipText()) ? jLabel.getToolTipText() : jLabel.getText();
      } else if (path.getLastPathComponent() instanceof DefaultMutableTreeNode) {
        toolTipText = ((DefaultMutableTreeNode) path.getLastPathComponent()).getUserObject().toString();
      }
    }
    return toolTipText;
  }

}
