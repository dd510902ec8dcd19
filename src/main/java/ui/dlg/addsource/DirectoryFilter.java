package ui.dlg.addsource;

import java.io.File;
import java.io.FileFilter;

import ui.data.design.DesignKind;

/**
 * Accepts the regular files of a scanned directory that the panel adds by default: gate-level
 * netlists in gate-level mode, RTL sources in every other mode.
 */
class DirectoryFilter implements FileFilter {
    final SourceChooserPanel panel;

    DirectoryFilter(SourceChooserPanel panel) {
        this.panel = panel;
    }

    @Override // java.io.FileFilter
    public boolean accept(File file) {
        DesignKind kind = panel.mode.isGatelevelSources() ? DesignKind.GATE : DesignKind.RTL;
        return file.isFile() && SourceFileTypes.isFileOfSet(kind, file.getPath());
    }
}
