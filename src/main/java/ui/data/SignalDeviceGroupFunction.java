/*
 * Adapts a signal resolver into a UnaryFunction that maps each Signal to its slew type within the
 * given floorplan.
 */
package ui.data;

import ui.data.device.SlewType;
import ui.data.signal.Signal;
import ui.data.signal.SignalResolver;
import ui.utils.UnaryFunction;

class SignalDeviceGroupFunction implements UnaryFunction {
  final SignalResolver resolver;
  final Floorplan design;
  
  SignalDeviceGroupFunction(Floorplan design,SignalResolver resolver) {
    this.design = design;
    this.resolver = resolver;
  }

  public SlewType resolveDeviceGroup(Signal signal) {
    return resolver.getSlew(design,signal);
  }

  @Override
  public Object transform(Object o) {
    // The generic input is cast to Signal, so any other type throws ClassCastException.
    return resolveDeviceGroup((Signal) o);
  }
}
