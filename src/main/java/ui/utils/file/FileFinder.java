package ui.utils.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;

import ui.utils.HSystem;

/*
 * A shell for the classes contained in java.nio.file that finds all files 
 * matching a specified glob pattern.
 */
public class FileFinder
{
    /**
     * Prints the usage line to stderr and exits with -1.
     */
    static void printUsage() {
        System.err.println("java Find <path>" +
            " -name \"<glob_pattern>\"");
        HSystem.exit(-1, false);
    }
    
    public static ArrayList findFiles(String path, String pattern) {
        // Create a GlobFileVisitor to walk the directory tree.
        Path startingDir = Paths.get(path);
        GlobFileVisitor matcher = new GlobFileVisitor(pattern);
        try {
            // An IOException from the walk is ignored, so partial or empty results come back
            // instead of an error.
            Files.walkFileTree(startingDir, matcher);
        } catch (IOException ioe) {
            // ignored
        }
        
        // The list is raw-typed and holds File objects built from the matched paths.
        ArrayList matches = new ArrayList();
        java.util.ArrayList<Path> pMatches = matcher.getMatches();
        for (Path p : pMatches) {
            File file = new File(p.toString());
            matches.add(file);
        }
        return matches;
    }

}
