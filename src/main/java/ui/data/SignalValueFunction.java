/*
 * Adapts a signal resolver into a UnaryFunction that maps each Signal to its drive strength within
 * the given floorplan.
 */
package ui.data;

import ui.data.signal.Signal;
import ui.data.signal.SignalResolver;
import ui.utils.UnaryFunction;

class SignalValueFunction implements UnaryFunction {
  final SignalResolver resolver;
  final Floorplan design;
  
  SignalValueFunction(Floorplan design,SignalResolver resolver) {
    this.design = design;
    this.resolver = resolver;
  }

  public Integer resolveValue(Signal signal) {
    return resolver.getDriveStrength(design,signal);
  }

  @Override
  public Object transform(Object o) {
    // The generic input is cast to Signal before the lookup.
    return resolveValue((Signal) o);
  }
}
