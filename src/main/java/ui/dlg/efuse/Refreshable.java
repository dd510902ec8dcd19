package ui.dlg.efuse;

/**
 * A common interface for models that can be updated and reset.
 */
public interface Refreshable {


    /**
     * Update the model.
     */
    public void update();


    /**
     * Reset the model.
     */
    public void reset();
}
