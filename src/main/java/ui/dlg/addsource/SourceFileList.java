/*
 * Lists the dialog's file names and shows each file's absolute path as a tooltip. This works
 * because row positions match the order of the dialog's files list.
 */
package ui.dlg.addsource;

import java.awt.event.MouseEvent;
import java.io.File;

import ui.frmwork.resource.HResource;
import ui.utils.file.HFileUtils;
import ui.utils.swing.list.HList;

class SourceFileList extends HList {
    final DefineModuleDialog dialog;
    
    SourceFileList(DefineModuleDialog defineModuleDialog, Object[] arr, HResource hr) {
        super(arr, hr);
        dialog = defineModuleDialog;
    }

    @Override
    public String getToolTipText(final MouseEvent evt) {
        // Find the index and from it the file.
        int index = this.locationToIndex(evt.getPoint());
        
        // The row index doubles as an index into files, because the names were built from files in
        // the same order.
        File file = (File)dialog.files.get(index);

        return HFileUtils.getAbsolutePath(file);
    }
}
