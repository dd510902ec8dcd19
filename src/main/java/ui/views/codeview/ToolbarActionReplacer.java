package ui.views.codeview;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.ActionMap;

import ui.utils.UnaryFunction;
import ui.utils.swing.button.ResourceButton;
import ui.utils.swing.button.ResourceToggleButton;
import ui.views.editor.EditorAction;

/**
 * Toolbar visitor that swaps each resource button's action for the editor action with the same
 * command key. Toolbar buttons then act on, and show the state of, the current editor.
 */
class ToolbarActionReplacer implements UnaryFunction {

    final SourceFile codeView;

    ToolbarActionReplacer(SourceFile codeView) {
        this.codeView = codeView;
    }

    public Boolean replaceAction(AbstractButton button) {
        Action tbAction = (button instanceof ResourceButton) ? button.getAction() : null;
        if (tbAction == null) {
            tbAction = (button instanceof ResourceToggleButton) ? button.getAction() : null;
        }
        // The action's ActionCommandKey is the lookup key into the editor's ActionMap. Buttons
        // without such a key, or with no matching EditorAction, keep their action.
        Object actionType = (tbAction != null) ? tbAction.getValue("ActionCommandKey") : null;

        // Get the EditorAction that the current CodeEditor2 wants to show.
        // Then update its state for the active CodeEditor2.
        ActionMap am = (codeView.getEditor() != null) ? codeView.getEditor().getActionMap() : null;
        Action editorAction = (am != null && actionType != null) ? am.get(actionType) : null;

        // If an EditorAction has been found, make it current on the toolbar button.
        if (editorAction instanceof EditorAction) {
            button.setAction(editorAction);
            ((EditorAction) editorAction).updateForEditor(codeView.getEditor());
        }
        // Returns true for every button, changed or not.
        return true;
    }

    @Override
    public Object transform(Object source) {
        return replaceAction((AbstractButton) source);
    }
}
