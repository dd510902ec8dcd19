/*
 * File filter used while scanning directories: a file passes exactly when SrcFileType.fromFile
 * reports isIp for it.
 */
package ui.dlg.addsource;

import java.io.File;
import java.io.FileFilter;

import ui.data.design.SrcFileType;

class ConstraintFileFilter implements FileFilter {
    final DirectoryScanVisitor scanner;

    ConstraintFileFilter(DirectoryScanVisitor scanner) {
        this.scanner = scanner;
    }

    @Override // java.io.FileFilter
    public boolean accept(File file) {
        SrcFileType fileType = SrcFileType.fromFile(file);
        return fileType.isIp();
    }
}
