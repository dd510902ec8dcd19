/*
 * One class serves both menu items: the relink flag picks the handler name and decides which
 * selected IP sources qualify, and run passes those files with the flag to
 * DesignCommands.linkCores.
 */
package ui.views.commands;

import java.util.ArrayList;

import ui.cmd.DesignCommands;
import ui.data.design.SourceFile;
import ui.data.design.Design;
import ui.views.ViewContext2;
import ui.views.commands.base.ViewCommand;

/**
 * Unlinks the selected IP sources from their managed IP, or links unlinked ones again.
 */
public class LinkIpCommand extends ViewCommand {

    /** True to link again (relink), false to unlink */
    private final boolean relink;

    public LinkIpCommand(ViewContext2 context, boolean relink) {
        super(context);
        this.relink = relink;
    }

    @Override
    public boolean canShow() {
        return !getIpFiles().isEmpty();
    }

    /** Enabled when a selected IP source can change to the other state */
    @Override
    protected boolean canRun() {
        return !getIpFiles().isEmpty();
    }

    @Override
    protected void run() {
        ArrayList<SourceFile> files = getIpFiles();
        // The list is rebuilt from the current selection, and nothing runs unless
        // wp.checkReadOnlyProject() returns true.
        if (!files.isEmpty() && wp.checkReadOnlyProject()) {
            DesignCommands.linkCores(getProject(), files, relink);
        }
    }

    @Override
    public String getHandlerName() {
        return relink ? "RelinkCore" : "UnlinkCore";
    }

    /**
     * The selected IP sources whose state this command changes: managed ones to unlink, unmanaged
     * ones to relink.
     */
    private ArrayList<SourceFile> getIpFiles() {
        ArrayList<SourceFile> files = new ArrayList<>();
        for (Object o : getSelection().getOfClass(SourceFile.class)) {
            SourceFile file = (SourceFile) o;
            Design composite = file.getCompositeFile();
            // Example: for UnlinkCore (relink false), a source whose composite isManaged() is true
            // passes, since true != false; RelinkCore keeps the unmanaged ones instead. Sources
            // without a composite, or that are not IP, are skipped.
            if (composite != null && file.getContainerInfo().isIp() && composite.isManaged() != relink) {
                files.add(file);
            }
        }
        return files;
    }
}
