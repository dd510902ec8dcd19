package ui.data;

import ui.data.device.InTermType;
import ui.data.signal.Signal;
import ui.data.signal.SignalResolver;
import ui.utils.UnaryFunction;

/**
 * The <code>SignalElementAdapter</code> serves as a simple adaptation of the SignalResolver
 * to present a UnaryFunction interface such that a Signal instance can be reduced to its
 * InTermType.
 *
 */
class SignalElementAdapter implements UnaryFunction {

  final SignalResolver signalSource;
  final Floorplan design;

  SignalElementAdapter(Floorplan design, SignalResolver signalSource) {
    this.design = design;
    this.signalSource = signalSource;
  }

  /**
   * Resolution is delegated to the resolver using the Floorplan held by this adapter.
   */
  public InTermType getElementObject(Signal signal) {
    return signalSource.getInTermType(design, signal);
  }

  @Override
  public Object transform(Object object)  {
    return getElementObject((Signal)object);
  }
}
