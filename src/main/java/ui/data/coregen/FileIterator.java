/*
 * Adds no state of its own; the pointer and the ownership flag go straight to IpFileIterator.
 */
package ui.data.coregen;

/**
 * The name callers use for the file iterator of a FileCollection: hasNext, next/nextFile, remove and
 * delete are inherited from IpFileIterator, which owns the native handle.
 */
public class FileIterator extends IpFileIterator {

    public FileIterator(long cPtr, boolean cMemoryOwn) {
        super(cPtr, cMemoryOwn);
    }

    /**
     * Reads the pointer that IpFileIterator stores, since this class keeps none.
     */
    public static long getCPtr(FileIterator obj) {
        return IpFileIterator.getCPtr(obj);
    }
}
