/*
 * Launches the differential-pair inference dialog for a source file on the current floorplan. Both
 * canRun and run ask PortCommands for the inference messages of the file. The command can run only
 * when the file type is recognised, the path is non-null and those messages pass Strings.isValid.
 * run repeats that check, then hands the type, path and messages to InferDiffPairsDialog.
 */
package ui.views.portinference;

import java.io.File;

import ui.cmd.PortCommands;
import ui.cmd.SourceFileType;
import ui.dlg.signalprops.InferDiffPairsDialog;
import ui.utils.Strings;
import ui.views.ViewContext;
import ui.views.commands.FloorplanBaseCommand;

public class ImportPortsLauncher extends FloorplanBaseCommand {
    /**
     * Null when the one-argument constructor is used, and canRun then returns false.
     */
    private File file;

    public ImportPortsLauncher(ViewContext context) {
        super(context);
    }

    public ImportPortsLauncher(ViewContext context, File file) {
        super(context);
        this.file = file;
    }

    @Override
    protected boolean canRun() {
        // SourceFileType.fromFile decides the type, and a null type makes the check return false.
        SourceFileType type = SourceFileType.fromFile(file);
        String fileName = (file != null) ? file.getPath() : null;
        if ((type != null) && (fileName != null)) {
            PortCommands portCommands = new PortCommands();
            String messageList = portCommands.getInferDiffPairsMessages(getFloorplan(), fileName, type);
            return Strings.isValid(messageList);
        }                
        return false;
    }

    @Override
    public String getHandlerName() {
        return "InferPorts"; //$NON-NLS-1$
    }

    @Override
    protected void run() {
        // Guards direct calls that skip canRun. The messages are computed again below, so they
        // reflect the floorplan at run time.
        if (canRun() == false) throw new IllegalStateException("cannot run InferPorts - check type, file name, and whether there is inferrable data"); //$NON-NLS-1$
        SourceFileType type = SourceFileType.fromFile(file);
        String fileName = file.getPath();
        PortCommands portCommands = new PortCommands();
        String messages = portCommands.getInferDiffPairsMessages(getFloorplan(), fileName, type);
        assert ((fileName != null) && Strings.isValid(messages));
        new InferDiffPairsDialog(floorplanTab, type, fileName, messages).showDialog();
    }
}
