/*
 * Wraps a native exception group id. Equality and hashing use only the id, and the name is fetched
 * from native code on every getName or toString call.
 */
package ui.data.timing;

import java.util.ArrayList;
import java.util.List;

/**
 * One group of timing exceptions in an exception report, by its native group id. The groups and
 * their names come from the native side; two groups are equal when their ids are.
 */
public class ExceptionGroup {

  /**
   * Set by a native call when the class initializes, so the native library must be loaded before
   * ExceptionGroup is first used, or class initialization fails.
   */
  public static final ExceptionGroup CLOCK_GROUPS = new ExceptionGroup(timingi.ExceptionGroup_CLOCK_GROUPS_get());

  private final int id;

  public ExceptionGroup(int id) {
    this.id = id;
  }

  public int getId() {
    return id;
  }

  public String getName() {
    return timingi.ExceptionGroup_getName(id);
  }

  /**
   * Every group, in native id order; a new list on each call.
   */
  public static List<ExceptionGroup> getAll() {
    int count = timingi.ExceptionGroup_count();
    List<ExceptionGroup> all = new ArrayList<ExceptionGroup>(count);
    // The loop builds ids 0 to count minus one. For example, a count of 3 gives groups 0, 1 and 2,
    // and a count of 0 gives an empty list.
    for (int i = 0; i < count; i++) {
      all.add(new ExceptionGroup(i));
    }
    return all;
  }

  @Override
  public boolean equals(Object o) {
    // Only the id matters, so new ExceptionGroup(2) equals any other group built with id 2,
    // including ones from getAll.
    return o instanceof ExceptionGroup && ((ExceptionGroup) o).id == id;
  }

  @Override
  public int hashCode() {
    return id;
  }

  @Override
  public String toString() {
    return getName();
  }
}
