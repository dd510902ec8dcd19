/*
 * Board store operation that starts the native board download, ignoring both the project and the
 * argument and always returning null.
 */
package ui.utils;

import ui.frmwork.xhubcmdi;
import ui.project.Project;

class DownloadBoardsTask implements BoardStoreOperation {

    public Void download(Project project, Void nullArg) {
        xhubcmdi.HSCTcXHubBoardStoreCmdsP_downloadBoards();
        return null;
    }

    @Override
    public Object apply(Project project, Object nullArg) {
        return download(project, (Void)nullArg);
    }   
    
}
