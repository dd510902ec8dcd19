package ui.utils;

/**
 * Interface to do a simple string matching.
 */
public interface StringMatcher {
  /** returns true if s is accepted by this StringMatcher. */
  boolean matches(String s);
}
