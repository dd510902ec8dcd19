/*
 * Walks a tree and gathers each file or directory whose final name element matches a glob pattern.
 * FileFinder.findFiles runs it through Files.walkFileTree and reads getMatches. Each directory
 * entered updates the TaskStatus obtained from CommandsProcessor, and a cancelled status ends the
 * walk there.
 */
package ui.utils.file;

import static java.nio.file.FileVisitResult.CONTINUE;

import java.io.IOException;
import java.nio.file.FileSystems;
import java.nio.file.FileVisitResult;
import java.nio.file.Path;
import java.nio.file.PathMatcher;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.ArrayList;

import ui.CommandsProcessor;
import ui.data.common.TaskStatus;
import ui.utils.HSystem;

public class GlobFileVisitor extends SimpleFileVisitor
{
    private final PathMatcher matcher;
    private int numMatches = 0;
    /**
     * Holds Path objects; 100 is only the starting capacity.
     */
    ArrayList matches = new ArrayList(100);
    
    /**
     * Taken once at construction, so every directory update and cancel check uses the same status
     * object.
     */
    TaskStatus taskStatus;
    
    GlobFileVisitor(String pattern) {
        taskStatus = CommandsProcessor.getTaskStatus();
        // The "glob:" prefix makes the pattern use glob syntax, so "*.txt" matches any name ending
        // in ".txt".
        matcher = FileSystems.getDefault()
                .getPathMatcher("glob:" + pattern);
    }

    void checkMatch(Path file) {
        // Only the last name element is tested, so "*.txt" matches /a/b.txt. A root path has no
        // file name and is never matched.
        Path name = file.getFileName();
        if (name != null && matcher.matches(name)) {
            numMatches++;
            matches.add(file);
        }
    }
    
    void done() {
        HSystem.out("Matched: "
            + numMatches);
    }
    
    public FileVisitResult onFile(
            Path file, BasicFileAttributes attrs) {
        checkMatch(file);
        return CONTINUE;
    }
    
    public FileVisitResult onDirectory(
        Path dir, BasicFileAttributes attrs) {
        // This shows that this is a really slow task and that user should be
        // informed
        taskStatus.changeStatus("Scanning " + dir);
        // Directories are matched too, so a folder named "x.txt" is also returned.
        checkMatch(dir);
        // Cancellation is checked only on entering a directory, after that directory was matched.
        // A directory with many files is still finished before the walk can stop.
        if (taskStatus.isCanceled()) {
            return FileVisitResult.TERMINATE;
        } else {
            return CONTINUE;
        }
    }
    
    public FileVisitResult onFailure(
            Path file, IOException exc) {
        // The error goes to stderr and the walk continues past the unreadable entry.
        System.err.println(exc);
        return CONTINUE;
    }
    
    public ArrayList getMatches() {
        return matches;
    }

    @Override
    public FileVisitResult visitFileFailed(Object file, IOException exc) {
        return onFailure((Path) file, exc);
    }

    @Override
    public FileVisitResult visitFile(Object file, BasicFileAttributes attrs) {
        return onFile((Path) file, attrs);
    }

    @Override
    public FileVisitResult preVisitDirectory(Object dir, BasicFileAttributes attrs) {
        return onDirectory((Path) dir, attrs);
    }
}
