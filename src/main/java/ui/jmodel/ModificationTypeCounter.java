/*
 * Running number that UpdateState's constructors read and advance.
 */
package ui.jmodel;

class ModificationTypeCounter {
  private ModificationTypeCounter() {
  }
  
  static int next = 0;
}
