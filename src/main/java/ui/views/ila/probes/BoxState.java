/*
 * Run states that a StateBox uses to pick its colors.
 */
package ui.views.ila.probes;

enum BoxState {
  NOT_RUN,
  FAILED,
  OUTOFDATE,
  HAS_RUN,
  RUNNING
}
