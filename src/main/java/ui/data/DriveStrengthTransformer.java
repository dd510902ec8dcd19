/*
 * Adapts SignalResolver.getSlew to UnaryFunction with the floorplan fixed, so signals can be
 * mapped to slew values one at a time.
 */
package ui.data;

import ui.data.signal.Signal;
import ui.data.signal.SignalResolver;
import ui.utils.UnaryFunction;

/**
 * Reduces a Signal to its slew type in a Floorplan, through the SignalResolver.
 */
class DriveStrengthTransformer implements UnaryFunction {
  final SignalResolver resolver;
  final Floorplan design;

  DriveStrengthTransformer(Floorplan design,SignalResolver resolver) {
    this.design = design;
    this.resolver = resolver;
  }
  @Override
  public Object transform(Object o) {
    // An argument that is not a Signal throws ClassCastException.
    return resolver.getSlew(design,(Signal) o);
  }
}
