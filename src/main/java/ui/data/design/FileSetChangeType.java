/*
 * Holds no state of its own: four of the FileSetChangeKind constants are repeated here under a
 * second class name, and the class cannot be instantiated, so code using either name gets
 * identical objects.
 */
package ui.data.design;

/**
 * The kinds of change of a file set, under the name the design event router uses; the same
 * constants as FileSetChangeKind.
 */
public final class FileSetChangeType {

    /**
     * Each field is the enum constant itself and not a copy, so comparing with == or equals
     * against FileSetChangeKind values gives the same result.
     */
    public static final FileSetChangeKind DELETED_FILES = FileSetChangeKind.DELETED_FILES;
    public static final FileSetChangeKind MISSING_FILES = FileSetChangeKind.MISSING_FILES;
    public static final FileSetChangeKind NEW_FILES = FileSetChangeKind.NEW_FILES;
    public static final FileSetChangeKind MODIFIED_FILES = FileSetChangeKind.MODIFIED_FILES;

    private FileSetChangeType() {
    }
}
