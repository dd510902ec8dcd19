/*
 * Provides the options dialog for the hierarchy view, whose tri-state tree of instance types
 * decides which instances count as visible. The constructor builds one of two layouts, depending
 * on the look and feel, and then snapshots the tree's checked and cleared paths. restoreState
 * replays that snapshot, and reset checks the root. The geometry code calls isVisible for each
 * instance.
 */
package ui.views.hierarchy2;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import ui.data.HierInstance;
import ui.data.Netlist;
import ui.data.ahier.PrimGroupNode;
import ui.dlg.common.GridPanel;
import ui.frmwork.resource.HResource;
import ui.resource.PaResourceKeys;
import ui.utils.ToolBar;
import ui.utils.TriState;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.border.ScaledEmptyBorder;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.options.DialogOwner2;
import ui.utils.swing.options.OptionsDialog;
import ui.utils.swing.options.SearchableContentPanel;
import ui.utils.swing.panel.collapsible.ResourceTitledPanel;
import ui.utils.swing.tabs.TabbedPane;
import ui.views.ViewContext2;

public class TreeStateManager extends OptionsDialog {
  private static final String OPTIONS_TITLE = "Options";

  final Netlist netlist;
  RootedTreeView tree;
  Runnable changeListener;
  /**
   * Read by isVisible as TreePath values whose last node may hold a PrimGroupNode.
   */
  Collection filters;
  /**
   * Snapshot from saveState: first holds the paths in the True state, and second holds those in
   * the False state.
   */
  private CollectionPair state;

  public TreeStateManager(DialogOwner2 owner, ViewContext2 viewContext) {
    super(owner, viewContext, OPTIONS_TITLE);
    this.netlist = viewContext.getNetlist();
    init();
    setPreferredSize(SwingUtils.scaleSize(280, 150));
  }

  // Adds a check box for the action to the "General" tab
  public void addToolbarAction(Action action) {
    // Requires the tree to sit inside a TabbedPane that has a General tab. The check box goes in
    // column 0 at the next free row, counted from the panel's current components.
    TabbedPane tabs = (TabbedPane) SwingUtilities.getAncestorOfClass(TabbedPane.class, tree);
    assert tabs != null;
    Component tab = tabs.getComponentAt(tabs.indexOfTab("General"));
    assert tab instanceof GridPanel;
    GridPanel panel = (GridPanel) tab;
    int rowCount = panel.getComponentCount();
    HResource rd = (HResource) action.getValue("HResourceKey");
    panel.addComponent(0, rowCount, new ResourceCheckBox(action, rd), true);
  }


  private void init() {
    if (HLookAndFeel.isSyntheticaLNF()) {
      ToolBar toolbar = createToolBar();
      tree = new RootedTreeView(this, PaResourceKeys.InstanceTreeOptions_INSTANCE_TYPES);
      SearchableContentPanel searchable = new SearchableContentPanel(this, tree);
      searchable.add(toolbar, BorderLayout.NORTH);
      JPanel node = new JPanel(new BorderLayout());
      node.add(searchable);
      // A Swing component has only one parent, so this add moves the toolbar out of searchable to
      // the top of node.
      node.add(toolbar, BorderLayout.NORTH);

      AbstractButton p = toolbar.getButton("collapse_all");

      ResetTreeAction resetTreeAction = new ResetTreeAction(this);
      // Copying properties first lets the collapse-all button keep the existing action's
      // properties while running ResetTreeAction instead.
      SwingUtils.copyActionProperties(p.getAction(), resetTreeAction);
      p.setAction(resetTreeAction);

      toolbar.getFirstBar().addExpansion();

      toolbar.getFirstBar().add(createButtonPanel(false));
      setContent(node);
    } else {
      JPanel panel = new JPanel(new BorderLayout());

      ResourceTitledPanel stp = new ResourceTitledPanel(OPTIONS_TITLE);
      stp.setBorder(new ScaledEmptyBorder(0,0,-10,0));
      JPanel p2 = new JPanel(new FlowLayout(FlowLayout.RIGHT, 5, 0));
      p2.setOpaque(false);
      p2.add(createDefaultCloseButton());

      String title = "Instance Types";

      tree = new RootedTreeView(this, PaResourceKeys.InstanceTreeOptions_INSTANCE_TYPES);
      JScrollPane treeScroll = new JScrollPane(tree);

      stp.setRightDecoration(p2);

      panel.add(stp, BorderLayout.NORTH);
      ToolBar toolBar = new ToolBar("HierarchyOptions", null, viewContext);
      toolBar.createCollapseAllButton(tree, treeScroll, new NestedNodeFilter(this));
      toolBar.createExpandAllButton(tree);
      toolBar.refreshSeparators();

      panel.add(toolBar, BorderLayout.SOUTH);

      setLayout(new BorderLayout());
      add(panel, BorderLayout.NORTH);
      add(treeScroll, BorderLayout.CENTER);
    }

    // Taken after the tree is built, so restoreState has a snapshot even if no later save happens.
    saveState();
  }

  public boolean isVisible(HierInstance row) {
    // A selected root shows every instance. Otherwise an instance is visible only if some filter
    // path ends at a PrimGroupNode that matches it, so an empty filter set hides all of them.
    if (tree.isRootSelected()) return true;

    Collection paths = filters;
    Iterator pathIter = paths.iterator();
    while (pathIter.hasNext()) {
      TreePath path = (TreePath) pathIter.next();
      DefaultMutableTreeNode aNode = (DefaultMutableTreeNode) path.getLastPathComponent();
      Object obj = aNode.getUserObject();

      if (obj instanceof PrimGroupNode) {
        if (((PrimGroupNode) obj).matches(row)) return true;
      }
    }

    return false;
  }

  public void setChangeListener(Runnable r) {
    changeListener = r;
  }


  public void saveState() {
    Collection setPaths = tree.getPaths(TriState.True);
    Collection clearedPaths = tree.getPaths(TriState.False);
    state = new CollectionPair(setPaths, clearedPaths);
  }

  public void restoreState() {
    // Adjusting stays on while paths are replayed and is turned off only at the end. True paths go
    // first, then False ones, and paths in neither set are left as they are.
    tree.setAdjusting(true);

    Iterator setIter = state.first.iterator();
    while (setIter.hasNext()) {
      TreePath setPath = (TreePath) setIter.next();
      tree.setTriState(setPath, TriState.True);
    }
    Iterator clearedIter = state.second.iterator();
    while (clearedIter.hasNext()) {
      TreePath clearedPath = (TreePath) clearedIter.next();
      tree.setTriState(clearedPath, TriState.False);
    }
    // Re-snapshots, so the stored pair matches the tree after the replay.
    saveState();

    tree.setAdjusting(false);
  }

  @Override
  protected void reset() {
    TreePath path = new TreePath(tree.getModel().getRoot());
    // Reset puts the whole tree, starting from its root, into the True state.
    tree.setState(path, TriState.True);
  }

  public void cleanup() {
    // An empty model with a null root detaches the tree from its current nodes.
    tree.setModel(new DefaultTreeModel(null));
  }

  public void refresh() {
    tree.repaint();
  }
}
