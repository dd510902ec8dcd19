/*
 * Banner action that looks up each upgradeable block path from the diagram tree in the window's
 * design source and replaces the design selection with the blocks it finds.
 */
package ui.views.blockdesign;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

import ui.data.model.Block;
import ui.data.model.RsbDiagramTree;
import ui.views.BannerAction;

class SelectUpgradeableAction extends BannerAction {
  @Override
  public boolean isEnabled() {
    return true;
  }

  @Override
  public void actionPerformed(ActionEvent event) {
    // get list of upgradable blocks
    ArrayList<String> upgradeableBlocks = diagramtree.getUpgradeableBlocks();
    ArrayList<Block> blocks = new ArrayList<Block>();

    // loop over the upgradeable blocks and get the Block objects
    for (String blockname : upgradeableBlocks) {
      Block b = window.getDesign().getDesignSource().getBlockByPath(blockname);
      if (blockname != null) {
        blocks.add(b);
      }
    }

    // When no paths are listed, the selection is left unchanged. The action itself is passed as
    // the source of the selection change.
    if (blocks.size() > 0) {
      window.getDesign().getSelection().replaceAll(blocks.iterator(), SelectUpgradeableAction.this);
    }

  }

  final RsbDiagramTree diagramtree;
  final BlockDesignWindow window;

  SelectUpgradeableAction(BlockDesignWindow window, RsbDiagramTree folder) {
    this.window = window;
    this.diagramtree = folder;
  }
}
