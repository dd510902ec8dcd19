/*
 * Path text field over a block canvas's design model that attaches BdCellHints to itself. Typing a
 * path then offers matching hierarchical cells, filtered through rootFolder.
 */
package ui.views.blockdesign;

import ui.frmwork.resource.HResource;
import ui.data.model.RsbDiagramTree;
import ui.utils.swing.textfield.ResourceTextField;

/**
 * Path text field.
 */
public class PathTextField extends ResourceTextField {
    RsbDiagramTree rootFolder;

    public PathTextField(BlockCanvas canvas, HResource id) {
        super(id);
        // rootFolder is set before the hints are created because BdCellHints reads it when
        // filtering results.
        rootFolder = canvas.getDesignModel();
        new BdCellHints(this);
    }
}
