/*
 * Lets a component's text resource be set and read back through one pair of calls.
 */
package ui.frmwork.resource;

/**
 * Something, usually a component, that carries an HResource naming its text.
 */
public interface ResourceHolder
{
  public void setResource( HResource resource );

  public HResource getResource();
}
