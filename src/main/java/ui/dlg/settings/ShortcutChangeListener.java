package ui.dlg.settings;

import com.jidesoft.shortcut.ShortcutEvent;
import com.jidesoft.shortcut.ShortcutListener;
import com.jidesoft.shortcut.ShortcutSchemaEvent;
import com.jidesoft.shortcut.ShortcutSchemaListener;

import ui.frmwork.shortcut.HShortcutManager;

/**
 * Shortcut change listener.
 * 
 */
class ShortcutChangeListener implements ShortcutListener, ShortcutSchemaListener {

  /**
   * The shortcuts page that is notified of changes.
   */
  final ShortcutsPage page;

  /**
   * Constructor for ShortcutChangeListener.
   * 
   * @param page
   *          the shortcuts page.
   */
  ShortcutChangeListener(ShortcutsPage page) {
    super();
    this.page = page;
  }

  /**
   * Notifies the page that a shortcut changed.
   * 
   * @param e
   *          The shortcuts event.
   */
  public void shortcutChanged(ShortcutEvent e) {
    this.page.enableApplyButton();
  }

  /**
   * Notifies the page that a schema changed and listens to the shortcuts of a new schema.
   * 
   * @param e
   *          The shortcut schema event.
   */
  public void shortcutSchemaChanged(ShortcutSchemaEvent e) {
    this.page.enableApplyButton();
    // a schema was added: listen to its shortcuts as well
    if (e.getType() == 9100) {
      HShortcutManager.sharedInstance().getShortcutSchema(e.getSchemaName()).addShortcutListener(this);
    }
  }
}
