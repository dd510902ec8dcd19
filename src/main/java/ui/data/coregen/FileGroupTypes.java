/*
 * Adds no behaviour of its own; the constructor only forwards the pointer and the ownership flag
 * to CoreAccess.
 */
package ui.data.coregen;

/**
 * The name callers use for the file group type table wrapped by CoreAccess: every static accessor
 * (docs(), synthNetlist(), size(), getAt(long) ...) is inherited from there.
 */
public class FileGroupTypes extends CoreAccess {

  public FileGroupTypes(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
  }
}
