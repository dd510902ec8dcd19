/*
 * Run states that StateCircle maps to its fill and label colors.
 */
package ui.views.ila.probes;

enum CircleState {
  NOT_RUN,
  FAILED,
  OUTOFDATE,
  HAS_RUN,
  RUNNING
}
