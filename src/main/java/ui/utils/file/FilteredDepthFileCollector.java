/*
 * Collects into a caller-supplied list, as File objects, walked files whose path ends with the
 * suffix, stopping once the list reaches the limit. A file is skipped when its path contains any
 * excluded string. Directory and failure callbacks just continue, and the raw-typed overrides
 * delegate to the on* methods.
 */
package ui.utils.file;

import static java.nio.file.FileVisitResult.CONTINUE;

import java.io.IOException;
import java.nio.file.FileVisitResult;
import java.nio.file.Path;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.ArrayList;

// Add files ending with a suffix within a dir tree to the given list, skipping paths that contain any excluded string
class FilteredDepthFileCollector 
extends SimpleFileVisitor
{
    final ArrayList collected;
    final String[] excludes;
    final String suffix;
    /**
     * Caps the number of collected files, not the depth of the tree.
     */
    final int limit;
    
    FilteredDepthFileCollector(
            ArrayList files, 
            int maxNumDepth, 
            String[] excludedDirs,
            String extension) 
    {
        collected = files;
        limit = maxNumDepth;
        excludes = excludedDirs;
        suffix = extension;
    }
    
    public FileVisitResult onDirectory(
            Path aDir, BasicFileAttributes attrs) 
    {
        return CONTINUE;
    }

    public FileVisitResult onFile(
            Path aFile, BasicFileAttributes aAttrs)
    {
        // Further files are ignored once full, but the walk still visits the rest of the tree.
        if (collected.size() >= limit) {
            return CONTINUE;
        }
        
        String pathString = aFile.toString();
        for (String path : excludes) {
            // A substring test on the whole path: excluding "build" also skips
            // "/src/rebuild/A.java". The directories themselves are still entered.
            if (pathString.contains(path)) {
                return CONTINUE;
            }
        }
        
        // A suffix of "java" with no dot would also accept "notjava".
        if (pathString.endsWith(suffix)) {
            collected.add(aFile.toFile());
        }
        return CONTINUE;
    }
    
    public FileVisitResult onFailure(
        Path aFile, IOException anExc)
    {
        return CONTINUE;
    }

    @Override
    public FileVisitResult visitFileFailed(Object aFile, IOException anExc) {
        return onFailure((Path) aFile, anExc);
    }

    @Override
    public FileVisitResult visitFile(Object aFile, BasicFileAttributes aAttrs) {
        return onFile((Path) aFile, aAttrs);
    }

    @Override
    public FileVisitResult preVisitDirectory(Object aDir, BasicFileAttributes attrs) {
        return onDirectory((Path) aDir, attrs);
    }
}
