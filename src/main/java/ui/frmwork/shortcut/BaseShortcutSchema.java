/*
 * Builds a read-only shortcut schema as a tree of ShortcutNode groups under originRoot. The
 * constructor runs initDefaultShortcuts, which calls the protected hooks in a fixed order and then
 * sorts the root groups and prunes the Other group. Custom commands are rebuilt through
 * updateCustomCommandDefaults. That method first drops nodes for commands CustomCommandsMgr no
 * longer lists, and clears their shortcuts in every schema of the shared HShortcutManager, before
 * adding current ones. addShortcutTarget merges a target's stored shortcuts with the keystrokes
 * its component's input maps bind to the same action key.
 */
package ui.frmwork.shortcut;

import com.jidesoft.shortcut.KeyboardShortcut;
import com.jidesoft.shortcut.MouseShortcut;
import com.jidesoft.shortcut.Shortcut;
import com.jidesoft.shortcut.ShortcutSchema;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Vector;

import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import ui.CustomCommandsMgr;
import ui.frmwork.ActionGroup;
import ui.frmwork.Command;
import ui.utils.HSystem;
import ui.views.editor.EditorInputHandler;

public class BaseShortcutSchema extends ShortcutSchema {

  /**
   * Root of the action tree; its direct children are group nodes that findChild locates by name,
   * such as "Custom Commands" or the Other group.
   */
  private ShortcutNode originRoot = new ShortcutNode("All Actions");
  public static final String MAIN_MENU = "Main Menu";
  public static final String FRAME_MAX_OR_RESTORE = "frame-maximize-restore";
  public static final String FRAME_MIN_OR_RESTORE = "frame-minimize-restore";

  /**
   * Because the constructor runs initDefaultShortcuts, overridden hooks execute during super
   * construction, before any subclass field initializers or constructor body run.
   */
  public BaseShortcutSchema(String name) {
    super(name);
    originRoot.setCaption("All Actions");
    setEditable(false);
    initDefaultShortcuts();
  }

  public ShortcutNode getOriginRoot() { return originRoot; }

  private void initDefaultShortcuts() 
  {
    // In SDX mode no defaults are created at all and originRoot keeps no children.
    if (HSystem.isSDXMode()) return;
    createCommandNameDefaults();
    createEditorDefaults();
    createViewDefaults();
    createFrameDefaults();
    // Sorting and pruning come last so they see every group the hooks created; removeOtherNodes
    // needs the Other group to exist already.
    arrangeRootNodes();
    removeOtherNodes();
  }

  /**
   * Commands in the NO_SHORTCUT set never get a node; subclasses may narrow this further.
   */
  protected boolean shouldShowCommand(Command cmd) {
    return !cmd.getCommandSet().equals(ActionGroup.NO_SHORTCUT);
  }

  protected void createCommandNameDefaults() { }

  protected void createEditorDefaults() {
    // Each editor node name is the command plus this suffix, all placed under the TEXT_EDITOR
    // parent group.
    String group = ActionGroup.TEXT_EDITOR.getParent();
    String desc = ActionGroup.TEXT_EDITOR.getSuffix();
    ShortcutCreator shortcutCreator = new ShortcutCreator(this);

    Enumeration all = EditorInputHandler.getActions();
    while (all.hasMoreElements()) {
      String cmd = (String)all.nextElement();
      // These six editor actions are skipped and get no node in the tree.
      if (cmd.equals("Toggle Rectangular Selection") ||
          cmd.equals("Fold Selection") ||
          cmd.equals("Expand All") ||
          cmd.equals("Collapse All") ||
          cmd.equals("Expand Folding") ||
          cmd.equals("Collapse Folding")) continue;

      // Looks up "<action prefix><cmd>.caption" in UIManager; when the entry is missing or not a
      // String, the raw command name becomes the caption.
      Object captionObj = UIManager.get(HShortcutManager.getActionPrefix() + cmd + ".caption");
      String caption = (captionObj instanceof String) ? captionObj.toString() : cmd;

      String finalDesc = cmd + desc;
      shortcutCreator.addActionNode(cmd, caption, finalDesc, new Object[] {group, finalDesc});
    }

    // Outside SDX mode the editor keys are installed later on the event thread, after this
    // construction pass has finished.
    if (!HSystem.isSDXMode()) {
      // Install the editor shortcuts once the current event has been processed.
      SwingUtilities.invokeLater(()-> EditorInputHandler.installShortcuts());
    }
  }

  protected void createViewDefaults() { }

  private void createFrameDefaults() {
    ShortcutCreator shortcutCreator = new ShortcutCreator(this);
    shortcutCreator.addActionShortcut(KeyStroke.getKeyStroke(KeyEvent.VK_MINUS, InputEvent.ALT_MASK), FRAME_MAX_OR_RESTORE, "Maximize Frame", ActionGroup.OTHER.getParent(),   ActionGroup.OTHER.getSuffix());
    shortcutCreator.addActionShortcut(KeyStroke.getKeyStroke(KeyEvent.VK_MINUS, InputEvent.ALT_MASK | InputEvent.SHIFT_MASK), FRAME_MIN_OR_RESTORE, "Minimize Frame", ActionGroup.OTHER.getParent(),   ActionGroup.OTHER.getSuffix());  
  }

  /**
   * Removal runs before re-creation so nodes for commands that have disappeared are dropped, while
   * current ones are added again.
   */
  public void updateCustomCommandDefaults() {
    removeCustomCommands();
    createCustomCommandDefaults();
  }

  protected void createCustomCommandDefaults() {
    ShortcutCreator shortcutCreator = new ShortcutCreator(this);
    Enumeration all = CustomCommandsMgr.getActions();
    while (all.hasMoreElements()) {
      String cmd = (String)all.nextElement();

      Object captionObj = UIManager.get(HShortcutManager.getActionPrefix() + cmd + ".caption");
      String caption = (captionObj instanceof String) ? captionObj.toString() : cmd;
      // The "_custom" suffix makes the node name; removeCustomCommands rebuilds the same string to
      // decide which nodes are still current.
      String desc = cmd + "_custom";
      
      shortcutCreator.addActionNode(cmd, caption, desc, new Object[]{"Custom Commands", desc});
    }
    
    String txt = "Custom";
    // Registers a description for the "Custom" target key under the target prefix.
    UIManager.put(HShortcutManager.getTargetPrefix() + txt + ".description", "Custom Command Shortcuts");
    
    // Bind the custom command keys after the current call chain has completed.
    SwingUtilities.invokeLater(()-> CustomCommandsMgr.initKeyBindings());
  }

  /**
   * Collects stale children first and removes them afterwards, so the children list is not changed
   * while it is being iterated. For example, a node "build_custom" is removed once
   * CustomCommandsMgr no longer lists "build".
   */
  protected void removeCustomCommands() {
    ShortcutNode customNode = getOriginRoot().findChild("Custom Commands");
    if (customNode == null) return;
    List children = customNode.getChildren();
    if (children.size() == 0) return;
    ArrayList toRemove = new ArrayList();
    ArrayList toRemoveCaption = new ArrayList();
    for (Iterator it = children.iterator(); it.hasNext(); ) {  
      ShortcutNode child = (ShortcutNode)it.next();
      boolean found = false;
      // A fresh Enumeration is fetched for each child because the previous one is used up after a
      // single pass.
      Enumeration all = CustomCommandsMgr.getActions();
      while (all.hasMoreElements()) {
        String cmd = (String)all.nextElement();
        // Matches by node name, built from the command name as in createCustomCommandDefaults.
        if ((cmd + "_custom").equals(child.getName())) {
          found = true;
          break;
        }
      }
      if (!found) {
        toRemove.add(child.getName());
        toRemoveCaption.add(child.getCaption());
      }
    }
    if (toRemove.isEmpty()) return;
    removeChildrenByName("Custom Commands", toRemove);
    // Shortcuts are cleared by caption, whereas nodes are removed by name, which is why both lists
    // are gathered.
    clearCustomCommandShortcuts(toRemoveCaption);
  }

  /**
   * Removes only direct children of the named root group; names with no matching child are
   * ignored.
   */
  private void removeChildrenByName(String nodeName, ArrayList removeList) {
    if ((removeList == null) || removeList.isEmpty()) return;
    ShortcutNode parent = getOriginRoot().findChild(nodeName);
    if (parent == null) return;
    String name = null;
    for (Iterator it = removeList.iterator(); it.hasNext(); ) {
      name = (String)it.next();
      ShortcutNode node = parent.findChild(name);
      if (node != null) parent.getChildren().remove(node);
    }
  }

  /**
   * Clears the shortcuts in every schema known to the shared manager, not just this one, for each
   * caption in the list.
   */
  private void clearCustomCommandShortcuts(ArrayList toRemove) {
    if ((toRemove == null) || toRemove.isEmpty()) return;
    HShortcutManager man = HShortcutManager.sharedInstance();
    ShortcutSchema[] schemas = man.getShortcutSchemas();
    for (int i = 0; i < schemas.length; i++) {
      ShortcutSchema schema = schemas[i];
      String name = null;
      for (Iterator it = toRemove.iterator(); it.hasNext(); ) {
        name = (String)it.next();
        schema.clearShortcuts(name);
      }
    }
  }

  /**
   * Sorts the root groups by ShortcutNode's own ordering, then moves Main Menu to the front and
   * Other to the end. Whatever order the sort yields, the result starts with Main Menu and ends
   * with Other. Main Menu's own children are sorted as well.
   */
  private void arrangeRootNodes() {
    Collections.sort(originRoot.getChildren());
    ShortcutNode mainMenu = null, other = null;
    for (Iterator it = originRoot.getChildren().iterator(); it.hasNext();) {
      ShortcutNode child = (ShortcutNode)it.next();
      if (child.getName().equals(MAIN_MENU)) {
        Collections.sort(child.getChildren());
        mainMenu = child;
      } else if (child.getName().equals(ActionGroup.OTHER.getParent())) {
        other = child;
      }
    }
    // Moves happen after the loop so the list is not modified while its iterator is active.
    if (mainMenu != null) {
      originRoot.getChildren().remove(mainMenu);
      originRoot.getChildren().add(0, mainMenu);
    }
    if (other != null) {
      originRoot.getChildren().remove(other);
      originRoot.getChildren().add(other);
    }
  }

  /**
   * Hook returning bare command names; removeOtherNodes appends the OTHER suffix to each one
   * before looking it up.
   */
  protected List getOtherNodesToRemove() { return new ArrayList(); }

  private void removeOtherNodes() {
    String group = ActionGroup.OTHER.getParent();
    String desc = ActionGroup.OTHER.getSuffix();

    ShortcutNode otherNode = getOriginRoot().findChild(group);
    if (otherNode == null) return;

    for (Iterator itr=getOtherNodesToRemove().iterator(); itr.hasNext();) {
      String cmd = (String)itr.next();
      ShortcutNode cmdNode = otherNode.findChild(cmd+desc);
      if (cmdNode != null)
        otherNode.getChildren().remove(cmdNode);
    }
  }

  /**
   * Stores the merged, de-duplicated list under the target's action map key, replacing whatever
   * was stored there before.
   */
  public void addShortcutTarget(ShortcutTarget target) {
    // A growable list is needed because the existing shortcuts may come from a fixed-size
    // Arrays.asList, and duplicates are removed in place.
    List shortcuts = new Vector();
    shortcuts.addAll(getExistingShortcuts(target));
    shortcuts.addAll(getComponentShortcuts(target));
    removeDuplicateShortcuts(shortcuts);
    setShortcuts(target.getActionMapKey(), shortcuts);
  }

  /**
   * Keeps the first occurrence of each shortcut by equals and removes later copies. For example,
   * [A, B, A, C, B] becomes [A, B, C]; listIterator(i+1) starts scanning just after the current
   * element.
   */
  private void removeDuplicateShortcuts(List shortcuts) {
    for (int i = 0; i < shortcuts.size(); i++) {
      Shortcut shortcut = (Shortcut)shortcuts.get(i);
      ListIterator next = shortcuts.listIterator(i+1);
      while (next.hasNext())
        if (shortcut.equals(next.next()))
          next.remove();
    }
  }

  private List getExistingShortcuts(final ShortcutTarget target) {
    List existing = Arrays.asList(getShortcuts(target.getActionMapKey()));
    // A single unassigned placeholder counts as no shortcut, so it is not merged alongside real
    // ones.
    if ((existing.size() == 1) &&
        isUnassigned((Shortcut)existing.get(0)))
      return new Vector();
    return existing;
  }

  /**
   * A target without a component contributes nothing. Otherwise the keystrokes are collected from
   * the focused-window, ancestor and focused input maps, in that order.
   */
  private List getComponentShortcuts(final ShortcutTarget target) {
    JComponent c = target.getComponent();
    if (c == null) return new ArrayList();

    String actionKey = target.getActionMapKey();
    List componentShortcuts =
      collectShortcutsForAction(c.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW), actionKey);
    componentShortcuts.addAll(
      collectShortcutsForAction(c.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT), actionKey));
    componentShortcuts.addAll(
      collectShortcutsForAction(c.getInputMap(JComponent.WHEN_FOCUSED), actionKey));
    return componentShortcuts;
  }

  private List collectShortcutsForAction(InputMap map, String actionMapKey)
  {
    // A new mutable list is returned each time, so callers can addAll into it.
    List ret = new Vector();

    // A null map, a null key array or a null action key yields an empty list.
    if (map == null || map.allKeys() == null || actionMapKey == null) return ret;
    KeyStroke[] inputKeys = map.allKeys();
    for (int i = 0; i < inputKeys.length; ++i) {
      KeyStroke k = inputKeys[i];
      // Only keystrokes whose binding equals the action key are wrapped as KeyboardShortcut.
      if (actionMapKey.equals(map.get(k)))
        ret.add(new KeyboardShortcut(k));
    }
    return ret;
  }

  /**
   * Treats null, a keyboard shortcut with zero strokes, and a mouse shortcut with button -1, one
   * click and modifiers -1 as unassigned. Any other Shortcut type also counts as unassigned.
   */
  private boolean isUnassigned(Shortcut shortcut)
  {
    if (shortcut == null) return true;
    if (shortcut instanceof KeyboardShortcut)
      return ((KeyboardShortcut)shortcut).getCount() == 0;
    if (shortcut instanceof MouseShortcut) {
      MouseShortcut mouse = (MouseShortcut)shortcut;
      return (mouse.getButton() == -1 &&
          mouse.getClickCount() == 1 &&
          mouse.getModifiers() == -1);
    }
    return true;
  }
}
