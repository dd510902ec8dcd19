package ui.views.selection.actions;

import javax.swing.Action;

import ui.frmwork.Preferences;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkEventListener;

/**
 * When the a new preference event is delivered, this listener also updates the "SWING_SELECTED" property of the swing
 * action to match the preference value (to cover the situation when the preference is changed via a menu in another view
 * or via the preferences dialog). Only to be used by AutoFitSelectionAction.
 */
class AutoFitPreferenceListener implements FrameworkEventListener {

  final AutoFitSelectionAction owner;
  final String preferenceKey;

  AutoFitPreferenceListener(AutoFitSelectionAction owner, String preferenceKey) {
    this.owner = owner;
    this.preferenceKey = preferenceKey;
  }

  public void handleEvent(FrameworkEvent event) {
    // If a preference event has been delivered
    if ((event.getType() == 245) && (owner.preferenceKey != null)
        && owner.preferenceKey.equals(event.getObject())) {
      // Synchronize the "SWING_SELECTED" property of the swing action
      final boolean preferenceValue = Preferences.getInstance().getPreference(preferenceKey, false);
      // An unset SELECTED_KEY counts as false, so a stored false causes no write.
      final boolean actionValue = Boolean.TRUE == owner.getValue(Action.SELECTED_KEY);
      // Writing only on a change avoids a redundant property change event, so listeners of the
      // action are not woken when the value is unchanged.
      if (preferenceValue != actionValue) {
        owner.putValue(Action.SELECTED_KEY, preferenceValue);
      }
    }
  }
}
