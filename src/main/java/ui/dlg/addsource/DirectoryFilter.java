/*
 * Filter for directory scans: an entry passes only if it is a regular file, so subdirectories are
 * skipped, and its extension is an IP core one; the panel is kept but not read.
 */
package ui.dlg.addsource;

import java.io.File;
import java.io.FileFilter;

import ui.dlg.common.HFileView;
import ui.utils.file.HFileUtils;

/**
 * Accepts the regular files of a scanned directory that the panel adds in IP mode, the only mode
 * that scans directories: IP core files, as Add Files accepts there.
 */
class DirectoryFilter implements FileFilter {
    final SourceChooserPanel panel;

    DirectoryFilter(SourceChooserPanel panel) {
        this.panel = panel;
    }

    @Override // java.io.FileFilter
    public boolean accept(File file) {
        return file.isFile() && HFileView.isIPCoreExtension(HFileUtils.getExtension(file));
    }
}
