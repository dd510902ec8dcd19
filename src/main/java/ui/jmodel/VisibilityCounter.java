/*
 * Running number that Visibility's constructors read and advance.
 */
package ui.jmodel;

class VisibilityCounter {
  private VisibilityCounter() {
  }
  
  static int next = 0;
}
