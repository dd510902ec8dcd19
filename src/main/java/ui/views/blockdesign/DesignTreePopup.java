/*
 * Movable popup that shows the design hierarchy of a block design window and canvas as a
 * filterable tree. The constructor builds the tree, search panel and toolbar in init and then
 * restores a saved size from preferences. Hiding the popup writes its current size back under the
 * same key, so the size carries over between openings. The tree uses the window's selection model,
 * and the search panel wraps the scroll pane that holds the tree.
 */
package ui.views.blockdesign;

import com.jidesoft.popup.JidePopup;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.SwingConstants;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import ui.data.SelectionModel;
import ui.data.model.Component3;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.frmwork.Preferences;
import ui.resource.ResourceStrings2;
import ui.utils.Strings;
import ui.utils.ToolBar;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.tree.FilterTree;
import ui.views.ViewType;

public class DesignTreePopup extends JidePopup {
 
  public DesignTreePopup(BlockDesignWindow window_in, BlockCanvas canvas_in) {
    window = window_in;
    canvas = canvas_in;

    setMovable(true);
    setBackToOriginalInsets( new Insets( 0, 0, 0, 0 ));
    init();

    Preferences prefs = Preferences.getInstance();
    // The preference holds width and height separated by a space. The size is applied only when
    // there are exactly two tokens and both parse as integers; the empty catch ignores a bad
    // number and keeps the default size.
    ArrayList tokens = Strings.tokenizeString(prefs.getPreference("RSB_DESIGN_TREE_IN_POPUP_SIZE", "285 150"), " ");
    if (tokens.size() == 2) {
      try {
        int w = Integer.parseInt((String)tokens.get(0));
        int h = Integer.parseInt((String)tokens.get(1));
        // Both sides must lie strictly between 50 and 2000, so "285 150" is applied while "40 150"
        // or "2500 300" are skipped.
        if ((w > 50) && (h > 50) && (w < 2000) && (h < 2000)) {
          setPreferredSize( new Dimension( w, h));
        }
      } catch (NumberFormatException nfe) { }
    }
  }

  private void init() {
    setBorder(SwingUtils.createEmptyBorder());
    setLayout(new BorderLayout( 2,2));
 
	// Root the tree at the block design itself, or at the parent of a non-root block
	Component3 block = canvas.getBlock();
    if (block.isRoot()) {
      rootNode = new DefaultMutableTreeNode(window.getBlockDesign());
    }
    else {
      rootNode = new DefaultMutableTreeNode(block.getParent());
    }

    // Build a tree for that blockDesign
    window.getBlockDesign().addChildNodes(block, rootNode);

    treeModel = new DefaultTreeModel( rootNode);

	String title = "Design Hierarchy Tree";
    tree = new HierarchyTree(this, treeModel, ResourceStrings2.SystemTreePopup_DESIGN_HIERARCHY_TREE);
    m_selection = window.getSelection();

    // The scroll pane must exist before the searchable panel is built, because the panel adds the
    // popup's scroll pane in its constructor. The toolbar is created after that because it needs
    // the panel.
    scrollPane = new HScrollPane( tree);
 	scrollPane.setMinimumSize( new Dimension(100,100));
	searchablePanel = new HierarchySearchablePanel(this, ResourceStrings2.SystemTreePopup_DESIGN_HIERARCHY_TREE);
	createToolbar();

    this.setFocusable( true);
    this.setDefaultFocusComponent(this);
    this.addFocusListener(new PopupFocusListener(this));
    this.add( searchablePanel, BorderLayout.CENTER);
    tree.setupSelection( m_selection, this);
    tree.getSelectionModel().setSelectionMode(javax.swing.tree.TreeSelectionModel.CONTIGUOUS_TREE_SELECTION);
    tree.setCellRenderer(new AddressTreeCellRenderer( window ));
  	tree.setLargeModel(true);
  }

  private void createToolbar() {
	m_toolBar = new ToolBar( ViewType.SYSTEMTREE, window );
	m_toolBar.setOrientation( SwingConstants.HORIZONTAL );
    AbstractSearchablePanel.createSearchButton(searchablePanel, m_toolBar, this, "_system_hierarchy");
  }

  /**
   * Turns off auto-fit on the canvas and remembers the popup size before hiding it.
   */
  @Override
  public void hidePopupImmediately(boolean animated) {
    canvas.setAutoFitEnabled(false);

    Dimension d = getSize();
    // Only sizes above 50 in both directions are saved, which matches the lower bound used on
    // restore. There is no upper bound here, so a width or height of 2000 or more is saved but
    // ignored on the next restore.
    if ((d.width > 50) && (d.height > 50)) {
      Preferences prefs = Preferences.getInstance();
      prefs.setPreference("RSB_DESIGN_TREE_IN_POPUP_SIZE", d.width + " " + d.height);
    }

    super.hidePopupImmediately(animated);
  }

  private DefaultTreeModel treeModel;
  private DefaultMutableTreeNode rootNode;
  private BlockCanvas canvas;
  ToolBar m_toolBar;
  FilterTree tree;
  HScrollPane scrollPane;
  private BlockDesignWindow window;
  private SelectionModel m_selection;
  AbstractSearchablePanel searchablePanel;
}
