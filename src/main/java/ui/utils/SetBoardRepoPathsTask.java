/*
 * Board store operation that copies the argument list into a native string vector and passes it,
 * with the project's pointer, to the native setter. A non-List argument throws ClassCastException
 * in apply, a null project passes a zero pointer, and the result is always null.
 */
package ui.utils;

import java.util.List;

import ui.data.common.collections.StringVector;
import ui.frmwork.xhubcmdi;
import ui.project.Project;

class SetBoardRepoPathsTask implements BoardStoreOperation {

    public Void setBoardRepoPaths(Project project, List boardRepoPathList) {
        StringVector paths = new StringVector(boardRepoPathList);
        xhubcmdi.HSCTcXHubBoardStoreCmdsP_setBoardRepoPaths(BoardStoreOperation.getProjectPtr(project), paths.getCPtr());
        return null;
    }

    @Override
    public Object apply(Project project, Object argument) {
        return setBoardRepoPaths(project, (List)argument);
    }   
}
