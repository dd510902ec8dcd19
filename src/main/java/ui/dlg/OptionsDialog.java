/*
 * Builds a dialog whose action area is a property table loaded with one option group, with the
 * heading as info text and no info resource. Edits stay in the table until onOK commits any open
 * cell, applies the values to the group and only then lets the base class finish.
 */
package ui.dlg;

import java.awt.Component;
import java.util.Collections;
import java.util.Iterator;

import ui.data.common.OptGroup;
import ui.dlg.common.AbstractInfoDialog;
import ui.frmwork.resource.HResource;

/**
 * Shows the options of one option group in a table under a heading. OK writes the edited values
 * back to the group; subclasses check isValidInput() first and run their action after super.onOK().
 */
public class OptionsDialog extends AbstractInfoDialog {

    /** The options shown and edited. */
    public OptGroup options;

    private final String heading;

    private PropertyDialog optionsTable;

    public OptionsDialog(Component parent, String title, String heading, OptGroup options) {
        // heading and options are assigned before createPanels is called, so anything it reaches
        // through getInfoText or createActionContent already sees them.
        super(parent, title);
        this.heading = heading;
        this.options = options;
        createPanels();
    }

    @Override
    protected String getInfoText() {
        return heading;
    }

    @Override
    protected HResource getInfoResource() {
        return null;
    }

    @Override
    protected Component createActionContent() {
        optionsTable = new PropertyDialog(null, null, null);
        // The table works on a sequence of groups, so the single group is wrapped in a one-element
        // iterator; validation and apply use the same wrapping, so all three calls address this
        // one group.
        optionsTable.reloadProperties(Collections.singletonList(options).iterator(), true);
        return optionsTable;
    }

    /**
     * True when every edited value lies in the range its option allows; the first value out of
     * range is reported to the user.
     */
    public boolean isValidInput() {
        // Commits a cell still being edited, so its value is checked too.
        optionsTable.stopEditing();
        // Unlike reload and apply, validation takes the group's spec rather than the group itself.
        Iterator specs = Collections.singletonList(options.getOptionsSpec()).iterator();
        return optionsTable.validateRanges(specs);
    }

    @Override
    public void onOK() {
        // Without stopEditing a cell still open would not reach applyChanges, and its last value
        // would be lost.
        optionsTable.stopEditing();
        optionsTable.applyChanges(Collections.singletonList(options).iterator());
        super.onOK();
    }
}
