/*
 * Running code counter for DebugLevel, kept outside it because enum constructors may not read
 * their own enum's static fields.
 */
package ui.jmodel;

class DebugLevelCounter {
  private DebugLevelCounter() {
      // Deliberately empty.
  }

  static int next = 0;
}
