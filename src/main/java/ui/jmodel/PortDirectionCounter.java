/*
 * Running number that PortDirection's constructors read and advance.
 */
package ui.jmodel;

class PortDirectionCounter {
  private PortDirectionCounter() {
  }
  
  static int next = 0;
}
