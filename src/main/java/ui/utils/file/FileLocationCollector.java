/*
 * Collects into a caller-supplied list the paths of walked files whose extension, as
 * HFileUtils.getExtension derives it, exactly equals one of the given entries. The paths are
 * stored as strings after HFileUtils.getOSIndependentPath, not as File objects. The walk always
 * continues, also past unreadable entries, and the raw-typed overrides delegate to the on*
 * methods.
 */
package ui.utils.file;

import static java.nio.file.FileVisitResult.CONTINUE;

import java.io.IOException;
import java.nio.file.FileVisitResult;
import java.nio.file.Path;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.List;

import ui.utils.Strings;

// Add all files within a dir tree to the given list ignoring the ones that don't have extension in a given list
class FileLocationCollector 
extends SimpleFileVisitor
{
    final String[] suffixes;
    final List collected;
    
    FileLocationCollector(String[] extensions, List files) {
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
            // The extension depends only on the path, so each pass of the loop computes the same
            // value.
            String extension = HFileUtils.getExtension(pathStr);
            // Unlike a suffix test, this is exact equality, so the entries must have the same form
            // as the value getExtension returns.
            if (Strings.isValid(extension) && 
                extension.equals(ext)) 
            {
                // The break adds each path at most once, even when several entries match.
                collected.add(HFileUtils.getOSIndependentPath(pathStr));
                break;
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
