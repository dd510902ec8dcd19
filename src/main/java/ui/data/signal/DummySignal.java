/*
 * Placeholder Signal2 built through the no-argument super constructor; only getName is overridden,
 * and it returns a fixed label.
 */
package ui.data.signal;

/**
 * A pseudo-signal with no native group, standing for "no signal" in the signal lists and choices
 * of the byte planner. Its name is fixed, like that of UnplacedSignalGroup.
 */
public class DummySignal extends Signal2
{
    public DummySignal() {
        super();
    }

    @Override
    public String getName() {
        return "<Unplace>";
    }
}
