/*
 * Single-method callback that answers, for each frame key, yes or no.
 */
package ui.views.project;

/**
 * Filter registered on a DockingPanel: decides whether the frame under a key may be used in a
 * secondary dashboard.
 */
public interface SetSecondaryAction
{
  boolean isSecondaryAllowed(String frameKey);
}
