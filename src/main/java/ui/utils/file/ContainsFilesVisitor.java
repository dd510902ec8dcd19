/*
 * Walks a directory tree to learn whether any file path ends with one of the given suffixes, and
 * reports a hit by adding Boolean.TRUE to a list the caller supplies. The list works as a shared
 * flag: once it holds an element, every later directory or file callback returns TERMINATE, so the
 * walk stops at the first match. The raw-typed SimpleFileVisitor overrides cast their Object
 * argument to Path and hand it to onDirectory, onFile or onFailure.
 */
package ui.utils.file;

import static java.nio.file.FileVisitResult.CONTINUE;

import java.io.IOException;
import java.nio.file.FileVisitResult;
import java.nio.file.Path;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.List;

class ContainsFilesVisitor extends SimpleFileVisitor
    {
        /**
         * Non-empty means a match was found; a list that is already non-empty when the walk begins
         * stops it at the first callback.
         */
        final List found;
        final String[] extensions;
        
        ContainsFilesVisitor(List outputList, String[] suffixes) {
            found = outputList;
            extensions = suffixes;
        }

        public FileVisitResult onDirectory(Path aDir, BasicFileAttributes attrs){
            if (!found.isEmpty()) {
                return FileVisitResult.TERMINATE;
            } else {
                return CONTINUE;
            }
        }

        public FileVisitResult onFile(Path aFile, BasicFileAttributes aAttrs) {
            if (!found.isEmpty()) {
                return FileVisitResult.TERMINATE;
            }
            String asString = aFile.toString();
            for (String pattern : extensions) {
                // A plain suffix test on the whole path, so "x.java" also matches any path ending
                // in "x.java".
                if (asString.endsWith(pattern)) {
                    found.add(Boolean.TRUE);
                    return FileVisitResult.TERMINATE;
                }
            }
            
            return CONTINUE;
        }

        public FileVisitResult onFailure(
                Path file, IOException exc) {
            // Unreadable entries are skipped and the walk goes on.
            return CONTINUE;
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
