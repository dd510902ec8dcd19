/*
 * Adapts a signal resolver into a UnaryFunction that maps each Signal to the I/O bank of its
 * package pin within the given floorplan.
 */
package ui.data;

import ui.data.device.IoBank;
import ui.data.device.PackagePin;
import ui.data.signal.Signal;
import ui.data.signal.SignalResolver;
import ui.utils.UnaryFunction;

class SignalDeviceHandleFunction implements UnaryFunction {
  final SignalResolver resolver;
  final Floorplan design;
  
  SignalDeviceHandleFunction(Floorplan design,SignalResolver resolver) {
    this.design = design;
    this.resolver = resolver;
  }

  public IoBank resolveDeviceHandle(Signal signal) {
    PackagePin pin = resolver.getPackagePinOf(design,signal);
    // A signal without a package pin yields null instead of a bank.
    return pin != null ? pin.getBank() : null;
  }

  @Override
  public Object transform(Object o) {
    return resolveDeviceHandle((Signal) o);
  }
}
