/*
 * Creates one design cell per IP summary under a parent block, then places or selects the result
 * on the canvas and can zoom to fit. runTask opens a source command and, for a non-empty item
 * list, a command group. endTask closes them in reverse order, so the two methods must run as a
 * pair. Each block found after creation is appended to the caller's addedNodes list, which endTask
 * then reads for placement.
 */
package ui.views.blockdesign;

import java.awt.Point;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

import ui.CommandsProcessor;
import ui.cmd.DesignCommands2;
import ui.data.coregen.IpDataSummary;
import ui.data.model.Block;
import ui.data.model.HierBlock;
import ui.frmwork.Task;

class AddIpTask implements Task {
    final BlockCanvas view;
    final Collection coregenItems;
    final HierBlock parentNode;
    final ArrayList addedNodes;
    final Point location;
    final boolean zoomToFit;

    AddIpTask(BlockCanvas view, Collection coregenItems, HierBlock parentNode, ArrayList addedNodes, Point location, boolean zoomToFit) {
        this.view = view;
        this.coregenItems = coregenItems;
        this.parentNode = parentNode;
        this.addedNodes = addedNodes;
        this.location = location;
        this.zoomToFit = zoomToFit;
    }

    @Override
    public String getTaskTitle() {
        return "Add IP";
    }

    @Override
    public String getTaskInitialMessage() {
        return "Adding IP...";
    }

    @Override
    public boolean canCancelTask() {
        return false;
    }

    @Override
    public void runTask() {
        CommandsProcessor.sharedInstance().startSourceCommand();

        // The group opens only for a non-empty list. endTask repeats the same size check, and this
        // class never changes the list, so every opened group gets closed.
        if (coregenItems.size() > 0) {
            CommandsProcessor.sharedInstance().startCommandGroup();
        }
        for (final Object obj : coregenItems) {
            final IpDataSummary ip = (IpDataSummary) obj;
            // Null entries are skipped without creating anything.
            if (ip != null) {
                // The parent's design derives the name from the IP's internal name. The same
                // string is used to find the new block below.
                final String uniqueName = parentNode.getDesign().uniqueBlockName(ip.getInternalName());

                DesignCommands2.createCell(view.designWindow.getProject(), view.designModel, parentNode, ip, uniqueName);
                // The lookup path joins the view's prefix and the name with no separator added
                // here. If the lookup returns null, nothing goes into addedNodes.
                final Block block = view.designModel.getBlockByPath(view.hierPathPrefix() + uniqueName);

                if (block != null) {
                    addedNodes.add(block);
                }
            }
        }
    }

    @Override
    public void endTask(int status) {
        if (coregenItems.size() > 0) {
            CommandsProcessor.sharedInstance().finishCommandGroup();
        }

        CommandsProcessor.sharedInstance().finishSourceCommand();

        // The commands are already closed above this check, so a disposed view still leaves the
        // processor's start and finish calls balanced.
        if (view.isDead()) {
            return;
        }
        // At the canvas root, each new block is placed at the drop location. Inside a hierarchy,
        // only the parent block is selected.
        if (parentNode.equals(view.rootBlock.getBlock())) {
            for (final Object addedNode : addedNodes) {
                final Block block = (Block) addedNode;
                view.placePort(block, location);
            }
        } else {
            view.selectItems(Collections.singletonList(parentNode));
        }
        if (zoomToFit) {
            view.zoomFit();
        }
    }

    @Override
    public boolean isIndeterminate() {
        return true;
    }

    @Override
    public boolean showProgressBarImmediately() {
        return false;
    }

}
