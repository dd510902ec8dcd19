/*
 * Holds the File given at construction; FrankLauncher puts its string form at the head of the
 * command line as the program to run.
 */
package ui.frank.process;

import java.io.File;

public class FrankInstallation {
        private File directory;

        public FrankInstallation(File dir) {
            directory = dir;
        }

        public File getDirectory() {
            return directory;
        }
    }
