/*
 * Swing action that adds the objects selected in the editor's base tab to the property editor. It
 * registers the command key "pe.add" so toolbar code can look it up, along with icons and
 * descriptions.
 */
package ui.views.propertyeditor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import ui.icon.HIcon;
import ui.resource.RdiResource;
import ui.resource.utils.HResourceUtils;

public class AddObjectsAction extends AbstractAction {

    final PropertyEditorPanel editor;

    public AddObjectsAction(PropertyEditorPanel editor) {
        super();
        this.editor = editor;

        String action = "Add";
        String description = "Add selected objects";
        putValue(ACTION_COMMAND_KEY, "pe.add");
        putValue(SMALL_ICON, HIcon.ADD.getSmallIcon());
        putValue(LARGE_ICON_KEY, HIcon.ADD.getIcon());
        putValue(SHORT_DESCRIPTION, description);
        putValue(LONG_DESCRIPTION, HResourceUtils.getDescription(RdiResource.PropertyEditor_ADD_SELECTED_OBJECTS));
        putValue(Action.NAME, action);

        // Enabled only if the editor reports a selection at the moment the action is built.
        setEnabled(editor.hasSelection());
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The base tab's selection list is passed unchanged to addObjects.
        editor.addObjects(editor.getBaseTab().getSelection().getSelectionList());
    }
}
