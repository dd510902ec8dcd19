/*
 * Opens the selected source files as they are, through the opening logic inherited from
 * SelectQuadAction. It is enabled only with a view, a selection and at least one selected source
 * file. Static helpers open a block design in a background task dialog, and report a file that
 * cannot be opened. That report picks one message from the first failing check and offers the
 * file's directory when the directory exists.
 */
package ui.views.dragdrop;

import java.awt.Component;
import java.io.File;

import javax.swing.Action;
import javax.swing.JOptionPane;

import ui.data.design.SourceFile;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.DialogOption;
import ui.dlg.common.TaskDialog;
import ui.frmwork.ActionCommand;
import ui.frmwork.Task;
import ui.views.ProjectFiles;
import ui.views.ViewContext2;
import ui.views.save.PlanAheadTab;

/**
 * Opens the selected source files (the "Open Selected Source Files" command), and reports files
 * that cannot be opened.
 */
public class ProjectSettingsAction extends SelectQuadAction {

    public ProjectSettingsAction( ViewContext2 view ) {
        super( view );
        putValue( Action.NAME, ActionCommand.OPEN_SRCS.getCaption() );
        putValue( Action.SHORT_DESCRIPTION, ActionCommand.OPEN_SRCS.getCaption() );
        putValue( Action.LONG_DESCRIPTION, ActionCommand.OPEN_SRCS.getDescription() );
    }

    @Override
    protected SourceFile resolveSourceDesign( SourceFile d ) {
        // Every selected file resolves to itself, so the selection is opened unchanged.
        return d;
    }

    public boolean isEnabled() {
        // The checks run left to right, so getSourceFileCount is reached only when both a view and
        // a selection exist.
        return getView() != null && getSelection() != null && getSourceFileCount() > 0;
    }

    /**
     * Opens the selected source files.
     *
     * @param openDesigns whether block designs open as designs rather than in an editor
     */
    public void execute( boolean openDesigns ) {
        openSelection( openDesigns );
    }

    /** Opens the file at the given path in an editor of this action's tab. */
    public void openFile( String path ) {
        ProjectFiles.openFile( getView().getPlanAheadTab(), new File( path ), 1 );
    }

    /** Opens the design of a block design source file in a background task. */
    public static void openDesign( PlanAheadTab tab, SourceFile design ) {
        openDesign( tab, design, null );
    }

    /**
     * Opens the design of a block design source file in a background task; the task dialog of
     * parentTask is shown when it ends.
     */
    public static void openDesign( PlanAheadTab tab, SourceFile design, Task parentTask ) {
        // The task runs in a long-task dialog over the tab's top-level frame.
        new TaskDialog( tab.getTopLevelFrame(), new OpenDesignTask( tab, design, tab, parentTask ) ).startLongTask();
    }

    /**
     * Tells why a file cannot be opened, offering to open its directory when there is one.
     */
    public static void showCannotOpen( Component parent, String fileName, boolean available, boolean exists,
            boolean encrypted, boolean viewable, boolean readable, File directory ) {
        String message;
        // Checks are ordered: missing first, then encrypted, then not viewable, then not readable.
        // For example, a file that exists but is both encrypted and unreadable gets the encrypted
        // message.
        if ( !available || !exists ) {
            message = "File '" + fileName + "' does not exist.";
        } else if ( encrypted ) {
            message = "File '" + fileName + "' is encrypted and cannot be opened.";
        } else if ( !viewable ) {
            message = "File '" + fileName + "' cannot be viewed.";
        } else if ( !readable ) {
            message = "File '" + fileName + "' cannot be read.";
        } else {
            message = "File '" + fileName + "' cannot be opened.";
        }
        if ( directory != null && directory.isDirectory() ) {
            message += " Would you like to open the directory instead?";
        } else {
            // A path that is not an existing directory is dropped, so the dialog offers only OK
            // and asks no directory question.
            directory = null;
        }
        createOpenErrorDialog( parent, "Open File", message, directory ).showDialog();
    }

    /**
     * A dialog showing the message; with a directory it offers to open that directory.
     */
    public static AbstractInfoDialog createOpenErrorDialog( Component parent, String title, String message, File directory ) {
        // With a directory to offer the dialog has OK and Cancel; otherwise it has only OK.
        return new OpenDirectoryDialog( parent, JOptionPane.ERROR_MESSAGE,
                directory != null ? DialogOption.OK_CANCEL_OPTION : DialogOption.OK_OPTION, title, message, directory );
    }
}
