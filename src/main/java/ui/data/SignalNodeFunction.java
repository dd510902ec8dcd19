/*
 * Adapts a signal resolver into a UnaryFunction that maps each Signal to its pull type within the
 * given floorplan.
 */
package ui.data;

import ui.data.device.PullType;
import ui.data.signal.Signal;
import ui.data.signal.SignalResolver;
import ui.utils.UnaryFunction;

class SignalNodeFunction implements UnaryFunction {
  final SignalResolver resolver;
  final Floorplan design;
  
  SignalNodeFunction(Floorplan design,SignalResolver resolver) {
    this.design = design;
    this.resolver = resolver;
  }

  public PullType resolveNode(Signal signal) {
    return resolver.getPullType(design,signal);
  }

  @Override
  public Object transform(Object o) {
    // The generic input is cast to Signal, so any other type throws ClassCastException.
    return resolveNode((Signal) o);
  }
}
