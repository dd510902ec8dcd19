/*
 * Toolbar action "pe.down_fill" that starts a fill-down by opening the editor's columns dialog
 * with the fill direction set to down.
 */
package ui.views.propertyeditor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import ui.icon.HIcon;
import ui.resource.RdiResource;
import ui.resource.utils.HResourceUtils;

public class FillDownAction extends AbstractAction {

    final PropertyEditorPanel editor;

    public FillDownAction(PropertyEditorPanel editor) {
        super();
        this.editor = editor;

        String action = "Fill Down";
        String description = "Apply value of top most selected cell to other cells in selection";
        putValue(ACTION_COMMAND_KEY, "pe.down_fill");
        putValue(SMALL_ICON, HIcon.MOVE_DOWN.getSmallIcon());
        putValue(LARGE_ICON_KEY, HIcon.MOVE_DOWN.getIcon());
        putValue(SHORT_DESCRIPTION, "Fill down");
        putValue(LONG_DESCRIPTION, HResourceUtils.getDescription(RdiResource.PropertyEditor_APPLY_VALUE_OF_TOP_MOST_SELECTED_CELL));
        putValue(Action.NAME, action);

        // Enabled only if more than one row is selected when built. SelectionStateListener later
        // updates it through the toolbar button found by this command key.
        setEnabled(editor.table.getSelectedRowCount() > 1);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // true selects fill down; FillUpAction passes false for fill up.
        editor.showColumnsDialog(true);
    }
}
