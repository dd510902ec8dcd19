/*
 * File filter that accepts regular files only, and among them those isFileOfSet approves for the
 * scanner's design kind.
 */
package ui.dlg.addsource;

import java.io.File;
import java.io.FileFilter;

class SourceSetFileFilter implements FileFilter {
    final DirectoryScanVisitor scanner;

    SourceSetFileFilter(DirectoryScanVisitor scanner) {
        this.scanner = scanner;
    }

    @Override // java.io.FileFilter
    public boolean accept(File pathname) {
        return pathname.isFile() && SourceFileTypes.isFileOfSet(this.scanner.fileSetType, pathname.getPath());
    }
}
