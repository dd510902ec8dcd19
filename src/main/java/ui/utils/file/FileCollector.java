/*
 * Collects into a caller-supplied list, as File objects, the files in a walked tree whose path
 * ends with any of the given suffixes. Directory and failure callbacks just continue, so the walk
 * covers the whole tree and skips unreadable entries. The raw-typed overrides cast to Path and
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

import ui.utils.Strings;

// Add all files within a dir tree to the given list ignoring the ones that don't end with a suffix in a given list
class FileCollector 
extends SimpleFileVisitor
{
    final String[] suffixes;
    final ArrayList collected;
    
    FileCollector(String[] extensions, ArrayList files) {
        suffixes = extensions;
        collected = files;
    }
    
    public FileVisitResult onDirectory(
            Path aDir, BasicFileAttributes attrs) 
    {
        return CONTINUE;
    }

    public FileVisitResult onFile(
            Path aFile, BasicFileAttributes aAttrs)
    {
        String pathStr = aFile.toString();
        for (String ext : suffixes) {
            // Suffixes that Strings.isValid rejects are skipped, so they never cause a match.
            if (Strings.isValid(ext)) {
                if (pathStr.endsWith(ext)) {
                    collected.add(aFile.toFile());
                    // The break stops a file that matches several suffixes, such as ".gz" and
                    // ".tar.gz", from being added twice.
                    break;
                }
            }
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
