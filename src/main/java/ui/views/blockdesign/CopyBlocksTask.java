/*
 * Copies the canvas's copy source and then any selected blocks under a parent block, and on
 * success positions the copies. runTask issues at most two copy commands. endTask first detaches
 * the given listener. It then treats newItems as the copies in creation order, with the copy of
 * the copy source first. endTask closes a command group it never opens, so one must already be
 * open when the task ends.
 */
package ui.views.blockdesign;

import java.awt.Point;
import java.util.ArrayList;
import java.util.Collections;

import ui.CommandsProcessor;
import ui.cmd.DesignCommands2;
import ui.data.Selectable;
import ui.data.common.TaskStatus;
import ui.data.model.Block;
import ui.data.model.HierBlock;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.Task;
import ui.frmwork.event.HTclEventListener;
import ui.utils.collection.couples.Triplet;

class CopyBlocksTask implements Task {
    final BlockCanvas view;
    final HierBlock parentNode;
    final int offsetX;
    final int offsetY;
    final ArrayList selectedBlocks;
    final HTclEventListener eventListener;
    /**
     * Filled outside this class while the commands run. endTask removes its first element.
     */
    final ArrayList newItems;
    final Point location;
    final String entryName;
    /**
     * Holds one Triplet of x, y and z offsets per selected block, read at the same index as that
     * block.
     */
    final ArrayList offsets;

    CopyBlocksTask(BlockCanvas view2, HierBlock parentNode, ArrayList selectedBlocks, HTclEventListener iconsListener, ArrayList newItems, String entryName, Point location,
            int offsetX,
            int offsetY, ArrayList offsets) {
        this.view = view2;
        this.parentNode = parentNode;
        this.selectedBlocks = selectedBlocks;
        eventListener = iconsListener;
        this.newItems = newItems;
        this.entryName = entryName;
        this.location = location;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.offsets = offsets;
    }

    @Override
    public String getTaskTitle() {
        return "Copy Blocks";
    }

    @Override
    public String getTaskInitialMessage() {
        return "Copying blocks...";
    }

    @Override
    public boolean canCancelTask() {
        return false;
    }

    @Override
    public void runTask() {
        DesignCommands2.copyObjects(view.designWindow.getProject(), view.designModel, parentNode, view.designModel,
                Collections.singletonList(view.copySource));
        if (selectedBlocks.size() > 0) {
            DesignCommands2.copyObjects(view.designWindow.getProject(), view.designModel, parentNode, view.designModel, selectedBlocks);
        }
    }

    @Override
    public void endTask(int status) {
        // The listener is removed whatever the status, so a copy that doesn't finish also stops
        // collecting.
        HTclEventBroker.sharedInstance().removeListener(eventListener);
        if (status == TaskStatus.DONE) {
            if (newItems.size() > 0) {
                final Object first = newItems.get(0);
                // The first new item becomes the copy source and is placed at the drop location
                // with the given offsets.
                if (first instanceof Block) {
                    view.copySource = (Block) first;
                    BlockCanvas.updateBlockEntry(view, entryName, view.copySource);
                    view.placeSelectedItems(location, offsetX, offsetY);
                }
                // The first item is removed even when it isn't a Block, so the remaining items
                // line up with selectedBlocks.
                newItems.remove(0);
                int ind = 0;
                // remove non-block objects
                final ArrayList toRemove = new ArrayList();
                // Filtering selectedBlocks down to blocks keeps its indices aligned with the Block
                // items of newItems, because ind only advances on a Block.
                for (final Object selectedBlock : selectedBlocks) {
                    if (!(selectedBlock instanceof Block)) {
                        toRemove.add(selectedBlock);
                    }
                }
                selectedBlocks.removeAll(toRemove);

                // now operate on remaining objects
                for (final Object newItem : newItems) {
                    if (newItem instanceof Block) {
                        view.copySource = (Block) newItem;
                        // Each copy takes its entry from the selected block at the same index.
                        BlockCanvas.updateBlockEntry(view, view.flagSizeCommand((Block) (selectedBlocks.get(ind))), view.copySource);

                        final Triplet triplet = (Triplet) offsets.get(ind);
                        // x is the first copy's level plus the triplet's first value. Any result
                        // below 1 is written as 0.5, so level 0 plus offset 0 gives 0.5, while
                        // level 2 plus offset 1 gives 3.
                        final int locX = view.getLevel((Selectable) first) + ((Integer) triplet.getObj1()).intValue();
                        String xPos;
                        if (locX < 1) {
                            xPos = "0.5";
                        } else {
                            xPos = Integer.toString(locX);
                        }
                        // y adds the triplet's second value to the first copy's y. z below adds
                        // the third value to the first copy's x.
                        final int locY = view.getY((Selectable) first) + ((Integer) triplet.getObj2()).intValue();
                        final String yPos = Integer.toString(locY);
                        final int locZ = view.getX((Selectable) first) + ((Integer) triplet.getObj3()).intValue();
                        final String zPos = Integer.toString(locZ);
                        DesignCommands2.setCellLocation(view.designWindow.getProject(), view.designModel, (Block) newItem,
                                xPos, yPos, zPos);
                        ind++;
                    }
                }
            }
        }

        // Runs for every status, so the group closes even when the copy does not complete.
        CommandsProcessor.sharedInstance().finishCommandGroup();
    }

    @Override
    public boolean isIndeterminate() {
        return true;
    }

    @Override
    public boolean showProgressBarImmediately() {
        return true;
    }
}
