/*
 * Walks a directory tree for findFilesInDirectory and fills the collections it was given. At each
 * directory it tries, in order, the isBlockDesigns filter, the isIp filter and the set-type
 * filter. A match on either of the first two records the directory as a source root and skips
 * everything below it. The set-type filter only adds files to otherFiles, and skips the subtree
 * unless descendIntoMatches is set.
 */
package ui.dlg.addsource;

import java.io.File;
import java.nio.file.FileVisitResult;
import java.nio.file.Path;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import ui.data.design.DesignKind;

class DirectoryScanVisitor extends SimpleFileVisitor {
    final List sourceDirs;
    final Collection sourceFiles;
    final DesignKind fileSetType;
    final Collection otherFiles;
    final boolean descendIntoMatches;

    DirectoryScanVisitor(List sourceDirs, Collection sourceFiles, DesignKind fileSetType, Collection otherFiles, boolean descendIntoMatches) {

        super();
        this.sourceDirs = sourceDirs;
        this.sourceFiles = sourceFiles;
        this.fileSetType = fileSetType;
        this.otherFiles = otherFiles;
        this.descendIntoMatches = descendIntoMatches;
    }

    public FileVisitResult visitDirectory(Path dir, BasicFileAttributes attrs) {
        Objects.requireNonNull(dir);
        Objects.requireNonNull(attrs);
        // Directories below an already recorded root are skipped, so a root's files are not
        // collected again from below it.
        if (SourceFileTypes.isInsideDirectory(dir, this.sourceDirs)) {
            FileVisitResult fileVisitResult = FileVisitResult.CONTINUE;
            return FileVisitResult.SKIP_SUBTREE;
        }
        File[] dirContents = dir.toFile().listFiles(new DesignSourceFileFilter(this));
        // listFiles with a filter lists only the directory's direct children, so each match comes
        // from this level alone.
        if (dirContents.length > 0) {
            this.sourceDirs.add(dir);
            this.sourceFiles.addAll(Arrays.asList(dirContents));
            FileVisitResult fileVisitResult2 = FileVisitResult.CONTINUE;
            return FileVisitResult.SKIP_SUBTREE;
        }
        File[] constraintContents = dir.toFile().listFiles(new ConstraintFileFilter(this));
        if (constraintContents.length > 0) {
            this.sourceDirs.add(dir);
            this.sourceFiles.addAll(Arrays.asList(constraintContents));
            FileVisitResult fileVisitResult3 = FileVisitResult.CONTINUE;
            return FileVisitResult.SKIP_SUBTREE;
        }
        // These matches do not make the directory a root; with descendIntoMatches true the walk
        // goes on into its subdirectories.
        File[] otherContents = dir.toFile().listFiles(new SourceSetFileFilter(this));
        if (otherContents.length > 0) {
            this.otherFiles.addAll(Arrays.asList(otherContents));
            if (!this.descendIntoMatches) {
                FileVisitResult fileVisitResult4 = FileVisitResult.CONTINUE;
                return FileVisitResult.SKIP_SUBTREE;
            }
        }
        return FileVisitResult.CONTINUE;
    }

    @Override // java.nio.file.FileVisitor
    public FileVisitResult preVisitDirectory(Object obj, BasicFileAttributes basicFileAttributes) {
        return visitDirectory((Path) obj, basicFileAttributes);
    }
}
