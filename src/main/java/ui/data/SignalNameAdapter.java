package ui.data;

import ui.data.signal.Signal;
import ui.data.signal.SignalResolver;
import ui.utils.UnaryFunction;

/**
 * The <code>SignalNameAdapter</code> serves as a simple adaptation of the SignalResolver
 * to present a UnaryFunction interface such that a Signal instance can be reduced to its signal net
 * name.
 *
 */
class SignalNameAdapter implements UnaryFunction {

  final SignalResolver signalSource;
  final Floorplan design;

  SignalNameAdapter(Floorplan design, SignalResolver signalSource) {
    this.design = design;
    this.signalSource = signalSource;
  }

  /**
   * Resolution is delegated to the resolver in the context of this Floorplan.
   */
  public String getSignalName(Signal signal) {
    return signalSource.getSignalName(design, signal);
  }

  @Override
  public Object transform(Object object)  {
    return getSignalName((Signal)object);
  }
}
