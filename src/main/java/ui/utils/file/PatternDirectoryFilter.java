/*
 * Accepts every name that contains the substring, in any position.
 */
package ui.utils.file;

import java.io.File;
import java.io.FilenameFilter;

/** Accept names that contain a substring */
class PatternDirectoryFilter implements FilenameFilter {
        final String substring;
        
        PatternDirectoryFilter(String aString) {
            substring = aString;
        }
        
        public boolean accept(File aDir, String aFile) {
            // The directory argument is not used; an empty substring accepts every name.
            return aFile.contains(substring);
        }
    }
