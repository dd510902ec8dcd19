/*
 * Handles drag-and-drop in the GUI customization tree: moving controls between groups and pages,
 * adding user parameters to a group, and removing parameters by dropping them on the parameter
 * area. canImport inspects the selection cursor and the drop location, rejects illegal drops, and
 * records its verdict in dropAction and dropPath. importData calls canImport again, then branches
 * on that recorded action and issues the matching ProjectCommands call against the model taken
 * from the view. After a move, the moved controls are reselected on a later turn of the event
 * queue.
 */
package ui.views.componentedit;

import java.util.Iterator;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.TransferHandler;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import ui.customizerjni.ElementType;
import ui.customizerjni.GuiElement;
import ui.customizerjni.GuiItemType;
import ui.customizerjni.GuiParam;
import ui.customizerjni.StringPair;
import ui.customizerjni.StringPairVector;
import ui.data.SelectionModel;
import ui.data.coregen.IPComponentDefinition;
import ui.data.coregen.ProjectCommands;
import ui.data.coregen.UserParameter;
import ui.utils.HSystem;
import ui.utils.swing.tree.FilterTree;
import ui.utils.swing.tree.TreePathTransferHandler;
import ui.views.compatibility.GuiCustomizationTreePanel;

public class ComponentTransferHandler extends TreePathTransferHandler
{

    private final FilterTree tree;
    SelectionModel m_selection;
    GuiCustomizationTreePanel view;
    /**
     * Set by canImport as a side effect and read by importData; together with dropPath this is the
     * only state passed between the two calls.
     */
    private DropAction dropAction;
    private TreePath dropPath;

    public ComponentTransferHandler(GuiCustomizationTreePanel view)
    {
        this.view = view;
        tree = view.getTree();
        m_selection = view.getSelection();
        dropAction = DropAction.NO_ACTION;
    }

    @Override
    public boolean canImport(TransferHandler.TransferSupport support)
    {
        // Only drops are handled, none while a long task runs, and only when the cursor is a
        // GuiElement or a UserParameter; anything else returns false.
        if (!HSystem.isLongTaskRunning() && support.isDrop() && (m_selection.getCursor() instanceof GuiElement || m_selection.getCursor() instanceof UserParameter)) {
            if (m_selection.getCursor() instanceof UserParameter) {
                // A dragged user parameter is accepted on any drop location without further
                // checks; importData later rejects targets that are not GuiElements.
                dropAction = DropAction.ADD_PARAMETER;
                dropPath = ((JTree.DropLocation)support.getDropLocation()).getPath();
                return true;
            }

            Vector controls = view.getSelectedControls();
            // With several controls selected, all must share one parent before a move is allowed.
            if (controls != null && controls.size() > 1) {
                if (!view.allShareSameParent(controls)) {
                    return false;
                }
            }

            GuiElement cursor = (GuiElement)m_selection.getCursor();

            // IP views, board pages, tables, and children of tables or board pages cannot be
            // dragged at all.
            if (cursor.getType() == GuiItemType.HACGC_IP_VIEW) return false;

            if (cursor.getElementType() == ElementType.HACGCGUI_PAGE
                && cursor.isBoardPage()) return false;

            if (cursor.getElementType() == ElementType.HACGCGUI_TABLE) return false;

            if (cursor.getParent() != null && (cursor.getParent().getElementType() == ElementType.HACGCGUI_TABLE
                || cursor.getParent().isBoardPage())) return false;

            support.setShowDropLocation(true);
            if (!support.isDataFlavorSupported(pathFlavor) && !support.isDataFlavorSupported(pathArrayFlavor)) {
                return false;
            }

            if (tree.getSelectionPath() == null) {
                return false;
            }
            // Do not allow dropping onto one of the selected rows
            TreePath dest = ((JTree.DropLocation)support.getDropLocation()).getPath();
            JTree targetTree = (JTree)support.getComponent();

            int targetIndex = targetTree.getRowForPath(dest);

            for (int row : targetTree.getSelectionRows()) {
                if (row == targetIndex) {
                    return false;
                }
            }

            dropPath = dest;

            if (dropPath == null) {
                return false;
            }
            // Cleared before the target is classified, so every true result below comes with the
            // action that branch sets.
            dropAction = DropAction.NO_ACTION;

            DefaultMutableTreeNode targetNode =
                (DefaultMutableTreeNode)dest.getLastPathComponent();

            if (targetNode.getUserObject() instanceof GuiElement) {
                GuiElement targetElem = (GuiElement)targetNode.getUserObject();

                GuiElement no = (GuiElement)m_selection.getCursor();
                // The control whose display name equals the component name key may only be dropped
                // onto the IP view.
                if (no.getDisplayName().equals(view.getComponentNameKey())
                    && targetElem.getType() != GuiItemType.HACGC_IP_VIEW) {
                    return false;
                }

                // A control cannot be dropped into one of its own descendants
                assert controls != null;
                for (Object control1 : controls) {
                    GuiElement control = (GuiElement)control1;
                    GuiElement targetParent = targetElem.getParent();
                    // The walk starts at the target's parent and compares names, not identities;
                    // dropping onto a selected control itself is already caught by the
                    // selected-row check above.
                    while (targetParent != null) {
                        if (targetParent.getName().equals(control.getName())) {
                            return false;
                        }
                        targetParent = targetParent.getParent();
                    }
                }

                dropAction = DropAction.MOVE_ACTION;
                // A move is accepted only when the drop lands in this handler's own tree.
                return (support.getComponent().equals(tree));
            } else if (((targetNode.getUserObject() instanceof UserParameter) || (targetNode.equals(view.getHiddenParamsNode()))) && !((GuiElement)m_selection.getCursor()).getDisplayName().equals(view.getComponentNameKey())) {
                dropAction = DropAction.REMOVE_PARAMETER;
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public int getSourceActions(JComponent c)
    {
        // Only move is offered as a source action, so copy or link drags are not started from this
        // tree.
        return MOVE;
    }

    @Override
    public boolean importData(TransferHandler.TransferSupport support)
    {
        IPComponentDefinition no = view.getModel();

        // Re-running canImport refreshes dropAction and dropPath for this exact drop before they
        // are used.
        if (!canImport(support)) {
            return false;
        }
        if (dropAction == DropAction.NO_ACTION) {
            return false;
        }

        if (dropAction == DropAction.REMOVE_PARAMETER) {

            // Only selected GuiParam entries are removed; other selected controls are skipped, and
            // the result is true even if none matched.
            Vector controlsToRemove = view.getSelectedControls();

            for (GuiElement element : (Vector<GuiElement>)controlsToRemove) {
                if (element instanceof GuiParam) {
                    ProjectCommands.removeParameter(element, no, true);
                }
            }
            return true;
        }

        DefaultMutableTreeNode node = (DefaultMutableTreeNode)dropPath.getLastPathComponent();
        if (!(node.getUserObject() instanceof GuiElement)) {
            return false;
        }
        GuiElement target = (GuiElement)node.getUserObject();

        if (dropAction == DropAction.ADD_PARAMETER) {

            Vector vector = view.getSelectedParameters();
            // Dropping onto a text or parameter leaf adds the parameters to that leaf's parent
            // instead.
            if (target.getType() == GuiItemType.HACGC_GUI_TEXT || target.getType() == GuiItemType.HACGC_GUI_PARAM) {
                target = target.getParent();
            }

            for (Object aVector : vector) {
                UserParameter userParam = (UserParameter)aVector;
                // Each parameter gets its own change list, which sets its display_name attribute
                // to the parameter's display name.
                StringPairVector changeList = new StringPairVector();
                StringPair pair = new StringPair();
                pair.setFirst(GuiAttribute.DISPLAYNAME.getValue());
                pair.setSecond(userParam.getDisplayName());
                changeList.add(pair);
                ProjectCommands.addParameter(userParam.getName(), target, no, changeList);
            }
            return true;
        }

        // -1 marks a drop onto a container; a text or parameter target supplies its own index
        // within its parent.
        int targetIndex = -1;
        if (target.getType() == GuiItemType.HACGC_GUI_TEXT || target.getType() == GuiItemType.HACGC_GUI_PARAM) {
            targetIndex = target.getParent().getChildIndex(target);
        }

        Vector controls = view.getSelectedControls();

        if (controls.size() == 1) {
            GuiElement selectedNode = (GuiElement)controls.elementAt(0);
            // A single control dropped on a container goes to index 0; dropped on a leaf it takes
            // the leaf's index.
            ProjectCommands.moveControl(selectedNode, target, targetIndex == -1 ? 0 : targetIndex, no, true);
        } else {
            for (Iterator iterator = controls.iterator(); iterator.hasNext(); ) {
                GuiElement selectedNode = (GuiElement)iterator.next();

                // Shift the insertion index when the node currently sits after it
                if (selectedNode.getParent().getChildIndex(selectedNode) > targetIndex) {
                    targetIndex++;
                }

                // Only the last move passes the trailing true flag, as the single-control call
                // does.
                if (iterator.hasNext()) {
                    ProjectCommands.moveControl(selectedNode, target, targetIndex, no);
                } else {
                    ProjectCommands.moveControl(selectedNode, target, targetIndex, no, true);
                }
                // The next insertion is computed from where this node ended up. Example: dropping
                // on a group starts at -1; a node at index 3 exceeds it, so it moves to 0, and the
                // next node's index is then compared with that node's new index.
                targetIndex = selectedNode.getParent().getChildIndex(selectedNode);
            }
        }

        /*
         * Reselect the moved controls
         */
        SwingUtilities.invokeLater(() -> {
            // Deferred with invokeLater so it runs after the drop handling finishes on the event
            // thread; paths are looked up from the same controls vector used for the moves.
            TreePath[] paths = new TreePath[controls.size()];
            int count = 0;
            for (Object control : controls) {
                TreePath path = view.getTreePath((GuiElement)control);
                paths[count++] = path;
            }
            if (paths.length != 0) {
                view.getTree().getSelectionModel().setSelectionPaths(paths);
            }
        });
        return true;
    }
}
