/*
 * Callback with a single no-argument reset notification.
 */
package ui.data.labtools.buffer;

public interface MonitorDataListener
{

    public abstract void onReset();
}
