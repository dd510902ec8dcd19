/*
 * A toolbar panel whose search field runs menu commands by typed name. refreshItems walks the
 * command bar's menu items and caches them in menuItems, with their descriptions in itemStatus. It
 * then hands sorted names, menu paths, icons and enabled flags to the field. executeSearch and
 * showStatusFor read those caches, so they only see items gathered by the last refreshItems call.
 * The QuickAccessSearchField calls back into these three package-level methods.
 */
package ui.frmwork;

import com.jidesoft.action.CommandBar;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import ui.actions.MenuItem;
import ui.icon.HIcon;
import ui.resource.RdiResource;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.swing.ComponentFinder;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.textfield.SearchTextField;

public class QuickAccessPanel extends JPanel {
   private CommandBar m_menuBar = null;
   private SearchTextField searchField = null;
   private ArrayList menuItems = new ArrayList(50);
   /**
    * Maps each displayed name to its status text. Because the key is the name, items that share a
    * name keep only the last description stored. Its initial capacity comes from menuItems.size()
    * at construction time, which is 0.
    */
   private HashMap itemStatus = new HashMap(this.menuItems.size());

   private Component parentComponent = null;

   public QuickAccessPanel(CommandBar menuBar, Component component) {
      this.m_menuBar = menuBar;
      this.parentComponent = component;
      this.initLayout();
   }

   /**
    * The negative top and right insets let the search field reach 3 pixels above the panel and 1
    * pixel past its right edge.
    */
   public Insets getInsets() {
      return new Insets(-3, 0, 0, -1);
   }

   public Dimension getPreferredSize() {
      return super.getPreferredSize();
   }

   private void initLayout() {
      this.setOpaque(false);
      this.searchField = new QuickAccessSearchField(this, "Quick Access", RdiResource.SearchCommandComponent_QUICK_ACCESS);
      this.setLayout(new BorderLayout());
      this.add(this.searchField);
      this.searchField.setFocusable(false);
   }

   /**
    * Clears both caches first so items removed from the command bar do not linger. The names and
    * paths lists stay index-aligned with each other, but not with menuItems once sortItems
    * reorders them.
    */
   final void refreshItems() {
      this.menuItems.clear();
      this.itemStatus.clear();
      ComponentFinder.collectMenuItems(this.m_menuBar, false, true, this.menuItems);
      ArrayList names = new ArrayList(this.menuItems.size());
      ArrayList paths = new ArrayList(this.menuItems.size());
      HashMap icons = new HashMap(20);
      HashMap enabled = new HashMap(20);
      Iterator iterator = this.menuItems.iterator();

      while (iterator.hasNext()) {
         JMenuItem item = (JMenuItem) iterator.next();
         JMenu menu = null;
         // An item's enclosing menu is found through the invoker of the popup that contains it.
         // Top-level items have no such menu.
         if (item.getParent() instanceof JPopupMenu) {
            JPopupMenu popup = (JPopupMenu) item.getParent();
            if (popup.getInvoker() instanceof JMenu) {
               menu = (JMenu) popup.getInvoker();
            }
         }

         String name = Strings.stripExtraSpaces(item.getText());
         // A command's caption replaces the item text as the display name.
         if (item instanceof MenuItem) {
            Command command = ((MenuItem) item).getCommand();
            if (command != null) {
               name = command.getCaption();
            }
         }

         names.add(name);
         // Builds the path from up to two menu levels plus the name. For example, "Open" in
         // submenu "Recent" under "File" gives "File Recent Open", and any higher levels are
         // dropped.
         if (menu != null) {
            if (menu.getParent() instanceof JPopupMenu) {
               JPopupMenu menuPopup = (JPopupMenu) menu.getParent();
               if (menuPopup.getInvoker() instanceof JMenu) {
                  paths.add(((JMenu) menuPopup.getInvoker()).getText() + " " + menu.getText() + " " + name);
               } else {
                  paths.add(menu.getText() + " " + name);
               }
            } else {
               paths.add(menu.getText() + " " + name);
            }
         } else {
            paths.add(name);
         }

         // These maps are keyed by name, so duplicate names overwrite one another here while the
         // names list keeps every copy.
         this.itemStatus.put(name, this.describeItem(item));
         enabled.put(name, item.isEnabled());
         if (item.getIcon() == null) {
            // Stores a placeholder icon for items without one, so every name has an icon entry.
            icons.put(name, HIcon.DUMMY.getSmallIcon());
         } else {
            icons.put(name, item.getIcon());
         }
      }

      this.sortItems(names, paths, enabled);
      this.searchField.setItems(names, paths, icons, enabled);
   }

   // Bubble sort: enabled items come first and are ordered by name; paths are swapped along with names.
   private void sortItems(ArrayList names, ArrayList paths, HashMap enabled) {
      boolean swapped = true;
      int pass = 0;

      while (swapped) {
         swapped = false;
         ++pass;

         // Each pass sinks the last-ordered item to the end, so the scanned range shrinks by one
         // per pass.
         for (int i = 0; i < names.size() - pass; ++i) {
            String current = (String) names.get(i);
            String next = (String) names.get(i + 1);
            // Swaps when both items are enabled and out of order, or when a disabled item precedes
            // an enabled one. Two disabled items never swap and keep their collected order.
            // Example: [B on, X off, A on] becomes [B, A, X] after pass 1 and [A, B, X] after pass
            // 2.
            if ((Boolean) enabled.get(current) && (Boolean) enabled.get(next) && current.compareTo(next) > 0 || !(Boolean) enabled.get(current) && (Boolean) enabled.get(next)) {
               String swap = (String) names.get(i);
               names.set(i, (String) names.get(i + 1));
               names.set(i + 1, swap);
               swap = (String) paths.get(i);
               paths.set(i, (String) paths.get(i + 1));
               paths.set(i + 1, swap);
               swapped = true;
            }
         }
      }

   }

   // Runs the first command matching the search text: exact match, then prefix, then substring.
   final void executeSearch() {
      // The query is lowercased and space-collapsed once, before the work is deferred.
      final String query = Strings.stripExtraSpaces(this.searchField.getText().toLowerCase());
      // The search runs later on the event thread, with a wait cursor that is restored afterward.
      SwingUtilities.invokeLater(() -> {
         boolean found = false;
         Cursor cursor = this.searchField.getCursor();
         this.searchField.setCursor(SwingUtils.WAIT_CURSOR);
         Iterator iterator = QuickAccessPanel.this.menuItems.iterator();

         JMenuItem item;
         Command command;
         while (iterator.hasNext()) {
            item = (JMenuItem) iterator.next();
            if (item instanceof MenuItem) {
               command = ((MenuItem) item).getCommand();
               // In the exact-match stage, each item's command caption is checked before its own
               // text.
               if (command != null && Strings.stripExtraSpaces(command.getCaption()).equalsIgnoreCase(query)) {
                  item.doClick();
                  found = true;
                  break;
               }
            }

            if (Strings.stripExtraSpaces(item.getText()).equalsIgnoreCase(query)) {
               item.doClick();
               found = true;
               break;
            }
         }

         if (!found) {
            iterator = QuickAccessPanel.this.menuItems.iterator();

            while (iterator.hasNext()) {
               item = (JMenuItem) iterator.next();
               if (item instanceof MenuItem) {
                  command = ((MenuItem) item).getCommand();
                  if (command != null && Strings.stripExtraSpaces(command.getCaption().toLowerCase()).startsWith(query)) {
                     item.doClick();
                     found = true;
                     break;
                  }
               }

               if (Strings.stripExtraSpaces(item.getText().toLowerCase()).startsWith(query)) {
                  item.doClick();
                  found = true;
                  break;
               }
            }
         }

         if (!found) {
            iterator = QuickAccessPanel.this.menuItems.iterator();

            // The substring stage checks only item text, never the command caption.
            while (iterator.hasNext()) {
               item = (JMenuItem) iterator.next();
               if (Strings.stripExtraSpaces(item.getText().toLowerCase()).contains(query)) {
                  item.doClick();
                  found = true;
                  break;
               }
            }
         }

         if (!found) {
            MessageDialogs.showMessage(QuickAccessPanel.this.parentComponent, "Can't find a command that matches '" + this.searchField.getText() + "'", "Command Not Found", 0);
         }

         this.searchField.setCursor(cursor);
         // The field is reset whether or not a command ran.
         this.searchField.resetSearch();
      });
   }

   /**
    * Shows the description stored for the name. When the name is null, empty or unknown, it clears
    * the status line and falls back to the description keyed by the field's current text, if one
    * exists.
    */
   final void showStatusFor(String name) {
      if (name != null && !name.isEmpty()) {
         if (this.itemStatus.get(name) == null) {
            HSystem.displayStatus("");
            String text = this.searchField.getText();
            if (!text.isEmpty() && this.itemStatus.get(text) != null) {
               HSystem.displayStatus((String) this.itemStatus.get(text));
            }
         } else {
            HSystem.displayStatus((String) this.itemStatus.get(name));
         }

      } else {
         HSystem.displayStatus("");
         String text = this.searchField.getText();
         if (!text.isEmpty() && this.itemStatus.get(text) != null) {
            HSystem.displayStatus((String) this.itemStatus.get(text));
         }

      }
   }

   /**
    * A plain JMenuItem yields its text. A MenuItem first tries a String stored under the action's
    * "HMenuItem.descriptionKey", then the command description, and finally its own text with
    * ellipses stripped when the description fails Strings.isValid.
    */
   private String describeItem(JMenuItem item) {
      if (!(item instanceof MenuItem)) {
         return item.getText();
      } else {
         MenuItem menuItem = (MenuItem) item;
         String description = null;
         Object value = menuItem.getAction() != null ? menuItem.getAction().getValue("HMenuItem.descriptionKey") : null;
         if (value instanceof String) {
            description = value.toString();
         } else if (menuItem.getCommand() != null) {
            description = menuItem.getCommand().getDescription();
         }

         if (!Strings.isValid(description)) {
            description = Strings.stripEllipses(menuItem.getText());
         }

         return description;
      }
   }
}
