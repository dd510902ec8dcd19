/*
 * Releases a force on the signal under the caret. Both overrides hand the caret line text and
 * column from SignalAction directly to the execution context's release methods.
 */
package ui.views.editor;

import javax.swing.Action;

import ui.resource.PAResourceKey2;
import ui.resource.utils.HResourceUtils;
import ui.views.scope.ExecutionContext;

class RemoveForceAction extends SignalAction
{
    RemoveForceAction()
    {
        super();
        String s = "Remove Force";
        putValue(Action.ACTION_COMMAND_KEY, s);
        putValue(Action.SHORT_DESCRIPTION, s);
        putValue(Action.LONG_DESCRIPTION, HResourceUtils.getDescription(PAResourceKey2.PAInputHandler_REMOVE_FORCE));
    }


    /**
     * The context receives the whole caret line and the caret's column in it. Locating the signal
     * within that line is left entirely to the context.
     */
    @Override
    public void runWithSignal(ExecutionContext scope, String signalName, int offset, boolean rehighlight){
            scope.releaseForceObjectAt(signalName, offset, rehighlight);
    }

    /**
     * The result becomes the action's enabled state through SignalAction.updateForEditor.
     */
    @Override
    public boolean canRunWithSignal(ExecutionContext scope, String signalName, int offset, boolean rehighlight){
        return scope.canReleaseForceObjectAt(signalName, offset, rehighlight);
    }
}
