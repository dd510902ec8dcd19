package ui.utils;

/**
 * Holds the pressed, rollover and activated state of a button-like component.
 */
public interface ButtonStateModel {
    public boolean isPressed();

    public boolean isRollover();

    public boolean isActivated();

    /**
     * The model tracks pressed, rollover and activated state; press and release change the pressed
     * state.
     */
    public void press();

    public void release();

    public void click();

    public void setRollover(final boolean r);
}
