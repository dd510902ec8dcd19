/*
 * Lets a task supply the name used for its worker thread.
 */
package ui.dlg.common;

public interface ThreadNamed
{
  public String getThreadName();
}
