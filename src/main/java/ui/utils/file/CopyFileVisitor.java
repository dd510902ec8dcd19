/*
 * Copies a directory tree by mirroring each visited path under a target root. preVisitDirectory
 * and visitFile delegate to copyDirectory and copyFile, and each maps the path onto target through
 * its position relative to source.
 */
package ui.utils.file;

import java.io.IOException;
import java.nio.file.FileVisitResult;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.StandardCopyOption;
import java.nio.file.attribute.BasicFileAttributes;

/**
 * Class used to copy recursively a directory tree.
 */
class CopyFileVisitor extends SimpleFileVisitor {
    
    private Path source;
    private Path target;
    private StandardCopyOption option;
    
    public CopyFileVisitor(Path source, Path target) {
        option     = StandardCopyOption.REPLACE_EXISTING;
        this.source = source;
        this.target = target;
    }
    
    public FileVisitResult copyDirectory(Path dir, BasicFileAttributes attrs) 
    throws IOException {
        // With source /a, target /b and dir /a/x/y, relativize gives x/y and resolve gives /b/x/y.
        // The root itself relativizes to an empty path and maps to /b.
        Path newdir = target.resolve(source.relativize(dir));
        // createDirectory needs the parent to exist; directories are visited before their
        // contents, so the parent has already been made.
        if (!Files.exists(newdir)) 
            Files.createDirectory(newdir);
        return FileVisitResult.CONTINUE;
    }
    
    public FileVisitResult copyFile(Path file, BasicFileAttributes attrs) 
    throws IOException {
        Path targetFile = target.resolve(source.relativize(file));
        // REPLACE_EXISTING overwrites files already at the target instead of failing.
        Files.copy(file, targetFile, option);
        return FileVisitResult.CONTINUE;
    }

    @Override
    public FileVisitResult visitFile(Object file, BasicFileAttributes attrs)
    throws IOException {
        return copyFile((Path) file, attrs);
    }

    @Override
    public FileVisitResult preVisitDirectory(Object dir, BasicFileAttributes attrs)
    throws IOException {
        return copyDirectory((Path) dir, attrs);
    }
}
