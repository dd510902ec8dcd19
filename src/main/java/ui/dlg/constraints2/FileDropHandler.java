/*
 * A drop handler that keeps only dropped files that exist, passes their paths to the owner's
 * addFiles, and then selects every table row. It reports success only if at least one file
 * existed.
 */
package ui.dlg.constraints2;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import ui.data.FileTransferBase;

class FileDropHandler extends FileTransferBase {
    final ConstraintsChooserPanel owner;
    
    FileDropHandler(ConstraintsChooserPanel owner) {
        super();
        this.owner = owner;
    }

    /**
     * @see ui.data.FileTransferBase#importFiles(java.util.List)
     */
    @Override
    public boolean importFiles(List files) {
        List importFiles = new ArrayList();
        File file;
        for(Iterator i=files.iterator();i.hasNext();) {
            file=(File)i.next();
            if(file.exists()) {
                // Paths are passed as strings, not File objects.
                importFiles.add(file.getPath());
            }
        }
        if(!importFiles.isEmpty()) {
            owner.addFiles(importFiles);
            owner.constraintTable.selectAll();
            return true;    
        }
        return false;
    }
}
