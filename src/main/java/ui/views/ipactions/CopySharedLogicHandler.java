/*
 * Command handler for copying shared logic files into the project. It is shown when the selection
 * cursor is a source file, and runnable only when that file's composite design holds at least one
 * file tagged for the IP shared-logic stage. It creates one CopySharedLogicDialog at construction
 * and shows it on each run. The dialog fills locationChooser and locationPanel, which
 * getSourcePath then reads.
 */
package ui.views.ipactions;

import ui.data.Selectable;
import ui.data.SelectionModel;
import ui.data.design.Design;
import ui.data.design.DesignIterator;
import ui.data.design.BuildStage;
import ui.data.design.SourceFile;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.FileChooserField;
import ui.utils.swing.panel.HPanel;
import ui.views.ViewContext2;
import ui.views.projectcommands.ViewCommand;

public class CopySharedLogicHandler extends ViewCommand {

    /**
     * Set by the dialog when it builds its content; getSourcePath depends on that having happened
     * first.
     */
    FileChooserField locationChooser;
    HPanel locationPanel;

    private AbstractInfoDialog copyDialog;
    private final String title = "Copy Shared Logic into Project";
    private final String sharedFilesLabel = "Shared Logic Files";

    public CopySharedLogicHandler(ViewContext2 context) {
        super(context);
        init();
    }

    private void init() {
        copyDialog = new CopySharedLogicDialog(this, locationPanel, title);
    }

    @Override
    public boolean canShow() {
        SelectionModel selectionModel = mainWindowContext.getSelection();
        if (!(selectionModel.getCursor() instanceof SourceFile)) {
            return false;
        }

        return true;
    }

    @Override
    protected boolean canRun() {
        SelectionModel selectionModel = mainWindowContext.getSelection();
        Selectable sel = selectionModel.getCursor();

        if (!(sel instanceof SourceFile)) {
            return false;
        }

        Design files = ((SourceFile)sel).getCompositeFile();
        if (files == null) {
            return false;
        }

        // Stops at the first tagged file; a composite design with none leaves the command
        // disabled.
        DesignIterator iter = files.createSrcFileIter();
        while(iter.hasNext()) {
            SourceFile file = iter.nextSrcFile();
            if (file.getAttrs().isUsedIn(BuildStage.IPSHAREDLOGIC)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void run() {
        copyDialog.showDialog();
    }

    @Override
    public String getHandlerName() {
        return "CopySharedLogicFilesCmdHandler";
    }

    final String getSourcePath() {
        return locationChooser.getCheckedPath(true);
    }
}
