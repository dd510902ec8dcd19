/*
 * An immutable holder for one Signal, fixed by the constructor and returned unchanged by
 * getSignal; the constructor does not check for null.
 */
package ui.data;

import ui.data.signal.Signal;

/**
 * A port signal of a netlist as a move takes it up: the signal whose port is drawn at its
 * original place and in the move preview.
 */
public class SignalObject
{
	private final Signal signal;

	public SignalObject(Signal signal)
	{
		this.signal = signal;
	}

	/** @return the signal whose port this object stands for */
	public Signal getSignal()
	{
		return signal;
	}
}
