/*
 * Holds the one File given at construction and returns it unchanged; there is no setter, so the
 * directory cannot be replaced afterwards.
 */
package ui.frank.process;

import java.io.File;

public class FrankDirectory {

    private File directory;

    public FrankDirectory(File dir) {
        directory = dir;
    }

    public File getDirectory() {
        return directory;
    }
}
