/*
 * Callback interface through which a caught exception is handed to a listener.
 */
package ui.utils.debug;

public interface ExceptionListener
{
  public void exceptionCaught(Exception ex);
}
