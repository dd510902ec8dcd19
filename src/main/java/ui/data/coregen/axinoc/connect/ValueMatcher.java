/*
 * Test used by containsMatch to decide whether a collection element matches a string.
 */
package ui.data.coregen.axinoc.connect;

public interface ValueMatcher {
  boolean matches(Object candidate, String value);
}
