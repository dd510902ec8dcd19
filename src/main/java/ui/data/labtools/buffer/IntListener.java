/*
 * Callback that receives a single integer index.
 */
package ui.data.labtools.buffer;

public interface IntListener
{

    public abstract void onIndex(int i);
}
