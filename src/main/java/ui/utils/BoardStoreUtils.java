package ui.utils;

import java.awt.Component;
import java.util.List;

import ui.data.common.collections.StringVector;
import ui.dlg.common.TaskDialog;
import ui.frmwork.xhubcmdi;
import ui.project.Project;

/**
 * Utility methods for the board store commands that are implemented in native code.
 */
public class BoardStoreUtils {
    private BoardStoreUtils() {
        // nothing to do
    }

    /**
     * Gets the paths from which boards are retrieved.
     * @param project is the project that contains the set of boards
     * @param paths is the vector to use to get paths, if it is null a new vector will be created and 
     *        it may be used to access paths the next time. 
     * @return the list of paths
     */
    public static List getBoardRepoPaths(Project project, StringVector paths) {
        // Reusing the caller's vector avoids a new allocation; it is cleared first so the native
        // call only ever fills an empty vector.
        if (paths == null) {
            paths = new StringVector();
        } else {
            paths.clear();
        }
        
        // A null project is passed to native code as a zero pointer. A false return means the
        // native command failed, and this becomes an IllegalStateException rather than an empty
        // list.
        if (!xhubcmdi.HSCTcXHubBoardStoreCmdsP_getBoardRepoPaths(BoardStoreOperation.getProjectPtr(project), paths.getCPtr())) {
            throw new IllegalStateException("getRepoPaths command failed");
        }
        // The result is built from the vector's current contents, so the vector itself can be
        // reused by the caller on the next call.
        return paths.toArrayList();
    }
    
    /**
     * Sets the paths from which the boards are retrieved. This method may perform the action in the
     * current thread or on a background thread. 
     * 
     * @param parent is the component that owns this so it can be shown with the proper decorations
     * @param project is the project for which the paths are set
     * @param boardRepoPathList is the list of paths to set
     */
    public static void setBoardRepoPaths(Component parent, Project project, List boardRepoPathList) {
        // When a long task is already running, the command runs directly in the current thread
        // instead of opening a second task dialog.
        if (HSystem.isLongTaskRunning()) {
            StringVector paths = new StringVector(boardRepoPathList);
            xhubcmdi.HSCTcXHubBoardStoreCmdsP_setBoardRepoPaths(BoardStoreOperation.getProjectPtr(project), paths.getCPtr());         
        } else {
            SetBoardRepoPathsTask setTask = new SetBoardRepoPathsTask();
            // The path list travels as the task argument and is converted to a native vector only
            // when the task runs.
            BoardStoreTask task = new BoardStoreTask(setTask, boardRepoPathList, project, "Set Board Repository Paths", "Setting paths...");
            new TaskDialog(parent, task, false, false, true, 0, true);
        }
    }
        
    /**
     * Download the boards on a background thread. 
     * 
     * @param parent is the component that owns the progress dialog
     */
    public static void downloadBoards(Component parent) {
        // Same rule as setBoardRepoPaths: when a long task is already running, the download runs
        // inline without a progress dialog.
        if (HSystem.isLongTaskRunning()) {
            xhubcmdi.HSCTcXHubBoardStoreCmdsP_downloadBoards();
        } else {
            DownloadBoardsTask downloadTask = new DownloadBoardsTask();
            BoardStoreTask task = new BoardStoreTask(downloadTask, null, null, "Downloading Boards", "Downloading boards...");
            new TaskDialog(parent, task, false, false, true, 0, true);
        }
    }
    
    /**
     * Sets the board repository paths based on a string found in the GUI preferences
     * @param paths the string containing the paths to convert to Java objects
     */
    public static void setBoardRepoPathsFromGuiPrefs(String paths) {
        // The string is handed to native code unchanged; parsing it into paths happens there.
        xhubcmdi.HSCTcXHubBoardStoreCmdsP_setBoardRepoPathsFromGuiPrefs(paths); 
    }
    
    /**
     * Gives the board repository paths to be saved in the GUI preferences. 
     * @return the String listing all of the paths
     */
    public static String getBoardRepoPathStrForGuiPrefs() {
        return xhubcmdi.HSCTcXHubBoardStoreCmdsP_getBoardRepoPathStrForGuiPrefs();        
    }
}
