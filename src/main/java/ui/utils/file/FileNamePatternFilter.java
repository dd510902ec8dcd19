/*
 * Accepts only regular files whose name contains a match for the regex, and rejects directories
 * and other entries.
 */
package ui.utils.file;

import java.io.File;
import java.io.FileFilter;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class FileNamePatternFilter implements FileFilter {
        final Pattern pattern;

        FileNamePatternFilter(Pattern aPattern) {
            pattern = aPattern;
        }

        public boolean accept(File aFile) {
            if (aFile.isFile()) {
                String name = aFile.getName();
                Matcher matcher = pattern.matcher(name);
                // find matches anywhere in the name, so the pattern "log" accepts "catalog.txt".
                // Anchors are needed for a whole-name match.
                return matcher.find();
            } else {
                return false;
            }
        }
    }
