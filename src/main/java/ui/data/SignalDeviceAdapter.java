package ui.data;

import ui.data.device.OffChipTerm;
import ui.data.signal.Signal;
import ui.data.signal.SignalResolver;
import ui.utils.UnaryFunction;

/**
 * The <code>SignalDeviceAdapter</code> serves as a simple adaptation of the SignalResolver
 * to present a UnaryFunction interface such that a Signal instance can be reduced to its
 * OffChipTerm.
 *
 */
class SignalDeviceAdapter implements UnaryFunction {

  final SignalResolver signalSource;
  final Floorplan design;

  SignalDeviceAdapter(Floorplan design, SignalResolver signalSource) {
    this.design = design;
    this.signalSource = signalSource;
  }

  /**
   * Resolution is delegated to the resolver using the Floorplan held by this adapter.
   */
  public OffChipTerm getDeviceObject(Signal signal) {
    return signalSource.getOcTerm(design, signal);
  }

  @Override
  public Object transform(Object object)  {
    return getDeviceObject((Signal)object);
  }
}
