package ui.utils.jide;

import java.io.File;

import ui.frmwork.HSwingWorker;
import ui.utils.file.HFileUtils;

/**
 * Background task that searches a directory for names that can complete a partial name.
 */
class DirectoryScanWorker extends HSwingWorker {
    final int index;
    final String path;
    final String directory;
    final FileNameHints hints;

    DirectoryScanWorker(FileNameHints hints, String name, int index, String path, String directory) {
        super(name);
        this.hints = hints;
        this.index = index;
        this.path = path;
        this.directory = directory;
    }

    @Override
    public Object construct() {
        // If the path ends with the separator there is no prefix and every name matches; otherwise
        // matching ignores case, so "/usr/Lo" gives "lo".
        String prefix = index == path.length() - 1 ? null : path.substring(index + 1).toLowerCase();

        // The trailing separator lets the filter append a name directly.
        String absoluteDirectory = HFileUtils.getAbsolutePath(new File(directory)) + HFileUtils.LINUX_FILE_SEPARATOR_STR;

        // Find all the names in the specified directory that begin with the specified prefix (only folders if the hints are folder-only).
        String[] names = new File(directory).list(new PrefixFilenameFilter(this, absoluteDirectory, prefix));
        // A single name equal to the typed prefix is dropped, since there is nothing left to
        // complete.
        boolean ignoreNames = names == null || names.length == 0 || names.length == 1 && names[0].equalsIgnoreCase(prefix);
        hints.matchingNames = ignoreNames ? null : names;
        return hints.matchingNames;
    }

    @Override
    public void finished() {
        // Clearing this lets updateHints start the next scan.
        hints.scanWorker = null;
    }
}
