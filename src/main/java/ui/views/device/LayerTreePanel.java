/*
 * Searchable panel that shows a layer check tree, optionally inside a scroll pane, and registers
 * itself with the options view's search button. Expand, collapse, repaint and filtering all go to
 * the owner's layerTree. On construction it expands the Layers/Design and Layers/Device paths.
 */
package ui.views.device;

import ui.dlg.common.Filterable;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.resource.ResourceStrings;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.options.CheckTree;

class LayerTreePanel extends AbstractSearchablePanel {

  LayerTreePanel(DeviceOptionsView view, CheckTree tree, boolean scrollable) {
    super(ResourceStrings.DeviceOptionsView_LAYER_TREE);
    owner = view;
    if (scrollable){
      add(new HScrollPane(tree, false, false));
    } else {
      add(tree);
    }
    // The owner must already be set here, because the search button is taken from it.
    AbstractSearchablePanel.registerSearchPanel(owner.getSearchButton(), this);
    // default the expanded nodes
    expandDefaultLayers();
  }

  @Override
  public Filterable getFilterable() {
    // Filtering uses the owner's layerTree field, not the tree argument given to the constructor.
    return owner.layerTree;
  }

  public void expandAll(){
     owner.layerTree.expandAll();
  }

  public void collapseAll(){
     owner.layerTree.collapseAll();
  }

  /** Shows the check boxes as the nodes now stand, after rows were checked in bulk. */
  public void syncCheckStates(){
     owner.layerTree.treeDidChange();
  }

  /**
   * Each path is resolved by child names from the model root, so the root must be a DeviceTreeNode
   * for the cast to succeed.
   */
  public void expandDefaultLayers(){
    // expands the design and device layers
    owner.layerTree.expandPath(
        owner.layerTree.getTreePathFromNames(
            (DeviceTreeNode)owner.layerTree.getModel().getRoot(),
            new String[]{"Layers", "Design"}));
    owner.layerTree.expandPath(
        owner.layerTree.getTreePathFromNames(
            (DeviceTreeNode)owner.layerTree.getModel().getRoot(),
            new String[]{"Layers", "Device"}));

  }

  final DeviceOptionsView owner;

  }
