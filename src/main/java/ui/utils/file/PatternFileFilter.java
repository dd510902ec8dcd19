package ui.utils.file;

import java.io.File;
import java.io.FilenameFilter;

/** Apply a suffix to filter files in a directory */
class PatternFileFilter implements FilenameFilter {
        final String suffix;
        
        PatternFileFilter(String aSuffix) {
            suffix = aSuffix;
        }
        
        public boolean accept(File aDir, String aFile) {
            // Case-sensitive suffix test on the bare name, so ".xml" accepts "a.xml" but not
            // "a.XML".
            return aFile.endsWith(suffix);
        }
    }
