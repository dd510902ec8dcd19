package ui.data;

import ui.data.device.OutTermType;
import ui.data.signal.Signal;
import ui.data.signal.SignalResolver;
import ui.utils.UnaryFunction;

/**
 * The <code>SignalInstanceAdapter</code> serves as a simple adaptation of the SignalResolver
 * to present a UnaryFunction interface such that a Signal instance can be reduced to its
 * OutTermType.
 *
 */
class SignalInstanceAdapter implements UnaryFunction {

  final SignalResolver signalSource;
  final Floorplan design;

  SignalInstanceAdapter(Floorplan design, SignalResolver signalSource) {
    this.design = design;
    this.signalSource = signalSource;
  }

  /**
   * Resolution is delegated to the resolver using the Floorplan held by this adapter.
   */
  public OutTermType getInstanceObject(Signal signal) {
    return signalSource.getOutTermType(design, signal);
  }

  @Override
  public Object transform(Object object)  {
    return getInstanceObject((Signal)object);
  }
}
