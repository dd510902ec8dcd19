/*
 * Running number that PortType's constructors read and advance.
 */
package ui.jmodel;

class PortTypeCounter {
  private PortTypeCounter() {
  }
  
  static int next = 0;
}
