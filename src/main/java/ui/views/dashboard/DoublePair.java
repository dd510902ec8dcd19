/*
 * Mutable holder for two doubles, named first and second.
 */
package ui.views.dashboard;

class DoublePair
{
  double first;
  double second;

  public DoublePair( double a, double b ) {
    first = a;
    second = b;
  }

}
