package ui.dlg.definition.base;

/**
 * An interface for sending values to a single consumer
 *
 */
public interface Callback {

    /**
     * Sends the specified value to the consumer.
     * @param value the value.
     */
    void notifyValue(Object value);
}
