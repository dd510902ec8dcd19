/*
 * Expands or collapses hierarchical blocks on the active block canvas of a block design window,
 * either all of them or only the selected ones, as chosen by two constructor flags. run dispatches
 * to one of four canvas operations. canRun checks whether that same operation has at least one
 * block to act on, so the command is runnable only when a candidate block exists. Both methods do
 * nothing, or return false, when the workspace's active view is not a BlockCanvas.
 */
package ui.views.commands;

import java.util.Iterator;

import ui.data.RsbObjectType;
import ui.data.model.Component3;
import ui.data.model.HierBlock;
import ui.views.BaseView;
import ui.views.commands.base.ViewCommand;
import ui.views.blockdesign.BlockCanvas;
import ui.views.blockdesign.BlockDesignWindow;

public class ExpandCollapseRsbBlockCommand extends ViewCommand {
  private BlockDesignWindow tab;
  private boolean expand;
  private boolean all;
  
  public ExpandCollapseRsbBlockCommand(BlockDesignWindow view, boolean expandBlocks, boolean allBlocks) {
    super(view);
    tab=view;
    expand=expandBlocks;
    all=allBlocks;
  }
  
  @Override
  protected void run() {
    // The flags map as follows: expand and all call expandAll, expand alone calls expandSelected,
    // all alone calls collapseAll, and neither calls collapseSelectedHier.
    final BaseView activeView=tab.getBlockWorkspace().getActiveView();
    if (!(activeView instanceof BlockCanvas)) {
      return;
    }
    final BlockCanvas canvas=(BlockCanvas)activeView;
    if (expand) {
      if (all) {
        canvas.expandAll();
      }
      else {
        canvas.expandSelected();
      }
    }
    else {
      if (all) {
        canvas.collapseAll();
      }
      else {
        canvas.collapseSelectedHier();
      }
    }
  }
  
  @Override
  protected boolean canRun() {
    // Only the flag for the branch taken is ever set. Each loop returns true as soon as it finds
    // one qualifying block and false when its iterator runs out, so an empty design or an empty
    // selection makes the command not runnable.
    boolean hasExpandedSelection=false;
    boolean hasCollapsedSelection=false;
    boolean hasExpandedChild=false;
    boolean hasCollapsedChild=false;
    final BaseView activeView=tab.getBlockWorkspace().getActiveView();
    if (!(activeView instanceof BlockCanvas)) {
      return false;
    }
    final BlockCanvas canvas=(BlockCanvas)activeView;
    final Component3 component=canvas.getBlock();
    if (expand) {
      if (all) {
        // Expand-all: a non-empty child whose block is not yet unfolded on the canvas counts as
        // still collapsed.
        final Iterator childIter=component.getFlatBlocks(false).iterator();
        do {
          if (!childIter.hasNext()) {
            return false;
          }
          final Component3 childComponent=(Component3)childIter.next();
          if (!childComponent.isEmpty() && !canvas.isUnfolded(childComponent.getHierBlock())) {
            hasCollapsedChild=true;
          }
        } while (!hasCollapsedChild);
        return true;
      }
      final Iterator expandSelIter=tab.getSelection().findObjects(RsbObjectType.RSB_HIERBLOCK).iterator();
      do {
        if (!expandSelIter.hasNext()) {
          return false;
        }
        final HierBlock block=(HierBlock)expandSelIter.next();
        // Expand-selected needs a selected block that is expandable, whose design has content, and
        // that is not yet unfolded.
        if (canvas.isExpandable(canvas.findOwner(block)) && !block.getDesign().isEmpty()
            && !canvas.isUnfolded(block)) {
          hasCollapsedSelection=true;
        }
      } while (!hasCollapsedSelection);
      return true;
    }
    if (all) {
      // Collapse-all scans only the root's items that are hierarchical blocks; a block that is
      // expandable and already unfolded counts as expanded.
      final Iterator itemIter=canvas.getBlock().getBlocks().iterator();
      do {
        if (!itemIter.hasNext()) {
          return false;
        }
        final Object item=itemIter.next();
        if (item instanceof HierBlock) {
          final HierBlock hierBlock=(HierBlock)item;
          
          if (canvas.isExpandable(canvas.findOwner(hierBlock)) && canvas.isUnfolded(hierBlock)) {
            hasExpandedChild=true;
          }
        }
      } while (!hasExpandedChild);
      return true;
    }
    // Collapse-selected applies the same test as collapse-all, an expandable owner and an unfolded
    // block, but over the selected hierarchical blocks rather than the root's items; unlike
    // expand-selected, it does not check the design's content.
    final Iterator collapseSelIter=tab.getSelection().findObjects(RsbObjectType.RSB_HIERBLOCK).iterator();
    do {
      if (!collapseSelIter.hasNext()) {
        return false;
      }
      final HierBlock block=(HierBlock)collapseSelIter.next();
      if (canvas.isExpandable(canvas.findOwner(block)) && canvas.isUnfolded(block)) {
        hasExpandedSelection=true;
      }
    } while (!hasExpandedSelection);
    return true;
  }
  
  @Override
  public String getHandlerName() {
    return "ExpandCollapseRSBBlock";
  }
}
