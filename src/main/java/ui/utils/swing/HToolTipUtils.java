/*
 * Builds tool tip text from resources, commands, Swing actions or plain strings, and shows tool
 * tip popups on demand. Most paths end in processToolTipText, whose overloads drop a tip that
 * repeats the component's own text, wrap long plain text and add an '<html>' prefix where needed.
 * Outside Simplified Chinese or Japanese locales they also pass the result to
 * Strings.appendTrailingPeriodToToolTip. The generateDetailedToolTipText overloads first merge a
 * description, a fallback text and an accelerator in parentheses. Popups shown immediately are
 * kept in tooltipPopups keyed by component, and showing, hiding and hiding all do their map work
 * while locking that map.
 */
package ui.utils.swing;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JToolTip;
import javax.swing.JViewport;
import javax.swing.KeyStroke;
import javax.swing.Popup;
import javax.swing.PopupFactory;
import javax.swing.UIManager;

import ui.frmwork.Command;
import ui.frmwork.resource.HResource;
import ui.frmwork.resource.ResourceHolder;
import ui.frmwork.shortcut.HShortcutManager;
import ui.utils.DateLocaleHelper;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.collection.couples.Pair;
import ui.utils.lnf.HLookAndFeel;

public class HToolTipUtils
{
  // 65 for US English, 40 for other locales
  public static final int TOOLTIP_LINE_LENGTH = HSystem.ms_locale == Locale.US ? 65 : 40;
  public static final int TOOLTIP_PADDING = HSystem.ms_locale == Locale.US ? 5 : 7;
  public static final String TOOLTIP_INDENT = "&nbsp;&nbsp;&nbsp;";
  /**
   * Maps each component to a Pair of its open Popup and JToolTip; all access below locks on the
   * map itself.
   */
  static HashMap tooltipPopups = new HashMap();

  /**
   * Trims the component's own text and cuts one trailing mark from it, so 'Name:' becomes 'Name'
   * and 'Open...' becomes 'Open', then drops a tip equal to that text; a blank text skips the
   * comparison.
   */
  public static String processToolTipText(String tag, String text, HResource res)
  {
    if (!Strings.isValid(text))
    {
      return processToolTipText(tag);
    }

    text = text.trim();
    if (text.endsWith(":") || text.endsWith(">") || text.startsWith("<"))
    {
      text = text.substring(0, text.length() - 1);
      text = text.trim();
    }
    else if (text.endsWith("..."))
    {
      text = text.substring(0, text.length() - 3);
      text = text.trim();
    }

    // Case is ignored, so tag 'open' matches text 'Open...' and, unless i18n keys are shown,
    // becomes null.
    if (tag != null && text.equalsIgnoreCase(tag))
    {
      if (HSystem.isShowI18n() && res != null)
      {
        // A tooltip equal to the component text is dropped, unless i18n keys
        // are shown: then the resource key is shown instead.
        tag = "<html>key: <b><font color=green>" + res.getKey();
      }
      else
      {
        tag = null;
      }
    }

    return processToolTipText(tag);
  }

  public static String processToolTipText(HResource res)
  {
    if (res == null)
    {
      return null;
    }
    return processToolTipText(res.getDescription());
  }

  /**
   * Returns invalid input as is and keeps text that already starts with an html tag; text holding
   * '<br>' gets an '<html>' prefix because Swing renders that break only in HTML.
   */
  public static String processToolTipText(String tag)
  {
    if (!Strings.isValid(tag))
    {
      return tag;
    }

    if (tag.startsWith("<html>") || tag.startsWith("<HTML>"))
    {
      return (DateLocaleHelper.isSimplifiedChineseOrJapanese() ?
                           tag : Strings.appendTrailingPeriodToToolTip(tag));
    }

    if (tag.contains("<br>"))
    {
      return (DateLocaleHelper.isSimplifiedChineseOrJapanese() ?
                           "<html>" + tag : Strings.appendTrailingPeriodToToolTip("<html>" + tag));
    }
    else if (tag.isEmpty())
    {
      return null;
    }

    // Wrapping starts at TOOLTIP_LINE_LENGTH + 10 characters: in the US locale 65 + 10 = 75, so a
    // 74-character tip stays one line; elsewhere the limit is 50.
    tag = tag.length() < TOOLTIP_LINE_LENGTH + 10 ?
      tag :
      Strings.insertNewLines(tag, TOOLTIP_LINE_LENGTH, 0, true);

    // Simplified Chinese and Japanese texts skip the trailing-period step in all three branches.
    return (DateLocaleHelper.isSimplifiedChineseOrJapanese() ?
                         tag : Strings.appendTrailingPeriodToToolTip(tag));
  }

  /**
   * ResourceHolder components take the processed description directly; for buttons and labels the
   * visible text is passed along, so a tip that only repeats the label is dropped.
   */
  public static void setToolTipText(JComponent component, HResource res)
  {
    if (res == null || component == null || !Strings.isValid(res.getDescription()))
    {
      return;
    }

    if (component instanceof ResourceHolder)
    {
      component.setToolTipText(processToolTipText(res.getDescription()));
    }
    else
    {
      String text = null;
      if (component instanceof AbstractButton)
      {
        text = ((AbstractButton) component).getText();
      }
      else if (component instanceof JLabel)
      {
        text = ((JLabel) component).getText();
      }

      component.setToolTipText(processToolTipText(res.getDescription(), text, res));
    }
  }

  public static void setToolTipText(JComponent component, Command command)
  {
    if (command == null || command.getResource() == null || component == null)
    {
      return;
    }

    if (component instanceof ResourceHolder)
    {
      // Unlike the HResource overload, a ResourceHolder here receives the raw description without
      // processToolTipText.
      component.setToolTipText(command.getResource().getDescription());
    }
    else
    {
      component.setToolTipText(processToolTipText(command.getResource().getDescription()));
    }
  }

  public static void setToolTipText(JComponent component, HResource res, boolean simpleTooltip)
  {
    if (res == null || component == null)
    {
      return;
    }

    if (!simpleTooltip)
    {
      HToolTipUtils.setToolTipText(component, res);
    }
    else
    {
      // This call resolves to the Container overload, so the raw description goes through
      // ToolTipApplier and SwingUtils.applyToHierarchy without processing.
      HToolTipUtils.setToolTipText(component, res.getDescription());
    }
  }

  public static void setToolTipText(JComponent menuItem, String rawDesc, HResource res)
  {
    String desc = generateDetailedToolTipText(rawDesc, res);
    menuItem.setToolTipText(desc);
  }

  public static void setToolTipText(JComponent component, String title, String ep, HResource sep)
  {
    // ep is the action name for the accelerator lookup and the description of sep is the fallback
    // text; sep must not be null.
    component.setToolTipText(generateDetailedToolTipText(title, ep, sep.getDescription()));
  }

  public static void setToolTipText(JComponent component, String longPart, String shortpart)
  {
    setToolTipText(component, longPart, null, shortpart);
  }

  public static void setToolTipText(JComponent component, String longPart, String shortPart, String acceleratorkey)
  {
    // By position the third argument is the action name and the fourth the fallback text.
    component.setToolTipText(generateDetailedToolTipText(longPart, shortPart, acceleratorkey));
  }

  public static String generateDetailedToolTipText(String descripton, HResource resource)
  {
    return generateDetailedToolTipText(descripton, null, resource);
  }

  public static String generateDetailedToolTipText(String description, String accellerator, HResource resource)
  {
    return generateDetailedToolTipText(description, accellerator, resource == null ? null : resource.getDescription());
  }

  public static String generateDetailedToolTipText(String description, String shortcut)
  {
    return generateDetailedToolTipText(description, null, shortcut);
  }

  /**
   * Strips ellipses and a trailing period from the description and only a trailing period from the
   * fallback, joins the result with the named action's accelerator, then runs processToolTipText.
   */
  public static String generateDetailedToolTipText(String description, String action, String shortcut)
  {
    if (description != null)
    {
      description = Strings.stripEllipses(description);
      description = Strings.stripTrailingPeriod(description, true);
    }

    if (shortcut != null)
    {
      shortcut = Strings.stripTrailingPeriod(shortcut, true);
    }

    // Fall back to the second text when the description is missing
    if (description == null || description.isEmpty() ||
         (shortcut != null && description.trim().equalsIgnoreCase(Strings.stripEllipses(shortcut.trim()))))
    {
      // Only a missing description is replaced; a description that merely equals the fallback is
      // kept.
      if (!Strings.isValid(description))
      {
        description = shortcut;
      }
    }

    if (description == null)
    {
      return "";
    }

    String acceleratorText = "";
    if (HShortcutManager.hasShortcutManager())
    {
      // The accelerator is read only when a shortcut manager exists; description 'Open...' with
      // accelerator text 'Ctrl+O' gives 'Open (Ctrl+O)' before processing.
      acceleratorText = HShortcutManager.getAcceleratorText(HShortcutManager.sharedInstance().getAccelerator(action));
    }

    // Append the accelerator in parentheses.
    String shortcutWithKeyStroke = Strings.isValid(acceleratorText) ? " (" + acceleratorText + ")" : "";

    if (Strings.isValid(shortcutWithKeyStroke))
    {
      description += shortcutWithKeyStroke;
    }

    return HToolTipUtils.processToolTipText(description);
  }

  // This is for Action API using Strings as the keys
  public static String generateDetailedToolTipText(Action action)
  {
    // Every action value is cast, so the name, descriptions and command key must be Strings and
    // the accelerator a KeyStroke.
    String title = (String) action.getValue(Action.NAME);
    String shortDesc = (String) action.getValue(Action.SHORT_DESCRIPTION);
    KeyStroke keyStroke = (KeyStroke) action.getValue(Action.ACCELERATOR_KEY);
    String actionName = (String) action.getValue(Action.ACTION_COMMAND_KEY);

    if (keyStroke == null && actionName != null)
    {
      // An accelerator missing on the action is looked up by its command key in the shared
      // shortcut manager.
      keyStroke = HShortcutManager.sharedInstance().getAccelerator(actionName);
    }

    String longDesc = (String) action.getValue(Action.LONG_DESCRIPTION);

    if (shortDesc != null)
    {
      shortDesc = Strings.stripEllipses(shortDesc);
      shortDesc = Strings.stripTrailingPeriod(shortDesc, true);
    }

    if (longDesc != null)
    {
      longDesc = Strings.stripTrailingPeriod(longDesc, true);
    }

    // Use the long description when the short one is missing or the same
    if (shortDesc == null || shortDesc.isEmpty() ||
         (longDesc != null && shortDesc.equalsIgnoreCase(Strings.stripEllipses(longDesc))))
    {
      shortDesc = longDesc;
      longDesc = null;
    }

    if (title != null && shortDesc == null && keyStroke != null)
    {
      // The name stands in only when an accelerator exists, so a name alone gives no tip; name
      // 'Copy' with a keystroke whose text is 'Ctrl+C' gives 'Copy (Ctrl+C)'.
      shortDesc = title;
    }

    if (shortDesc == null)
    {
      return "";
    }
    else
    {
      shortDesc = Strings.stripEllipses(shortDesc);
    }

    String acceleratorText = "";
    if (keyStroke != null)
    {
      acceleratorText = HShortcutManager.getAcceleratorText(keyStroke);
    }

    // Append the accelerator in parentheses.
    String shortcutWithKeyStroke = Strings.isValid(acceleratorText) ? " (" + acceleratorText + ")" : "";

    if (Strings.isValid(shortcutWithKeyStroke))
    {
      shortDesc += shortcutWithKeyStroke;
    }

    return HToolTipUtils.processToolTipText(shortDesc);
  }

  public static void setToolTipText(Container container, String tooltip)
  {
    SwingUtils.applyToHierarchy(container, new ToolTipApplier(tooltip));
  }

  /**
   * Show the show tool tip at the location provided immediately
   */
  public static void showToolTipImmediately(JComponent component, String text, int x, int y)
  {
    synchronized (tooltipPopups)
    {
      // An earlier popup for this component is hidden first, so the map holds at most one popup
      // per component.
      hideToolTip(component);

      if (!Strings.isValid(text) || SwingUtils.getFontMetrics(component) == null)
      {
        return;
      }

      JToolTip tooltip = component.createToolTip();
      PopupFactory popupFactory = PopupFactory.getSharedInstance();
      tooltip.setTipText(text);

      Dimension d = SwingUtils.getScreenSize();
      if (d.width != SwingUtils.getMultiMonitorTotalScreenWidth())
      {
        // The width becomes the total width over all monitors, so x is clamped against the whole
        // desktop span.
        d.width = SwingUtils.getMultiMonitorTotalScreenWidth();
      }

      int w = Strings.getStringWidth(text, component.getGraphics().getFontMetrics());
      int hGap = 50;
      if (x + w + hGap > d.width)
      {
        // Keeps the text plus a 50 px gap on screen: width 1920, text 300 px and x 1700 give 2050
        // > 1920, so x becomes 1570.
        x = d.width - (w + hGap);
      }

      int vGap = 70;
      if (y + vGap > d.height)
      {
        // Only a 70 px gap is checked vertically: with height 1080, y 1050 becomes 1010.
        y = d.height - vGap;
      }

      Popup popup = popupFactory.getPopup(component, tooltip, x, y);

      tooltipPopups.put(component, new Pair(popup, tooltip));
      popup.show();

      tooltip.addMouseListener(new PopupCloseListener(popup, component));
    }
  }

  public static void hideToolTip(JComponent component)
  {
    synchronized (tooltipPopups)
    {
      Pair oldPopup = (Pair) tooltipPopups.get(component);

      if (oldPopup == null)
      {
        return;
      }

      ((Popup) oldPopup.getObj1()).hide();
      tooltipPopups.remove(component);
    }
  }

  public static void hideAllToolTips()
  {
    // Unlocked quick exit; the check is repeated under the lock because the map can change in
    // between.
    if (tooltipPopups == null || tooltipPopups.isEmpty())
    {
      return;
    }

    synchronized (tooltipPopups)
    {
      if (tooltipPopups.isEmpty())
      {
        return;
      }

      // Keys are copied first because hideToolTip removes entries while the loop runs; hideToolTip
      // re-enters the lock this thread already holds.
      ArrayList l = new ArrayList();
      l.addAll(tooltipPopups.keySet());

      for (Iterator it = l.iterator(); it.hasNext();)
      {
        JComponent component = (JComponent) it.next();
        hideToolTip(component);
      }
    }
  }

  // Fix the border of a ToolTip
  public static JToolTip customizeToolTip(JToolTip tooltip)
  {
    return customizeToolTip(tooltip, (Color) UIManager.get("ToolTip.foreground"), (Color) UIManager.get("ToolTip.background"));
  }

  public static JToolTip customizeToolTip(JToolTip tooltip, Color lineColor, Color fillColor)
  {
    tooltip.setBackground(fillColor);

    if (HLookAndFeel.isSyntheticaLNF())
    {
      // Vertical padding is the row inset minus 2, or 0 when the inset is 2 or less; an inset of 5
      // gives 3 px.
      int insetH = HLookAndFeel.ROWHEIGHT_INSET > 2 ? HLookAndFeel.ROWHEIGHT_INSET - 2 : 0;

      tooltip.setBorder(BorderFactory.createCompoundBorder(
         SwingUtils.createLineBorder(lineColor),
         SwingUtils.createEmptyBorder(insetH, 4, insetH, 4)));
    }
    else
    {
      tooltip.setBorder(BorderFactory.createCompoundBorder(
         SwingUtils.createLineBorder(lineColor),
         SwingUtils.createEmptyBorder(0, 4, 0, 4)));
    }

    return tooltip;
  }

  public static boolean needToolTip(JComponent component, JLabel sizeHelper)
  {
    Rectangle bound = new Rectangle(sizeHelper.getPreferredSize());
    JViewport port = SwingUtils.getViewportAncestor(component);
    if (port == null)
    {
      return false;
    }

    Rectangle visible = port.getViewRect();
    // Only the horizontal span is tested against the label's size placed at the origin: a visible
    // rect at x 0, width 200 and a 250 px label give true, as does any view scrolled right of 0.
    if (visible.x > bound.x || visible.x + visible.width < bound.x + bound.width)
    {
      return true;
    }

    return false;
  }

  /**
   * Clears the tooltips of the components below the given component, all of
   * them or only the instances of the given class.
   */
  public static void clearAllToolTips(JComponent component, Class stopAt)
  {
    List v;

    if (component == null)
    {
      return;
    }

    if (stopAt == null)
    {
      v = ComponentFinder.listAllComponents(component);
    }
    else
    {
      v = ComponentFinder.listInstances(component, stopAt);
    }

    for (Iterator i = v.iterator(); i.hasNext();)
    {
      JComponent afterClear = (JComponent) i.next();

      if (Strings.isValid(afterClear.getToolTipText()))
      {
        afterClear.setToolTipText("");
      }
    }
  }
}
