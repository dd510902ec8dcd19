/*
 * Base action for opening the selected source files. openSelection passes each selected source
 * file through the subclass's resolveSourceDesign and skips null results. It splits the rest into
 * block designs and plain files. Plain files go to a SelectableAdder, which runs at once when
 * there are no designs. Otherwise the adder is handed to the OpenDesignsTask that is started in a
 * task dialog.
 */
package ui.views.dragdrop;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Iterator;

import ui.data.ObjectType;
import ui.data.Selectable;
import ui.data.design.SourceFile;
import ui.dlg.common.TaskDialog;
import ui.frmwork.ActionCommand;
import ui.views.ProjectFiles;
import ui.views.ViewContext2;

/**
 * Base of the actions opening the selected source files: each selected file is resolved to the
 * file to open; block designs open as designs in a background task, the other files open in an
 * editor once that task ends.
 */
public abstract class SelectQuadAction extends ProjectAction {

    public SelectQuadAction( ViewContext2 view ) {
        super( view, ActionCommand.OPEN_SRCS.getKey() );
    }

    /**
     * The file to open for the selected file d, or null when there is none.
     */
    protected abstract SourceFile resolveSourceDesign( SourceFile d );

    protected int getSelectionCount() {
        return getSourceFileCount();
    }

    ViewContext2 getProjectTab() {
        return getView();
    }

    /**
     * Opens one object in an editor of the given tab, adding it to the selection.
     */
    void openObject( ViewContext2 tab, Selectable obj ) {
        // Objects of any other kind are ignored.
        if ( obj instanceof SourceFile ) {
            ProjectFiles.openFile( tab.getPlanAheadTab(), ( (SourceFile) obj ).getFile(), 1, true );
        }
    }

    public void actionPerformed( ActionEvent e ) {
        // When triggered from the UI, block designs always open as designs.
        openSelection( true );
    }

    /**
     * @param openDesigns whether block designs open as designs rather than in an editor
     */
    protected void openSelection( boolean openDesigns ) {
        // With no selection nothing is opened and no task is started.
        if ( getSelection() == null ) {
            return;
        }
        ArrayList designs = new ArrayList();
        ArrayList files = new ArrayList();
        for ( Iterator it = getSelection().findObjects( ObjectType.SRC_FILE ).iterator(); it.hasNext(); ) {
            SourceFile file = resolveSourceDesign( (SourceFile) it.next() );
            if ( file == null ) {
                continue;
            }
            // A file counts as a block design only when design opening is requested, it has a
            // composite file and its file type reports block designs. All other files, including
            // those with no file type, open in an editor.
            if ( openDesigns && file.getCompositeFile() != null && file.getFileType() != null && file.getFileType().isBlockDesigns() ) {
                designs.add( file );
            } else {
                files.add( file );
            }
        }
        SelectableAdder adder = new SelectableAdder( this, files, getView() );
        // No designs means no background task, so the editor files open synchronously right here.
        if ( designs.isEmpty() ) {
            adder.run();
        } else {
            new TaskDialog( getView().getTopLevelFrame(), new OpenDesignsTask( this, getView().getPlanAheadTab(), designs, adder ) ).startLongTask();
        }
    }
}
