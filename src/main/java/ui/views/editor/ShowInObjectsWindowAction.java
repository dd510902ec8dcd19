/*
 * Shows the signal under the caret in the objects window. Both overrides forward the caret line
 * text and column from SignalAction to the execution context.
 */
package ui.views.editor;

import javax.swing.Action;

import ui.resource.PAResourceKey2;
import ui.resource.utils.HResourceUtils;
import ui.views.scope.ExecutionContext;

class ShowInObjectsWindowAction extends SignalAction
{
    ShowInObjectsWindowAction()
    {
        super();
        String s = "Show in Objects Window";
        putValue(Action.ACTION_COMMAND_KEY, s);
        putValue(Action.SHORT_DESCRIPTION, s);
        putValue(Action.LONG_DESCRIPTION, HResourceUtils.getDescription(PAResourceKey2.PAInputHandler_SHOW_IN_OBJECTS_WINDOW));
    }

    /**
     * The context receives the caret line and column, not an isolated name, so it must find the
     * object at that column itself.
     */
    @Override
    public void runWithSignal(ExecutionContext scope, String signalName, int offset, boolean rehighlight){
            scope.showInObjectWindowAt(signalName, offset, rehighlight);
    }

    /**
     * Called by SignalAction.updateForEditor, and the boolean result becomes the action's enabled
     * state.
     */
    @Override
    public boolean canRunWithSignal(ExecutionContext scope, String signalName, int offset, boolean rehighlight){
        return scope.canShowInObjectWindowAt(signalName, offset, rehighlight);
    }
}
