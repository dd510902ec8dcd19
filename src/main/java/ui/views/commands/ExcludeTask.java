/*
 * Task run under a TaskDialog that applies the owner handler's exclude or include. runTask opens a
 * command group when more than one change is made, then either excludes the segments and any
 * address blocks from their spaces, or includes the segments. endTask closes the group under the
 * same size test and adds the affected segments to the selection. The lists are the handler's own,
 * assigned without copying.
 */
package ui.views.commands;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import ui.CommandsProcessor;
import ui.data.model.AddrSegment;
import ui.data.model.AddressSpace;
import ui.frmwork.Task;

class ExcludeTask implements Task {
    /**
     * directObjects holds the selected segments whose state should change. addrBlocks and
     * addrSpaces are parallel lists taken from the selected block/space pairs.
     */
    final ArrayList directObjects;
    final ArrayList addrBlocks;
    final ArrayList addrSpaces;
    final ExcludeFromAddrSpaceHandler owner;

    ExcludeTask(ExcludeFromAddrSpaceHandler handler,
            ArrayList segments, ArrayList blocks, ArrayList spaces) {
        owner = handler;
        directObjects = segments;
        addrBlocks = blocks;
        addrSpaces = spaces;
    }

    public String getTaskTitle() {
        return owner.exclude ? "Exclude" : "Include";
    }

    public String getTaskInitialMessage() {
        return owner.exclude ? "Excluding from address space" : "Including in address space";
    }

    /**
     * The task cannot be cancelled once started.
     */
    public boolean canCancelTask() {
        return false;
    }

    public void runTask() {
        // the command group is finished in endTask
        if (directObjects.size() > 1 || addrBlocks.size() > 1
                || directObjects.size() > 0 && addrBlocks.size() > 0) {
            CommandsProcessor.sharedInstance().startCommandGroup();
        }
        if (owner.exclude) {
            ui.cmd.DesignCommands2.excludeAddrSegments(owner.tab.getProject(),
                    owner.tab.getBlockDesign(), directObjects);
            if (addrBlocks.size() > 0)
                ui.cmd.DesignCommands2.excludeAddrBlocks(owner.tab.getProject(),
                        owner.tab.getBlockDesign(), addrSpaces, addrBlocks);
        } else {
            ui.cmd.DesignCommands2.includeAddrSegments(owner.tab.getProject(),
                    owner.tab.getBlockDesign(), directObjects);
        }
    }

    public void endTask(int i) {
        if (directObjects.size() > 1 || addrBlocks.size() > 1
                || directObjects.size() > 0 && addrBlocks.size() > 0) {
            CommandsProcessor.sharedInstance().finishCommandGroup();
        }
        ArrayList l = new ArrayList();
        l.addAll(directObjects);
        // Walks the segments of every processed space and picks those whose slave segment is one
        // of the processed blocks. This selects segments tied to those blocks along with the
        // direct ones.
        for (Iterator spaceIt = addrSpaces.iterator(); spaceIt.hasNext();) {
            AddressSpace space = (AddressSpace)spaceIt.next();
            Collection c = space.getSegments();
            for (Iterator ceye = c.iterator(); ceye.hasNext();) {
                AddrSegment seg = (AddrSegment)ceye.next();
                if (addrBlocks.contains(seg.getSlaveSegment())) {
                    l.add(seg);
                }
            }
        }
        // The task itself is passed as the source of the selection change.
        owner.context.getSelection().addAll(l, this);
    }

    public boolean isIndeterminate() {
        // Progress is indeterminate and, per showProgressBarImmediately, not shown at once.
        return true;
    }

    public boolean showProgressBarImmediately() {
        return false;
    }
}
