/*
 * Decides which directory entries count as completions: empty and dot-prefixed names are rejected,
 * files are dropped when the hints are folder-only, and the rest must start with the lowercased
 * prefix and pass any filter the hints carry.
 */
package ui.utils.jide;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Matches names in a directory that begin with a specified prefix.
 */
class PrefixFilenameFilter implements FilenameFilter {
    final String directoryPath;
    final String prefix;
    final DirectoryScanWorker worker;
    long lastCheck;

    PrefixFilenameFilter(DirectoryScanWorker worker, String directoryPath, String prefix) {
        this.worker = worker;
        this.directoryPath = directoryPath;
        this.prefix = prefix;
        lastCheck = -1;
    }

    @Override
    public boolean accept(File dir, String name) {
        if (name == null || name.isEmpty() || name.startsWith(".")) {
            return false;
        }

        // directoryPath already ends with a separator, so appending the name gives the entry's
        // path.
        if (worker.hints.isFolderOnly() && new File(directoryPath + name).isFile()) {
            return false;
        }

        // A null prefix accepts every name; prefix "do" accepts "Documents".
        boolean accept = this.prefix == null || name.toLowerCase().startsWith(prefix);
        if (accept && worker.hints.getFilter() != null) {
            accept = worker.hints.getFilter().accept(dir, name);
        }

        return accept;
    }
}
