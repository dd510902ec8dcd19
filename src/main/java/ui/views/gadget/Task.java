/*
 * Callback with no arguments or result, run after a command or on a click.
 */
package ui.views.gadget;

public interface Task
{
    void run();
}
