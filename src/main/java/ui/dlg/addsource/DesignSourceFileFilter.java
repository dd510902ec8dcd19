/*
 * File filter for directory scans: a file passes exactly when SrcFileType.fromFile reports
 * isBlockDesigns, and DirectoryScanVisitor tries this filter first.
 */
package ui.dlg.addsource;

import java.io.File;
import java.io.FileFilter;

import ui.data.design.SrcFileType;

class DesignSourceFileFilter implements FileFilter {
    final DirectoryScanVisitor scanner;

    DesignSourceFileFilter(DirectoryScanVisitor scanner) {
        this.scanner = scanner;
    }

    @Override // java.io.FileFilter
    public boolean accept(File file) {
        SrcFileType fileType = SrcFileType.fromFile(file);
        return fileType.isBlockDesigns();
    }
}
