/*
 * Menu action that asks the user for a documentation URL and passes it, with a target file group,
 * to the packager's sub-core lookup. The prompt comes first. The group is resolved only when the
 * dialog returns a String, taken from the first selected file group or from the parent of a
 * selected file row. A non-string result, a missing group or empty text ends the action silently.
 * Text that does not parse as a URL shows an error message instead.
 */
package ui.views.packager2;

import java.awt.event.ActionEvent;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import ui.data.ObjectKind;
import ui.data.Selectable;
import ui.data.coregen.File2;
import ui.data.coregen.FileGroup;
import ui.dlg.componenttasks.PackagerActions;
import ui.icon.HIcon;
import ui.resource.PAResourceEtoH;
import ui.utils.swing.MessageDialogs;
import ui.views.ViewContext2;
import ui.views.facet.action.ActionBase;
import ui.views.treetable.property.PortTreeRow;

class AddUrlAction extends ActionBase {

    final FileGroupFacetTable fileGroupPanel;

    AddUrlAction(FileGroupFacetTable table, ViewContext2 ctx) {
        super("Add URL", ctx, PAResourceEtoH.FileGroupFacetTable_ADD_URL);
        this.fileGroupPanel = table;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        Object r = MessageDialogs.showDialog(
                fileGroupPanel.getOwner(),
                "Enter a URL for a document to be added:",
                PAResourceEtoH.FileGroupFacetTable_ENTER_URL_FOR_DOCUMENT_TOBE_ADDED,
                "Add Documentation URL",
                -1,
                HIcon.WORLD_VIEW.getIcon(),
                null,
                null);

        if (r instanceof String) {
            // Somebody entered text, trying to be a URL ...
            PortTreeRow pRow = fileGroupPanel.getSelectedRow();
            FileGroup grp = null;
            ArrayList<Selectable> selected = getSelectedOfKind(ObjectKind.IP_FILE_GROUP);
            if (selected.size() > 0) {
                grp = (FileGroup) selected.get(0);
            } else if (pRow != null && pRow.getSelectable() != null && (pRow.getSelectable() instanceof File2)) {
                grp = ((File2) pRow.getSelectable()).getParentObj();
            }

            if (grp == null) {
                return;
            }

            // Only non-empty text is checked. An empty string skips both the lookup and the error
            // dialog.
            String url = String.valueOf(r);
            if (url != null && !url.isEmpty()) {
                try {
                    // The URL constructor rejects text with no protocol or an unknown one, such as
                    // a bare host name, and control then passes to the catch block below.
                    URL checkMe = new URL(url);

                    PackagerActions.findSubcoreItem(grp, checkMe.toExternalForm());
                } catch (MalformedURLException mux) {
                    MessageDialogs.showDialog(
                            (
                            fileGroupPanel.getOwner()),
                            "You have entered an invalid URL.\nURL must be complete (e.g. start with http://).",
                            "Invalid Document URL Entry",
                            1);

                }
            }
        }

    }
}
