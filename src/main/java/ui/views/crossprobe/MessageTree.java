package ui.views.crossprobe;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;

import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import ui.views.crossprobe.FilterControl;
import ui.frmwork.debug.Message;
import ui.frmwork.debug.MessageLink;
import ui.frmwork.debug.MetaType;
import ui.frmwork.resource.HResource;
import ui.resource.PaResourceKeys;
import ui.utils.HSystem;
import ui.utils.collection.couples.Pair;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.tree.FilterTree;
import ui.utils.swing.tree.LegPaintingTreeUI;
import ui.utils.swing.tree.TreeFilterField2;
import ui.utils.swing.textfield.EditorPane;

/**
 * Custom FilterTree class to do Messages-specific things, for example tool tips for "link"-like portions of the text.
 */
class MessageTree extends FilterTree {
   final MessageTreePanel view;

   /**
    * Construct tree with a TreeModel and a view (for a custom UI).
    * @param treeModel
    * @param viewId
    */
   public MessageTree(MessageTreePanel view, TreeModel treeModel, HResource viewId) {
      super(treeModel, viewId);
      this.view = view;
   }


   /**
    * Create a custom UI object for this tree to control the way legs are drawn on the tree.
    *
    */
   @Override
   protected void createUI() {
      m_UI = LegPaintingTreeUI.create(this);
   }



   /**
    * Override processMouseEvent in order to be able to support clicking on localized links in sub-panels of reports.
    * Whenever possible, do not override functionality.
    */
   @Override
   protected void processMouseEvent(MouseEvent e) {
      // The message is looked up before any branch so the right-click popup can carry it; it may
      // be null when no message is under the pointer.
      Message msg = view.getMessageAtEvent(e);
      // A single click on a node goes to the embedded editor pane so links inside the rendered
      // text can react; right-click handling is skipped in that case.
      if (SwingUtils.isSingleClick(e) && view.hasNodeAtEvent(e)) {
         view.dispatchToEmbeddedPane(e);
      } else
         if (SwingUtilities.isRightMouseButton(e)) {
            // The selection is adjusted first so the selection pair read next already includes the
            // right-clicked row.
            adjustActiveSelection(e);
            Pair selectionPair = view.getSelectionPair();
            view.treeController.messageTexts = (ArrayList) selectionPair.getObj1();
            view.treeController.selectedMessages = (ArrayList) selectionPair.getObj2();
            // An empty string stands in for the text when no message is under the pointer, so the
            // controller never gets a null text.
            view.treeController.filterText = (msg != null ? msg.getMessage() : "");
            view.treeController.updateItems(msg);
            SwingUtils.showPopup(view.treeController, view.treeView, e);
         }
      // Default tree handling runs only when the embedded pane has not consumed the event.
      if (!view.editHandled) {
         super.processMouseEvent(e);
      }
      // The flag is cleared after every event so one handled edit cannot suppress default handling
      // of the next.
      view.editHandled = false;
   }


   /**
    * Override the adjustActiveSelection for default behaviour in respect to 
    * selection when right-clicking in the tree
    */
   @Override
   public void adjustActiveSelection(MouseEvent e) {
      TreePath[] tpa = view.treeView.getSelectionPaths();
      // With nothing selected, the clicked row becomes the selection; a click outside any row
      // gives row -1.
      if ((tpa == null) || (tpa.length == 0)) { // keep non-selection ...
         setSelectionRow(getRowForLocation(e.getX(), e.getY()));
      } else {// keep the selection inclusive to the right-clicked selected path
         // or select the row right-clicked in
         TreePath clickedPath = view.treeView.getPathForLocation(e.getX(), e.getY());
         // A right-click on an already selected path keeps the whole multi-selection; a click on
         // any other row replaces it with that row. A click on empty space leaves the selection
         // unchanged.
         if (clickedPath != null) {
            boolean usePathSelection = false;
            for (TreePath p : tpa) {
               if (p.equals(clickedPath)) {
                  usePathSelection = true;
                  break;
               }
            }
            if (!usePathSelection) {
               setSelectionRow(getRowForLocation(e.getX(), e.getY()));
            }
         }
      }
   }


   /**
    * Can return node name for new FilterTree.
    * @param node
    * @param sel
    * @param expanded
    * @return
    */
   @Override
   public String getNodeName(DefaultMutableTreeNode node, boolean sel, boolean expanded) {
      return node.toString();
   }


   /**
    * Override to provide node-specific tool tips.
    *
    */
   @Override
   public String getToolTipText(MouseEvent e) {
      String tooltip = null;
      int selRow = view.treeView.getRowForLocation(e.getX(), e.getY());
      DefaultMutableTreeNode treeNode = (DefaultMutableTreeNode) view.treeView.getTreeNodeForLocation(e.getX(), e.getY());
      if (treeNode == null) {
         return null;
      }
      // The renderer is asked for the component the node would be drawn with, so the link under
      // the pointer can be found without the node being edited.
      BaseTreeRenderer rend = (BaseTreeRenderer) view.treeView.getCellRenderer().getTreeCellRendererComponent(view.treeView, treeNode, false, true,
            (treeNode.isLeaf()), selRow, false);
      if (rend == null) {
         return null;
      }
      Point loc1 = e.getPoint();
      Point loc2 = view.treeView.getRowBounds(selRow).getLocation();
      // The pointer is translated into the editor pane's coordinates by removing the row origin
      // and the editor's horizontal offset. For example, a pointer at x=150 on a row starting at
      // x=40 with offset 20 gives x=90.
      Point cellLoc = new Point(loc1.x - loc2.x - rend.getIndentWidth(), loc1.y - loc2.y);
      EditorPane hlp = rend.getPane();
      if (null != hlp) {
         // A copy of the event aimed at the editor pane with the translated point lets the link
         // lookup run as if the pane itself had been hovered.
         MouseEvent editorE = new MouseEvent(hlp, e.getID(), e.getWhen(), e.getModifiers(), cellLoc.x, cellLoc.y, e.getClickCount(), e.isPopupTrigger(),
               e.getButton());
         String myURLString = view.getLinkHref(hlp, editorE);
         if (myURLString != null) {
            MessageLink msgHyperLink = new MessageLink(myURLString);
            final String openAtStr = "Open";
            final String selectStr = "Select";
            if (msgHyperLink.hasFiles()) {
               File file = msgHyperLink.getFirstFile();
               int line;
               if (msgHyperLink.hasLines()) {
                  line = msgHyperLink.getFirstLine();
               } else {
                  // File links without a line number are described as opening at line 1.
                  line = 1;
               }
               tooltip = openAtStr + " '" + file.getName() + "' at line " + line;
            } else
               if (msgHyperLink.hasAnyType()) {
                  // With several key types, each pass overwrites the tip, so only the last key
                  // type's text is shown.
                  for (String keyType : (ArrayList<String>) msgHyperLink.getTypeKeys()) {
                     ArrayList<Pair> keys = msgHyperLink.getEntries(keyType);
                     String prefix = selectStr + " ";
                     // Tcl-type keys get an execute-command prefix instead of "Select ".
                     if (MetaType.META_TCL.equals(MetaType.forName(keyType))) {
                        prefix = PaResourceKeys.MsgTreePanel_EXECUTE_TCL_COMMAND.getDescription();
                     }
                     StringBuilder sb = new StringBuilder();
                     boolean bFirstKey = true;
                     for (Pair keyVal : keys) {
                        if (!bFirstKey) {
                           sb.append(", ");
                        }
                        bFirstKey = false;
                        sb.append("'").append(keyVal.getFirst()).append("'");
                     }
                     tooltip = prefix + sb.toString();
                  }
               } else
                  if (msgHyperLink.hasDetailedMsg()) {
                     final String msgTxtStr = "Show message details";
                     tooltip = PaResourceKeys.MsgTreePanel_SHOW_MESSAGE_DETAILS.getDescription();
                  } else
                     if (msgHyperLink.hasMsgLimit()) {
                        final String vivadoOptionsStr = "Open Vivado Options Dialog to change settings";
                        tooltip = PaResourceKeys.MsgTreePanel_OPEN_VIVADO_OPTIONS_DIALOG_TO_CHANGE.getDescription();
                     }
         }
      }
      return tooltip;
   }


   /**
    * Override to provide a positioned tool tip for the Message nodes.
    *
    */
   @Override
   public Point getToolTipLocation(MouseEvent e) {
      // No tip location is given where there is no tip text, so Swing falls back to its default
      // placement.
      if (getToolTipText(e) == null) { // no tip
         return null;
      }
      int x = e.getX();
      int y = e.getY();
      // The tip is offset 10 pixels right and down from the pointer so it does not cover the point
      // under the cursor.
      return new Point(x + 10, y + 10);
   }


   /**
    * Ensure the path is visible in the tree, expanding any parents as necessary so the tree item is visible.
    * @param path
    */
   @Override
   public void scrollPathToVisible(TreePath path) {
      if (path != null) {
         makeVisible(path);
         Rectangle bounds = getPathBounds(path);
         if (bounds != null) {
            // Only a 1-pixel-wide strip at the row's left edge is scrolled into view, so a wide
            // row scrolls vertically without jumping horizontally.
            scrollRectToVisible(new Rectangle(bounds.x, bounds.y, 1, bounds.height));
            if (accessibleContext != null) {
               ((JTree.AccessibleJTree) accessibleContext).fireVisibleDataPropertyChange();
            }
         }
      }
   }


   /**
    * Callback to verify that the expanded state of a tree path may be expanded
    * or collapsed. May be overridden to prevent expanding/collapsing based on
    * certain criteria.
    */
   @Override
   protected boolean canSetExpandedState(TreePath path) {
      // In debug-licensed, regression or robot mode a null path is raised as an error; otherwise
      // it is quietly refused below.
      if ((path == null) && (HSystem.isDebugLicensed() || HSystem.isRegressionOrRobotMode())) {
         HSystem.throwException("ERROR path==NULL checking expanded state in Msg View.\n");
      }
      // if path is null, there is no user object so that this check does not make sense
      if (null == path) {
         return false;
      }
      Object userObject = path.getLastPathComponent();
      // In wrap mode, message nodes (MessageHolder) can neither expand nor collapse, so their wrapped
      // layout stays fixed.
      if (view.isWrapping() && (userObject instanceof MessageHolder)) {
         // prevent expanding/collapsing the tree path in wrap-mode
         return false;
      } else { // otherwise, keep standard behavior
         return true;
      }
   }


   @Override
   public void setRowHeight(int rowHeight) {
      super.setRowHeight(rowHeight);
   }


   /**
    * Create the filter field.
    */
   @Override
   protected TreeFilterField2 createFilterField() {
      return new MessageTreeFilterField(this);
   }
}
