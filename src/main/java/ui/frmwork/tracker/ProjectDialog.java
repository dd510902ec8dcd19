/*
 * Builds an info dialog with a fixed prompt, no info resource, and the caller's FileChooserField
 * as its action content. init runs only after both fields are set. The caller keeps the field and
 * reads the chosen workspace from it, as ProcessingThread does.
 */
package ui.frmwork.tracker;

import java.awt.Component;

import org.jdesktop.swingx.JXFrame;

import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.FileChooserField;
import ui.frmwork.resource.HResource;

/**
 * Asks for the workspace whose sources and tests the coverage is computed from.
 */
class ProjectDialog extends AbstractInfoDialog
{
    final TrackerFrame owner;
    final FileChooserField field;

    ProjectDialog(TrackerFrame a_owner, JXFrame a_frame, String a_title, FileChooserField a_field)
    {
        super(a_frame, a_title);
        owner = a_owner;
        field = a_field;
        init();
    }

    @Override
    protected String getInfoText()
    {
        return "Select the workspace to compute the test coverage from.";
    }

    @Override
    protected HResource getInfoResource()
    {
        return null;
    }

    @Override
    protected Component createActionContent()
    {
        return field;
    }
}
