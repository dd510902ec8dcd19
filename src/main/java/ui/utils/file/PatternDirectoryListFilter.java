/*
 * Accepts only directories whose name contains a match for the regex, and rejects files.
 */
package ui.utils.file;

import java.io.File;
import java.io.FileFilter;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class PatternDirectoryListFilter implements FileFilter {
        final Pattern pattern;
        
        PatternDirectoryListFilter(Pattern aPattern) {
            pattern = aPattern;
        }
        
        public boolean accept(File aFile) {
            if (aFile.isDirectory()) {
                String dirname = aFile.getName();
                Matcher matcher = pattern.matcher(dirname);
                // find allows a partial match, so the pattern "src" accepts "mysrc_old". The name
                // is only the last element, not the full path.
                return matcher.find();
            } else {
                return false;
            }
        }
    }
