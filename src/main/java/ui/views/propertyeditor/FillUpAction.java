/*
 * Toolbar action "pe.up_fill" that starts a fill-up by opening the editor's columns dialog with
 * the fill direction set to up.
 */
package ui.views.propertyeditor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import ui.icon.HIcon;
import ui.resource.RdiResource;
import ui.resource.utils.HResourceUtils;

public class FillUpAction extends AbstractAction {

    final PropertyEditorPanel editor;

    public FillUpAction(PropertyEditorPanel editor) {
        super();
        this.editor = editor;

        String action = "Fill Up";
        String description = "Apply value of bottom most selected cell to other cells in selection";
        putValue(ACTION_COMMAND_KEY, "pe.up_fill");
        putValue(SMALL_ICON, HIcon.MOVE_UP.getSmallIcon());
        putValue(LARGE_ICON_KEY, HIcon.MOVE_UP.getIcon());
        putValue(SHORT_DESCRIPTION, "Fill up");
        putValue(LONG_DESCRIPTION, HResourceUtils.getDescription(RdiResource.PropertyEditor_APPLY_VALUE_OF_BOTTOM_MOST_SELECTED));
        putValue(Action.NAME, action);

        // Enabled only if more than one row is selected when built. SelectionStateListener later
        // updates it through the toolbar button found by this command key.
        setEnabled(editor.table.getSelectedRowCount() > 1);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // false selects fill up; FillDownAction passes true for fill down.
        editor.showColumnsDialog(false);
    }
}
