/*
 * Callback that receives the index of the breakdown entry or bar that was clicked.
 */
package ui.views.power.summary;

public abstract interface SelectionListener
{
  public abstract void onSelected(int index);
}
