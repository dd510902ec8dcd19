/*
 * Keeps a fixed source path so the same file or tree can be copied to several destinations. copyTo
 * hands both paths to HFileUtils.copy and turns an IOException into a log line instead of throwing
 * it.
 */
package ui.utils.file;

import java.io.IOException;
import java.nio.file.Paths;

import ui.utils.HSystem;

/**
 * Copies a file or a whole directory tree to another place, replacing files that are already
 * there. A failed copy is logged, and what was copied up to then stays.
 */
public class FileCopier {

    private final String sourcePath;

    public FileCopier(String sourcePath) {
        this.sourcePath = sourcePath;
    }

    public void copyTo(String destinationPath) {
        try {
            HFileUtils.copy(Paths.get(sourcePath), Paths.get(destinationPath));
        } catch (IOException e) {
            HSystem.log("Could not copy " + sourcePath + " to " + destinationPath + ": " + e.getMessage());
        }
    }
}
