package ui.sdc;

import java.awt.event.MouseEvent;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import ui.data.ObjectType;
import ui.data.Selectable;
import ui.data.timing.sdc.Constraint;
import ui.data.timing.sdc.ConstrCategory;
import ui.data.timing.sdc.SdcCommand;
import ui.frmwork.resource.HResource;
import ui.utils.swing.tree.FilterTree;
import ui.utils.swing.tree.TreeCellRendererBase;
import ui.views.ViewContext2;
import ui.views.xdc.ConstraintsEditor;

/**
   * A base class for constraint trees, which allows to get the items and commands from the tree.
   */
  public abstract class BaseRunTree extends FilterTree {

    // Members
    protected ViewContext2 window;
    /**
     * Kept alongside the JTree's own model so getTreeModelWrapper can unwrap the exact model that
     * was set.
     */
    protected TreeModel treeModel;

    /**
     * Constructor
     *
     * @param window View context
     * @param resource Resource
     */
    public BaseRunTree(ViewContext2 window, HResource resource) {
      // The model is null at super() time and set below because createTreeModel needs the window
      // assigned first.
      super((TreeModel)null, resource);
      this.window = window;
      setModel(createTreeModel());
      getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
      setCellRenderer(createCellRenderer());
      addMouseHandler();
      setShowsRootHandles(true);
      setRootVisible(false);
    }

    /**
     * @return Associated window
     */
    public ViewContext2 getWindow() { return window; }

    /**
     * @return TreeModel
     */
    public TreeModel getTreeModel() { return treeModel; }

    @Override
    public void setModel(TreeModel model) {
        // Stored before calling super so the field matches whatever model the tree reports.
        this.treeModel = model;
        super.setModel(treeModel);
    }

    /**
     * Creates the tree model
     */
    protected abstract DefaultTreeModel createTreeModel();

    /**
     * Creates the cell renderer
     */
    protected abstract TreeCellRendererBase createCellRenderer();

    /**
     * @return The selectable associated to a given node
     */
    public abstract Selectable getSelectable2(DefaultMutableTreeNode node);

    /**
     * @return The item associated to a given node
     */
    public abstract ConstrCategory getItem(DefaultMutableTreeNode node);

    /**
     * @return The constraint associated to a given node
     */
    public abstract Constraint getNodeItem(DefaultMutableTreeNode node);

    /**
     * @return The tree node, for the given item
     */
    public abstract DefaultMutableTreeNode getTreeNode2(ConstrCategory run);

    /**
     * @return The root command
     */
    public abstract SdcCommand getRootItem();

    /**
     * @return The command for the given item
     */
    public abstract SdcCommand getParentItem(ConstrCategory run);

    /**
     * @return Index of a given item
     */
    public abstract int getIndexOf(ConstrCategory run);

    /**
     * @return The command for the currently selected tree node
     */
    public SdcCommand getSelectedItem() {
        TreeSelectionModel selModel = getSelectionModel();
        // A missing selection model is treated the same as no selection.
        TreePath selection = (selModel != null) ? selModel.getSelectionPath() : null;
        if (selection != null) {
            DefaultMutableTreeNode node = (DefaultMutableTreeNode) selection.getLastPathComponent();
            ConstrCategory item = getItem(node);
            // Returns the command for the selected node's item, not the item itself.
            return getParentItem(item);
        }
        return null;
    }

    /**
     * Selects the tree node for the given command
     */
    public void setSelectedItem(SdcCommand item) {
        // Compared by identity; reselecting the same command leaves the current selection alone.
        if (getSelectedItem() == item)
            return;

        TreeSelectionModel selModel = getSelectionModel();
        if (selModel != null) {
            DefaultMutableTreeNode node = getTreeNode2(item);
            // Commands without a node in this tree leave the selection unchanged.
            if (node != null)
                selModel.setSelectionPath(new TreePath(node.getPath()));
        }
    }

    /**
     * Shows the popup menu; does nothing by default.
     */
    protected void showPopup(MouseEvent e) {
    }

    /**
     * When the mouse gets pressed
     */
    protected void onPress(MouseEvent e) {}

    /**
     * When the mouse gets double-clicked on an XDC commands node:
     * passes the node's command, if any, to the constraints editor.
     */
    protected void onDoubleClick(MouseEvent e) {
        DefaultMutableTreeNode node = (DefaultMutableTreeNode) getTreeNode(e);
        Selectable selectable = getSelectable2(node);
        if (selectable == null)
            return;

        // Only XDC command nodes respond to a double-click; other kinds are ignored.
        if (selectable.getKind() == ObjectType.XDC_COMMANDS) {
            SdcCommand command = null;
            ConstrCategory item = getItem(node);
            // The command is passed only for hidden items; otherwise the editor receives null.
            if (item != null && item.isHidden())
                command = (SdcCommand) item;

            ConstraintsEditor.runTimingCommand(window, command);
            return;
        }
    }

    /** Add mouse handler for popup menu and adjusts selection/focus based on click. */
    protected void addMouseHandler() {
        // One adapter handles popups, presses and double-clicks for this tree.
        addMouseListener(new RunTreeMouseAdapter(this));
    }

    @Override
    public void setModel(Object model) {
      setModel((TreeModel)model);
    }

  }
