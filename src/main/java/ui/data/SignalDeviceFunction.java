/*
 * Adapts a signal resolver into a UnaryFunction that maps each Signal to its I/O standard within
 * the given floorplan.
 */
package ui.data;

import ui.data.device.IoStandard;
import ui.data.signal.Signal;
import ui.data.signal.SignalResolver;
import ui.utils.UnaryFunction;

class SignalDeviceFunction implements UnaryFunction {
  final SignalResolver resolver;
  final Floorplan design;
  
  SignalDeviceFunction(Floorplan design,SignalResolver resolver) {
    this.design = design;
    this.resolver = resolver;
  }

  public IoStandard resolveDevice(Signal signal) {
    return resolver.getIoStandard(design,signal);
  }

  @Override
  public Object transform(Object o) {
    // The generic input is cast to Signal, so any other type throws ClassCastException.
    return resolveDevice((Signal) o);
  }
}
