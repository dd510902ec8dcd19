/*
 * Collects paths from a walked tree into a caller-supplied list. When Strings.isValid accepts the
 * suffix, only files whose path ends with it are added. Otherwise every directory and every file
 * is added as a File. The limit caps how many entries are collected, not how deep the walk goes.
 */
package ui.utils.file;

import static java.nio.file.FileVisitResult.CONTINUE;

import java.io.IOException;
import java.nio.file.FileVisitResult;
import java.nio.file.Path;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.ArrayList;

import ui.utils.Strings;

// Add to the given list all files within a dir with specific ext 
// (and all directories when no ext is given)
class DepthLimitedFileCollector 
extends SimpleFileVisitor
{
    final String suffix;
    final ArrayList collected;
    /**
     * Compared with the list size, which also counts entries the caller put in beforehand.
     */
    final int limit;
    
    DepthLimitedFileCollector(
        String extension, 
        ArrayList files,
        int maxNumDepth) 
    {
        suffix = extension;
        collected = files;
        limit = maxNumDepth;
    }
    
    public FileVisitResult onDirectory(
            Path aDir, BasicFileAttributes attrs) 
    {
        if (Strings.isValid(suffix)) {
            return CONTINUE;
        } else {
            // Directories are added without any limit check.
            collected.add(aDir.toFile());
            return CONTINUE;
        }
    }

    public FileVisitResult onFile(
            Path aFile, BasicFileAttributes aAttrs)
    {
        // With a limit of 10 and 10 entries already collected, later files are skipped, but the
        // walk keeps running. With no valid suffix, directories are still added, so the list can
        // grow past the limit.
        if (collected.size() >= limit) {
            return CONTINUE;
        }
            
        // The two conditions mean that without a valid suffix, every file is taken.
        if (!Strings.isValid(suffix) || 
            aFile.toString().endsWith(suffix)) 
        {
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
