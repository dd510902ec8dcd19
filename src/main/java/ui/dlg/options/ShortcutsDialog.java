/*
 * An options page wrapping a ShortcutPanel over the shared HShortcutManager. While shown, it
 * registers one ShortcutChangeListener on every schema and on the manager, so any edit calls
 * fireApplyAndCancel(). On removal it unregisters that listener, resets the manager and refreshes
 * the panel. Because the manager is shared, addNotify() and removeNotify() must stay paired, and
 * the same listener object is used in both so that removal matches registration.
 */
package ui.dlg.options;

import com.jidesoft.shortcut.ShortcutSchema;

import java.awt.BorderLayout;
import java.awt.LayoutManager;

import javax.swing.JPanel;

import ui.dlg.common.OptionsPage;
import ui.frmwork.shortcut.HShortcutManager;
import ui.frmwork.shortcut.ShortcutPanel;
import ui.icon.HIcon;

/**
 * Shortcut edits are buffered while the page is shown, committed in applyPage(), and thrown away when
 * the page is removed.
 */
public class ShortcutsDialog extends OptionsPage
{
  //===========================================================================
  public ShortcutsDialog()
  //===========================================================================
  {
    // The panel is built once here, and its filter text field becomes the default focus component.
    super(TITLE, HIcon.CLEAN_UP_THIS_CODE.getIcon());
    HShortcutManager shortcutsManager = HShortcutManager.sharedInstance();
    filterPanel = new ShortcutPanel(shortcutsManager, false);
    filterPanel.getFilterField().setFromStart(false);
    setDefaultFocusComponent(filterPanel.getFilterField().getTextField());

  }

  //===========================================================================
  @Override
  public void addNotify()
  //===========================================================================
  {
    // Listeners and buffering are set up before super.addNotify(), so edits made as soon as the
    // page is displayed are both reported and buffered.
    installListeners();
    HShortcutManager.sharedInstance().bufferShortcutChanges();
    super.addNotify();
  }

  //===========================================================================
  @Override
  public void removeNotify()
  //===========================================================================
  {
    // Listening stops first, so events caused by the reset below do not reach the page. Then the
    // buffered edits are dropped, the manager is reset and the panel is refreshed to show the
    // reset state.
    uninstallListeners();
    HShortcutManager.sharedInstance().clearBufferedShortcutChanges();
    HShortcutManager.sharedInstance().reset();
    filterPanel.refresh();

    // Drops the filter field as the focus target once the page leaves the component hierarchy.
    setDefaultFocusComponent(null);

    super.removeNotify();
  }

  //===========================================================================
  @Override
  public void initComponents()
  //===========================================================================
  {
    super.initComponents();
    JPanel p = new JPanel();
    LayoutManager borderLayout = new BorderLayout();
    p.setLayout(borderLayout);
    p.add(filterPanel, BorderLayout.CENTER);
    addMainComponent(p);
  }

  //===========================================================================
  public void clearFilter()
  //===========================================================================
  {
    filterPanel.clearFilter();
  }

  //===========================================================================
  @Override
  protected boolean applyPage()
  //===========================================================================
  {
    // Commits the buffered edits, then starts buffering again at once, so later edits made while
    // the page stays open are still cleared on removal. The derived shortcuts are then written to
    // the default file.
    HShortcutManager.sharedInstance().releaseBufferedShortcutChanges();
    HShortcutManager.sharedInstance().bufferShortcutChanges();
    HShortcutManager.sharedInstance().writeDerivedShortcutsToDefaultFile();
    return true;
  }

  //===========================================================================
  @Override
  protected void onCancel()
  //===========================================================================
  {
    // nothing to do; buffered shortcut changes are cleared in removeNotify()
  }

  //===========================================================================
  private void installListeners()
  //===========================================================================
  {
    HShortcutManager shortcutsManager = HShortcutManager.sharedInstance();
    // Only schemas present now get the listener; schemas that appear later are picked up by the
    // listener itself on schema events of type 9100.
    ShortcutSchema[] schemas = shortcutsManager.getShortcutSchemas();

    for(ShortcutSchema schema : schemas)
      schema.addShortcutListener(listener);

    // The same listener also receives schema-level events from the manager.
    shortcutsManager.addShortcutSchemaListener(listener);
  }

  //===========================================================================
  private void uninstallListeners()
  //===========================================================================
  {
    HShortcutManager shortcutsManager = HShortcutManager.sharedInstance();
    // Mirrors installListeners(). The schemas are fetched again, so any that were attached while
    // the page was shown are covered as well.
    shortcutsManager.removeShortcutSchemaListener(listener);
    ShortcutSchema[] schemas = shortcutsManager.getShortcutSchemas();

    for(ShortcutSchema schema : schemas)
      schema.removeShortcutListener(listener);
  }

  //===========================================================================
  // Fields
  //===========================================================================

  // The tree item title
  private static final String TITLE = "Shortcuts";

  // The shortcut panel
  private ShortcutPanel filterPanel;

  // The shortcut change listener
  private ShortcutChangeListener listener = new ShortcutChangeListener(this);
}
