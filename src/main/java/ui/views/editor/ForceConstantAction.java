/*
 * Forces a constant value on the signal under the caret. Both overrides delegate to the execution
 * context with the caret line and column that SignalAction derives.
 */
package ui.views.editor;

import javax.swing.Action;

import ui.resource.PAResourceKey2;
import ui.resource.utils.HResourceUtils;
import ui.views.scope.ExecutionContext;

class ForceConstantAction extends SignalAction
{
    ForceConstantAction()
    {
        super();
        String s = "Force Constant";
        putValue(Action.ACTION_COMMAND_KEY, "Force Constant...");
        putValue(Action.SHORT_DESCRIPTION, "Force Constant...");
        putValue(Action.LONG_DESCRIPTION, HResourceUtils.getDescription(PAResourceKey2.PAInputHandler_FORCE_CONSTANT));
    }


    /**
     * SignalAction passes editor.getLanguageMode() as rehighlight, and the same argument reaches
     * the context unchanged.
     */
    @Override
    public void runWithSignal(ExecutionContext scope, String signalName, int offset, boolean rehighlight){
            scope.forceObjectAt(signalName, offset, rehighlight);
    }

    /**
     * Drives the enabled state. SignalAction.updateForEditor calls this with the same line text
     * and offset that a later runWithSignal would receive.
     */
    @Override
    public boolean canRunWithSignal(ExecutionContext scope, String signalName, int offset, boolean rehighlight){
        return scope.canForceObjectAt(signalName, offset, rehighlight);
    }
}
