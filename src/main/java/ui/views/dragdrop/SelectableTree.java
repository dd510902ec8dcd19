/*
 * Filter tree tied to a HierarchyView. It maps selectables to rows through the view's hierarchy
 * model and keeps expandable group nodes with no loaded children collapsed. It takes its filter
 * field and selection model from this package's TreeFilterFactory and TreeSelection. While a mouse
 * press or release is handled, the view's inExpandControl flag tells whether the event hit an
 * expand control.
 */
package ui.views.dragdrop;

import java.awt.Graphics;
import java.awt.event.MouseEvent;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import ui.data.Selectable;
import ui.frmwork.resource.HResource;
import ui.utils.swing.tree.BasicTreeUIBase;
import ui.utils.swing.tree.FilterTree;
import ui.utils.swing.tree.TreeFilterField2;
import ui.views.hierarchy.nodes.DesignGroupNode;

class SelectableTree extends FilterTree {

    final HierarchyView owner;

    SelectableTree(HierarchyView owner, TreeModel tm, HResource res) {
        super(tm, res);
        this.owner = owner;
    }

    public int getRowForObject(Selectable o) {
        if (owner.hierarchyModel != null) {
            // Only the first node found for the selectable is used; its root path becomes a row,
            // so a node under a collapsed ancestor also gives -1, because JTree returns -1 for
            // paths that are not visible.
            DefaultMutableTreeNode dmtn = owner.hierarchyModel.getFirstNodeFor(o);
            if (dmtn != null) {
                TreeNode[] pathToRoot = dmtn.getPath();
                int re = getRowForPath(new TreePath(pathToRoot));
                return re;
            } else {
                return -1;
            }
        } else {
            // Root == null!
            return -1;
        }
    }

    protected boolean canSetExpandedState(TreePath tp) {
        Object tn = tp.getLastPathComponent();
        // Expandable group nodes whose children are not loaded yet are not expanded
        if ((tn instanceof DesignGroupNode) && ((DesignGroupNode) tn).isExpandable()
                && ((DesignGroupNode) tn).getChildCount() == 0) {
            return false;
        }
        return super.canSetExpandedState(tp);
    }

    public void paintComponent(Graphics g) {
        super.paintComponent(g);
    }

    public boolean needToolTip(TreePath tp) {
        return super.needToolTip(tp);
    }

    protected TreeFilterField2 createFilterField() {
        return new TreeFilterFactory(this);
    }

    /**
     * Installs a {@link TreeSelection} that keeps the view's selection in sync.
     */
    public void setupSelectionModel() {
        setSelectionModel(new TreeSelection(owner, this));
    }

    protected void processMouseEvent(MouseEvent e) {
        // The cast below assumes BasicTreeUIBase; the instanceof test guards both presses and
        // releases.
        if ((e.getID() == MouseEvent.MOUSE_PRESSED
                || e.getID() == MouseEvent.MOUSE_RELEASED) && getUI() instanceof BasicTreeUIBase) {
            BasicTreeUIBase bui = (BasicTreeUIBase) getUI();
            owner.inExpandControl = bui.isLocationInExpandControl(
                    getClosestPathForLocation(e.getX(), e.getY()), e.getX(), e.getY());
        }
        super.processMouseEvent(e);
        // The flag is reset right after default handling, so listeners reached through super see
        // it set only during that press or release.
        owner.inExpandControl = false;
    }

}
