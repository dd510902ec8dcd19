package ui.frmwork;

/**
 * An object that can hold unsaved changes.
 */
public interface Dismissable {

    /**
     * Returns whether the object has unsaved changes.
     */
    public boolean isDirty();

    /**
     * Marks the object as not being dirty.
     */
    public void clearDirty();
}
