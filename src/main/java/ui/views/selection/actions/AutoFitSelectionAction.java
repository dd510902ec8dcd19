package ui.views.selection.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractAction;
import javax.swing.Action;

import ui.frmwork.Preferences;
import ui.frmwork.ActionCommand;

/**
 * Toggle command for auto fit selection, that connects a swing action to a view which implements the SelectionFittable
 * interface in order to carry out the fit command, updates it's "selected" state according to the latest preference
 * setting for it's associated preference key, and updates the preference state within the store when toggled by the
 * user.
 */
@SuppressWarnings("serial")
public class AutoFitSelectionAction extends AbstractAction {
  /**
   * Reference to the actual listener to which the swing action forwards the actionPerformed() call
   */
  private ActionListener listener = null;

  /**
   * The preference key associated with the command
   */
  String preferenceKey;

  /**
   * Creates the forwarding listener for the passed view, sets up the swing action values and installs a preference
   * listener that keeps the selected state in sync with the store.
   * 
   * @param view the view to which the action forwards the actionPerformed() call
   * @param preferenceKey the preference key associated with the command
   */
  public AutoFitSelectionAction(SelectionFittable view, String preferenceKey) {
    super();
    assert view != null;

    // Create the listener that allows forwarding of the action to the executing view
    listener = new ForwardingActionListener(this, view);

    // "Clone" the command handler to set up the swing action
    final String caption = ActionCommand.AUTO_FIT_SELECTION.getCaption();
    // NAME and SHORT_DESCRIPTION both take the command caption, so the menu text and the tooltip
    // always match.
    this.putValue(Action.NAME, caption);
    this.putValue(Action.SHORT_DESCRIPTION, caption);
    this.putValue(Action.SMALL_ICON, ActionCommand.AUTO_FIT_SELECTION.getSmallIcon());
    // Stored under a plain string key that Swing itself does not read, so only code that asks for
    // "HResourceKey" sees this value.
    this.putValue("HResourceKey", ActionCommand.AUTO_FIT_SELECTION.getResource());

    // Save the preference key and synchronize the state of this command to the store value
    this.preferenceKey = preferenceKey;
    // A null key leaves SELECTED_KEY unset, so the action starts unselected and its toggles are
    // never written back to the store.
    if (this.preferenceKey != null) {
      final boolean state = Preferences.getInstance().getPreference(preferenceKey, false);
      this.putValue(Action.SELECTED_KEY, state);
    }

    // Installs the preference listener
    Preferences.getInstance().addEventListener(new AutoFitPreferenceListener(this, preferenceKey));
  }

  /**
   * Forwards the action to the executing view and updates the preference store when the swing's selected property has
   * changed
   * 
   * @param e the action event
   */
  public void actionPerformed(ActionEvent e) {
    // Forward the action to the executing view
    listener.actionPerformed(e);

    // Retrieve the state of this handler and set the state of the preference
    if (preferenceKey != null) {
      // Compares by identity against Boolean.TRUE, so an unset (null) value reads as false;
      // putValue with a boolean autoboxes to the cached Boolean.TRUE.
      final boolean selected = Boolean.TRUE == this.getValue(Action.SELECTED_KEY);
      // Swing has already flipped SELECTED_KEY before actionPerformed runs, so this stores the new
      // toggle state, after the view has been fitted.
      Preferences.getInstance().setPreference(preferenceKey, selected);
    }
  }
}
