/*
 * Abstract filter row: a ResourceCheckBox in grid cell 0,0 and a FilterLabel in cell 1,0, whose
 * font turns bold while the box is checked. When a preference key is given, the initial state
 * comes from Preferences. Toggling the box runs FilterCheckListener, which saves the state through
 * saveSelectedState and then calls the subclass's onFilterChanged. Label clicks go through
 * FilterMouseListener: a single click toggles the box or opens a menu whose item calls
 * applyShowOnly, and a double click calls applyShowOnly when isShowOnlyEnabled. Subclasses supply
 * these three hooks.
 */
package ui.utils.swing.checkbox;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPopupMenu;
import javax.swing.border.Border;

import ui.actions.MenuItem;
import ui.dlg.common.GridPanel;
import ui.frmwork.Preferences;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.resource.UiResources;
import ui.utils.Strings;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.SwingUtils;

public abstract class FilterPanel extends  GridPanel
{
   /**
    * Package-visible because FilterMouseListener clicks it directly.
    */
   ResourceCheckBox checkBox;
   private JLabel   label;
   /**
    * A key that Strings.isValid rejects turns off reading and saving the selection.
    */
   private final String preferenceKey;

   public FilterPanel(HResource resource, String preferenceKey, boolean initSelected)
   {
      this(null, resource, preferenceKey, initSelected);
   }

   public FilterPanel(HIcon icon, final HResource resource, String preferenceKey, boolean initSelected)
   {
      super(false, SwingUtils.createEmptyInsets());

      this.preferenceKey = preferenceKey;

      checkBox = new ResourceCheckBox(resource);
      // With a valid key, the stored preference wins; initSelected is only its default.
      boolean selected = Strings.isValid(preferenceKey) ? Preferences.getInstance().getPreference(preferenceKey,
            initSelected) : initSelected;
      checkBox.setSelected(selected);
      checkBox.setIconTextGap(SwingUtils.scaleSize(1f));

      Border border = SwingUtils.createEmptyBorder(3, 7, 0, 0);
      checkBox.setBorder(border);
      checkBox.addActionListener(new FilterCheckListener(this));

      addComponent(0, 0, checkBox, false);

      // Created without resource or text; callers set the text through setText.
      label = new FilterLabel(this, null);

      if (icon != null)
      {
         label.setIcon(getIcon(icon));
      }

      if (selected && !HLookAndFeel.isSyntheticaLNF())
      {
         label.setFont(label.getFont().deriveFont(Font.BOLD));
      }

      label.setBorder(SwingUtils.createEmptyBorder(5, 3, 5, 0));
      // A single click takes effect only after CLICK_DELAY_MS (400 ms) pass without a second
      // click.
      label.addMouseListener(new FilterMouseListener(this, CLICK_DELAY_MS));

      updateLabelFont(checkBox.isSelected());

      addComponent(1, 0, label, false);
   }

   protected Icon getIcon(HIcon icon)
   {
      return HLookAndFeel.isSyntheticaLNF() ? icon.getIcon() : icon.getSmallIcon();
   }

   /**
    * Ignores every cursor request on the panel.
    */
   public void setCursor(Cursor cursor)
   {
     // do nothing
   }

   /**
    * The label text must be non-null here. Only the part after the first space is used: "12
    * errors" gives " errors", trimmed to "errors" before Strings.capitalize. A label without a
    * space is used whole.
    */
   final void showContextMenu(MouseEvent m)
   {
      final JPopupMenu menu = new JPopupMenu();
      String labelText = label.getText();
      int index = labelText.indexOf(" ");
      if (index > -1)
      {
         labelText = labelText.substring(index, labelText.length());
      }
      MenuItem item = new MenuItem("Show " + Strings.capitalize(labelText.trim()) + " Only",
            UiResources.FilterCheckBox_SHOW_ONLY);

      item.addActionListener(new ShowOnlyListener(this));

      menu.add(item);

      menu.show(label, m.getX(), m.getY());
   }

   /**
    * Listeners added here run during the click itself. FilterCheckListener's work is deferred with
    * invokeLater, so these listeners run before saveSelectedState and onFilterChanged.
    */
   public void addActionListener(ActionListener actionListener)
   {
      checkBox.addActionListener(actionListener);
   }

   /**
    * Called after the check box selection changed
    */
   protected abstract void onFilterChanged();

   protected abstract boolean isShowOnlyEnabled();

   protected abstract void applyShowOnly();

   /**
    * Persists the state only with a valid key, but always updates the label font.
    */
   public void saveSelectedState()
   {
      boolean b = checkBox.isSelected();
      // save it
      if (Strings.isValid(preferenceKey))
      {
         Preferences.getInstance().setPreference(preferenceKey, b);
      }
      updateLabelFont(b);
   }

   private void updateLabelFont(boolean b)
   {
      int style = Font.PLAIN;
      // Under the Synthetica look and feel the label stays plain even when checked.
      if (b && !HLookAndFeel.isSyntheticaLNF())
      {
         style = Font.BOLD;
      }
      label.setFont(label.getFont().deriveFont(style));

      // Relayout is needed because the font change can alter the label's preferred size.
      reLayout();
   }

   /**
    * Overridden to compute the 'width'
    */
   public Dimension getPreferredSize()
   {
      // Width is summed by hand: a 20 px box and a 60 px label give 20 + 60 + 7 = 87. Height comes
      // from the grid layout.
      int h = super.getPreferredSize().height;
      int widthLabel = label.getPreferredSize().width;
      int widthCheck = checkBox.getPreferredSize().width;
      return new Dimension(widthCheck + widthLabel + 7, h);// add a gap, compute
                                                                 // manually so there is no
                                                                 // padding appearance
   }

   private static final int CLICK_DELAY_MS = 400;

   public boolean isSelected()
   {
      // A hidden panel reports true whatever its box state.
      if (!isVisible()) // if invisible, pretend selected
         return true;
      return checkBox.isSelected();
   }

   public void setSelected(boolean gen)
   {
      // setSelected fires no action event. Preferences, the label font and onFilterChanged are
      // therefore left as they were, unlike after doClick.
      checkBox.setSelected(gen);
   }

   public void doClick()
   {
      checkBox.doClick();
   }

   public void setText(String textTemp)
   {
      // Null-aware comparison; the text is set and the layout redone only when the new text
      // differs, including changes from or to null.
      if (textTemp == null ? label.getText() != null : !textTemp.equals(label.getText())) // avoid repaint
      {
         label.setText(textTemp);
         reLayout();
      }
   }
}
