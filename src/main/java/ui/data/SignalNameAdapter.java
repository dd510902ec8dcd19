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
   * The name of the signal's phase in this Floorplan, from the resolver.
   */
  public String getSignalName(Signal signal) {
    return signalSource.getPhaseName(design, signal);
  }

  @Override
  public Object transform(Object object)  {
    return getSignalName((Signal)object);
  }
}
