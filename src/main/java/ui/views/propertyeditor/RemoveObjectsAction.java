/*
 * Toolbar action "pe.remove" that hands the base tab's selected set to the editor's updateObjects.
 */
package ui.views.propertyeditor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import ui.icon.HIcon;
import ui.resource.RdiResource;
import ui.resource.utils.HResourceUtils;

public class RemoveObjectsAction extends AbstractAction {

    final PropertyEditorPanel editor;

    public RemoveObjectsAction(PropertyEditorPanel editor) {
        super();
        this.editor = editor;

        String action = "Remove";
        String description = "Remove selected objects";
        putValue(ACTION_COMMAND_KEY, "pe.remove");
        putValue(SMALL_ICON, HIcon.REMOVE_ROW.getSmallIcon());
        putValue(LARGE_ICON_KEY, HIcon.REMOVE_ROW.getIcon());
        putValue(SHORT_DESCRIPTION, description);
        putValue(LONG_DESCRIPTION, HResourceUtils.getDescription(RdiResource.PropertyEditor_REMOVE_SELECTED_OBJECTS));
        putValue(Action.NAME, action);

        // Enabled only if the table's selection handler reports a selected row when built.
        // TableModelChangeListener later refreshes it through the button with this command key.
        setEnabled(editor.table.getSelectionHandler().getSelectedRow() != -1);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // updateObjects receives the base tab's selected set, not the table's selected rows; the
        // change to the editor's objects is made there.
        editor.updateObjects(editor.getBaseTab().getSelection().getSelectedSet());
    }
}
