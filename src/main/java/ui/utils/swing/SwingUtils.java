/*
 * Static helpers for Swing user interfaces, grouped around a few concerns. They measure screens
 * and scale sizes, manage focus and key bindings, and show popup menus after hiding duplicate
 * items and stray separators. They walk component trees to find ancestors, descendants, windows
 * and dialogs, and they build borders, titled panels and range labels. Most `xxx(component,
 * invokeAndWait)` variants run their body on the event dispatch thread when called from elsewhere,
 * and carry the result out through a one-element list. The static state is shared by all callers:
 * lazily cached fonts, and `lastPopupMenu`, which the popup-showing methods set and
 * `hideLastPopupMenu`/`isPopupMenuVisible` read.
 */
package ui.utils.swing;

import com.jidesoft.action.CommandBar;
import com.jidesoft.action.CommandBarSeparator;
import com.jidesoft.swing.DefaultOverlayable;
import com.jidesoft.swing.JidePopupMenu;
import com.jidesoft.swing.JideSplitPane;
import com.jidesoft.swing.JideSwingUtilities;
import com.jidesoft.swing.StyleRange;
import com.jidesoft.swing.StyledLabel;

import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;
import de.javasoft.plaf.synthetica.util.OS;

import java.awt.AWTEvent;
import java.awt.AWTException;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.DisplayMode;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.GridBagConstraints;
import java.awt.HeadlessException;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.PointerInfo;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.AWTEventListener;
import java.awt.event.ComponentListener;
import java.awt.event.ContainerListener;
import java.awt.event.FocusListener;
import java.awt.event.InputMethodListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelListener;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.EventListener;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.FocusManager;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JProgressBar;
import javax.swing.JRootPane;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JSpinner;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.event.AncestorListener;
import javax.swing.plaf.FontUIResource;
import javax.swing.text.JTextComponent;

import ui.HTopLevelWindow;
import ui.dlg.common.BaseDialog;
import ui.dlg.common.GridPanel;
import ui.dlg.common.TaskDialog;
import ui.dlg.common.selectablepanel.AbstractSelectableTablePanel;
import ui.frmwork.Preferences;
import ui.frmwork.event.EventSuspender;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.resource.utils.HResourceUtils;
import ui.utils.HSystem;
import ui.utils.HUtils;
import ui.utils.NumberUtils;
import ui.utils.ScrollExcluded;
import ui.utils.Strings;
import ui.utils.ToolBar;
import ui.utils.ToolbarExcluded;
import ui.utils.collection.HCollectionUtils;
import ui.utils.debug.HDebugUtils;
import ui.utils.file.HFileUtils;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.lnf.SyntheticaBorders;
import ui.utils.swing.border.ColoredLineBorder;
import ui.utils.swing.border.ColoredMatteBorder;
import ui.utils.swing.border.ScaledEmptyBorder;
import ui.utils.swing.border.TitledBorder2;
import ui.utils.swing.border.TitledBorderHolder;
import ui.utils.swing.color.HColorUtils;
import ui.utils.swing.options.DialogOwner2;
import ui.utils.swing.docking.DockableContainer;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.mnemonic.MnemonicAssigner;
import ui.utils.swing.panel.HPanel;
import ui.utils.swing.panel.collapsible.CollapsiblePanel;
import ui.utils.swing.panel.collapsible.TitledGridPanel;
import ui.utils.swing.panel.collapsible.TitledPanel;
import ui.utils.swing.spinner.HSpinner;
import ui.utils.swing.tabs.TabUtils;
import ui.utils.swing.tabs.TabbedPane;
import ui.utils.jide.wizard.TimingWizardDialog;
import ui.views.BaseView;
import ui.views.editor.CodeEditor2;

/**
 * Holds only static members; every method works on the components, windows and graphics devices
 * passed in or found through the AWT environment.
 */
public class SwingUtils {
   /**
    * Layout spacing in pixels; the values 6 and 4 equal the left and top insets that
    * `addHorizontalSpacer` and `addVerticalSpacer` set directly.
    */
   public static final int LAYOUT_HORIZONTAL_SPACING = 6;
   public static final int LAYOUT_VERTICAL_SPACING = 4;
   public static final int LAYOUT_LEFT_MARGIN = 9;
   public static final int LAYOUT_RIGHT_MARGIN = 9;
   public static final int LAYOUT_TOP_MARGIN = 9;
   public static final int LAYOUT_BOTTOM_MARGIN = 9;
   /**
    * Shared predefined cursors, so callers such as `setWaitCursor` reuse one instance instead of
    * looking it up each time.
    */
   public static final Cursor DEFAULT_CURSOR = Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR);
   public static final Cursor WAIT_CURSOR = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
   public static final Cursor HAND_CURSOR = Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);
   /**
    * The third argument `true` makes these keystrokes fire on key release rather than on key
    * press.
    */
   public static final KeyStroke ESCAPE_KEY_STROKE = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, true);
   public static final KeyStroke ENTER_KEY_STROKE = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, true);
   /**
    * Custom action property keys; `copyActionProperties` copies them along with the standard
    * `Action` keys.
    */
   public static final String HRESOURCE = "HResourceKey";
   public static final String USER_PREF_KEY = "UserPrefKey";
   private static final boolean DEBUG = false;
   /**
    * Captured once at class load and reused by the screen-geometry methods; it is public and not
    * final, so other code can replace it.
    */
   public static GraphicsEnvironment LOCAL_GRAPHICS_ENVIRONMENT = GraphicsEnvironment.getLocalGraphicsEnvironment();
   /**
    * Filled by `getDefaultFont` only once the Synthetica look and feel reports a font; until then
    * it stays null and a fallback is returned on each call.
    */
   private static Font DEFAULT_FONT;
   private static FontMetrics defaultFontMetrics;
   private static Font monospaceFont;
   /**
    * The popup most recently shown through `showPopupAdjusted` or
    * `showPopupAdjustedForUsableBounds`; `showPopupRaw` does not record it.
    */
   static JPopupMenu lastPopupMenu = null;
   private static Set ignoredPropertyMethodNames = new HashSet();

   static {
      // getters skipped by getProperties
      ignoredPropertyMethodNames.add("getFocusCycleRootAncestor");
      ignoredPropertyMethodNames.add("getAccessibleContext");
      ignoredPropertyMethodNames.add("getColorModel");
      ignoredPropertyMethodNames.add("getGraphics");
      ignoredPropertyMethodNames.add("getGraphicsConfiguration");
   }

   /**
    * The copy is a `ProxyAction` built around `a`, and it also receives `a`'s property values and
    * enabled state, so a toolbar or menu bound to it shows the same text and icon.
    */
   public static Action copyAction(Action a) {
      ProxyAction a1 = new ProxyAction(a);
      copyActionProperties(a, a1);
      return a1;
   }

   public static void copyActionProperties(Action a, Action result) {
      // For an `AbstractAction`, every key that currently holds a value is copied first, including
      // custom keys that are not in the fixed list below.
      if (a instanceof AbstractAction) {
         for (Object key : ((AbstractAction) a).getKeys()) {
            result.putValue(key.toString(), a.getValue(key.toString()));
         }
      }

      Object key;
      Object value;
      // This fixed list covers actions that are not `AbstractAction`s. It also covers `HRESOURCE`
      // and `USER_PREF_KEY`.
      for (Object element : new Object[]
            {HRESOURCE, USER_PREF_KEY, Action.NAME, Action.SHORT_DESCRIPTION,
                  Action.LONG_DESCRIPTION, Action.SMALL_ICON,
                  Action.LARGE_ICON_KEY, Action.ACTION_COMMAND_KEY, Action.ACCELERATOR_KEY, Action.MNEMONIC_KEY,
                  Action.DISPLAYED_MNEMONIC_INDEX_KEY, Action.SELECTED_KEY}) {
         key = element;
         value = a.getValue(key.toString());
         // Null values are skipped, so a value already present in `result` is never cleared by a
         // missing value in `a`.
         if (value != null) {
            result.putValue(key.toString(), value);
         }
      }

      // Enabled state is not an ordinary property value, so it is copied separately and last.
      result.setEnabled(a.isEnabled());
   }

   /**
    * The result has the form "<html><img src=URL>&nbsp;text</html>", which is the shape
    * getTextFromHtmlLabelString parses.
    */
   public static String createHtmlLabelString(String text, HIcon icon) {
      return "<html><img src=\"" + icon.getURL("png") + "\">&nbsp;" + text + "</html>";
   }

   public static String getTextFromHtmlLabelString(String htmlLabelString) {
      // The greedy prefix makes the last "&nbsp;" the split point. Strings not ending in "</html>"
      // yield null.
      Pattern p = Pattern.compile(".*&nbsp;(.*)</html>");
      Matcher m = p.matcher(htmlLabelString);
      return m.matches() ? m.group(1) : null;
   }

   /**
    * The first non-null Synthetica font is cached for good. Before that, each call returns
    * `SyntheticaBorders.getDefaultFont()` without caching it, so a later look-and-feel switch is
    * still picked up.
    */
   public static Font getDefaultFont() {
      if (DEFAULT_FONT == null) {
         Font font = SyntheticaLookAndFeel.getFont();
         if (font == null) {
            return SyntheticaBorders.getDefaultFont();
         }

         DEFAULT_FONT = font;
      }

      return DEFAULT_FONT;
   }

   public static FontMetrics getDefaultFontMetrics() {
      if (defaultFontMetrics == null) {
         Font font = SyntheticaLookAndFeel.getFont();
         FontMetrics fm = Toolkit.getDefaultToolkit().getFontMetrics(getDefaultFont());
         // Metrics are cached only when the look-and-feel font exists. Otherwise they were
         // measured from the fallback font and are returned uncached.
         if (font == null) {
            return fm;
         }

         defaultFontMetrics = fm;
      }

      return defaultFontMetrics;
   }

   /**
    * Until Synthetica reports a font, each call returns a new plain 12-point "Monospaced" font;
    * after that, one font from `SyntheticaBorders` is cached.
    */
   public static Font getDefaultMonospaceFont() {
      if (monospaceFont == null) {
         if (SyntheticaLookAndFeel.getFont() == null) {
            return new Font("Monospaced", Font.PLAIN, 12);
         }

         monospaceFont = SyntheticaBorders.createMonospacedFont("Monospaced");
      }

      return monospaceFont;
   }

   /**
    * Returns the pointer in screen coordinates, or null when `MouseInfo` reports no pointer
    * information.
    */
   public static Point getMousePointerLocation() {
      PointerInfo pInfo = MouseInfo.getPointerInfo();
      return pInfo != null ? pInfo.getLocation() : null;
   }

   public static boolean isVisibleAndShowingAndValid(Component c) {
      return c.isValid() && c.isVisible() && c.isShowing();
   }

   public static boolean isVisibleAndShowing(Component c) {
      return c.isVisible() && c.isShowing();
   }

   public static boolean isVisibleAndShowingAndEnabled(Component c) {
      return c.isVisible() && c.isShowing() && c.isEnabled();
   }

   /**
    * Every element must be a `Component`, since each is cast. The result is true as soon as one
    * element is both visible and showing.
    */
   public static boolean hasVisibleAndShowing(ArrayList compV) {
      Iterator iterator = compV.iterator();

      while (iterator.hasNext()) {
         Component c = (Component) iterator.next();
         if (isVisibleAndShowing(c)) {
            return true;
         }
      }

      return false;
   }

   public static boolean hasFocus(JComponent panel, boolean checkChildren) {
      // With `checkChildren`, the descendant search runs only when the panel itself lacks focus.
      // Any focused descendant found by `ComponentFinder` counts.
      if (checkChildren && !panel.hasFocus()) {
         Iterator iterator = ComponentFinder.listAllComponents(panel).iterator();

         while (iterator.hasNext()) {
            Component comp = (Component) iterator.next();
            if (comp.hasFocus()) {
               return true;
            }
         }

         return false;
      }

      return panel.hasFocus();
   }

   /**
    * Converts the screen pointer position into `c`'s coordinate space in place; with a null `c`
    * the screen position is returned unchanged.
    */
   public static Point getPointerLocation(Component c) {
      Point p = getMousePointerLocation();
      if (p != null && c != null) {
         SwingUtilities.convertPointFromScreen(p, c);
      }

      return p;
   }

   public static Point getScreenCenterLocation() {
      try {
         // Uses the full display mode of the default screen, so taskbars are not subtracted. For
         // example, 1920x1080 gives (960, 540).
         DisplayMode dm = LOCAL_GRAPHICS_ENVIRONMENT.getDefaultScreenDevice().getDisplayMode();
         return new Point(dm.getWidth() / 2, dm.getHeight() / 2);
      } catch (HeadlessException e) {
         if (!HUtils.testDisplay((String) null, false)) {
            return null;
         }

         Dimension dim = getScreenSize();
         return new Point(dim.width / 2, dim.height / 2);
      } catch (Throwable e) {
         if (!HUtils.testDisplay((String) null, false)) {
            return null;
         }

         Dimension dim = getScreenSize();
         return new Point(dim.width / 2, dim.height / 2);
      }
   }

   /**
    * May return null, on Linux without a usable display, so callers such as `showPopupAdjusted`
    * and `takeScreenCapture` check for null.
    */
   public static Dimension getScreenSize() {
      try {
         return Toolkit.getDefaultToolkit().getScreenSize();
      } catch (Exception e) {
         if (HSystem.isLinux() && !HUtils.testDisplay((String) null, false)) {
            return null;
         } else {
            // When the toolkit fails and a display is still assumed, a fixed 1366x768 size is
            // reported instead.
            int DEFAULT_WIDTH = 1366;
            int DEFAULT_HEIGHT = 768;
            return new Dimension(DEFAULT_WIDTH, DEFAULT_HEIGHT);
         }
      }
   }

   /**
    * The usable size of the largest monitor, taskbars excluded. The result starts at 0x0, and a
    * device replaces it only if it is larger in both width and height.
    */
   public static Dimension getMultiMonitorMaxScreenSize() {
      GraphicsDevice[] gs = LOCAL_GRAPHICS_ENVIRONMENT.getScreenDevices();
      Dimension maxSize = new Dimension(0, 0);
      GraphicsDevice[] devices = gs;
      int count = gs.length;

      for (int i = 0; i < count; ++i) {
         GraphicsDevice gd = devices[i];
         Rectangle bounds = getUsableBounds(gd);
         // Both dimensions must grow. For example, after 1920x1040, a 2560x1000 monitor does not
         // replace it, because its height is smaller.
         if (bounds.getWidth() > maxSize.getWidth()
               && bounds.getHeight() > maxSize.getHeight()) {
            maxSize.setSize(bounds.getWidth(), bounds.getHeight());
         }
      }

      return maxSize;
   }

   /**
    * Adds the default-configuration widths of all screens regardless of how they are arranged. For
    * example, two 1920-wide monitors give 3840.
    */
   public static int getMultiMonitorTotalScreenWidth() {
      int totalWidth = 0;
      GraphicsDevice[] gs = LOCAL_GRAPHICS_ENVIRONMENT.getScreenDevices();
      int count = gs.length;

      for (int i = 0; i < count; ++i) {
         GraphicsDevice gd = gs[i];
         int width = (int) gd.getDefaultConfiguration().getBounds().getWidth();
         totalWidth += width;
      }

      return totalWidth;
   }

   public static Rectangle getMultiScreenBounds() {
      return LOCAL_GRAPHICS_ENVIRONMENT.getMaximumWindowBounds();
   }

   /**
    * Screen bounds minus the toolkit's insets for that device. For example, 1920x1080 with a
    * 40-pixel bottom inset gives (0, 0, 1920, 1040).
    */
   public static Rectangle getUsableBounds(GraphicsDevice device) {
      GraphicsConfiguration gc = device.getDefaultConfiguration();
      Insets insets = Toolkit.getDefaultToolkit().getScreenInsets(gc);
      Rectangle bounds = gc.getBounds();
      bounds.x += insets.left;
      bounds.y += insets.top;
      bounds.width -= insets.left + insets.right;
      bounds.height -= insets.top + insets.bottom;
      return bounds;
   }

   /**
    * Returns the first device whose bounds intersect `bounds`, in device order, and falls back to
    * the default screen.
    */
   public static GraphicsDevice getNearestScreen(Rectangle bounds) {
      // A null argument becomes an empty rectangle. `Rectangle.intersects` is false for empty
      // rectangles, so the default screen device is returned.
      if (bounds == null) {
         bounds = new Rectangle();
      }

      GraphicsEnvironment env = GraphicsEnvironment.getLocalGraphicsEnvironment();
      GraphicsDevice[] devices = env.getScreenDevices();
      int count = devices.length;

      for (int i = 0; i < count; ++i) {
         GraphicsDevice device = devices[i];
         GraphicsConfiguration gc = device.getDefaultConfiguration();
         if (gc.getBounds().intersects(bounds)) {
            return device;
         }
      }

      return env.getDefaultScreenDevice();
   }

   public static Rectangle getScreenBoundsForPoint(Point p) {
      GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
      GraphicsDevice[] devices = ge.getScreenDevices();
      int deviceCount = devices.length;

      // Every configuration of every device is checked, and the first whose bounds contain `p`
      // wins. If none matches, the usable bounds of the default screen are returned.
      for (int i = 0; i < deviceCount; ++i) {
         GraphicsDevice gd = devices[i];
         GraphicsConfiguration[] configurations = gd.getConfigurations();
         int configurationCount = configurations.length;

         for (int j = 0; j < configurationCount; ++j) {
            GraphicsConfiguration gc = configurations[j];
            Rectangle r = gc.getBounds();
            if (r.contains(p)) {
               return r;
            }
         }
      }

      return GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();
   }

   public static Dimension fitOnScreen(int w, int h) {
      return fitOnScreen(new Dimension(w, h));
   }

   /**
    * Clamps each dimension to the maximum window bounds, modifying the argument in place, and
    * returns a new `Dimension` with the clamped values.
    */
   public static Dimension fitOnScreen(Dimension d) {
      Rectangle screenBounds = getMultiScreenBounds();
      if (screenBounds.width < d.width) {
         d.width = screenBounds.width;
      }

      if (screenBounds.height < d.height) {
         d.height = screenBounds.height;
      }

      return new Dimension(d.width, d.height);
   }

   /**
    * True only if both dimensions fit within the maximum window bounds, meaning the default screen
    * minus its taskbars.
    */
   public static boolean isFitOnScreen(Dimension d) {
      Rectangle screenBounds = getMultiScreenBounds();
      return screenBounds.width >= d.width && screenBounds.height >= d.height;
   }

   /**
    * Full screen height minus usable height. For example, 1080 - 1040 = 40; a taskbar on the left
    * or right side gives 0.
    */
   public static int getTaskBarHeight() {
      return Toolkit.getDefaultToolkit().getScreenSize().height
            - GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds().height;
   }

   /**
    * Returns true only when a `SelectAllOnFocusListener` was actually added: the component must be
    * enabled, and the text field must be both enabled and editable.
    */
   public static boolean installTextAutoSelectListener(final JComponent component) {
      if (!component.isEnabled()) {
         return false;
      } else {
         final JTextComponent textComp;
         // A `JSpinner` must use a `JSpinner.DefaultEditor`, because the cast reaches its inner
         // text field. Any other editor class makes the cast throw.
         if (component instanceof JSpinner) {
            JSpinner spinner = (JSpinner) component;
            textComp = ((JSpinner.DefaultEditor) spinner.getEditor()).getTextField();
         } else {
            if (!(component instanceof JTextComponent)) {
               return false;
            }

            textComp = (JTextComponent) component;
         }

         if (textComp.isEnabled() && textComp.isEditable()) {
            textComp.addFocusListener(new SelectAllOnFocusListener(textComp));
            return true;
         } else {
            return false;
         }
      }
   }

   /**
    * Focuses the editable field that `ComponentFinder` locates under `root`. Nothing happens if no
    * such field exists.
    */
   public static void smartFocus(Component root) {
      if (root != null) {
         final JComponent first = ComponentFinder.findEditableField(root, false);
         if (first != null) {
            // The request is deferred to a later event so that a window being built in the current
            // event can become showing before focus is requested.
            SwingUtilities.invokeLater(() ->
            {
               // An `HSpinner` gets focus through its text field, because focusing the spinner
               // itself would not put the caret in the editable part.
               if (first instanceof HSpinner) {
                  ((HSpinner) first).getTextField().requestFocusInWindow();
               } else {
                  first.requestFocusInWindow();
               }

            });
         }
      }
   }

   public static void setNextFocusable(JComponent from, JComponent to) {
      // Binds a Tab press in the component's default input map, which is active while it has
      // focus. A later call on the same `from` replaces the target, because the action key is
      // always "setNextFocusable".
      from.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0),
            "setNextFocusable");
      from.getActionMap().put("setNextFocusable",
            new FocusRequestAction(to));
   }

   /**
    * Links the components into a Tab cycle, each to the next and the last back to the first. At
    * least one component is required, and a single component cycles to itself.
    */
   public static void setFocusOrder(JComponent... comp) {
      for (int i = 0; i < comp.length - 1; ++i) {
         setNextFocusable(comp[i], comp[i + 1]);
      }

      setNextFocusable(comp[comp.length - 1], comp[0]);
   }

   /**
    * Null window or component is ignored; otherwise an `InitialFocusListener` is attached as a
    * window listener.
    */
   public static void setInitialFocused(final Window window, final Component component) {
      if (window != null && component != null) {
         window.addWindowListener(new InitialFocusListener(component));
      }
   }

   /**
    * Unlike `setInitialFocused`, this attaches a window focus listener and does not check for null
    * arguments.
    */
   public static void setInitialFocus(Window win, Component comp) {
      win.addWindowFocusListener(new FocusGainedWindowListener(comp));
   }

   public static Component getFocusOwner() {
      return KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
   }

   /**
    * False when `c` has no window ancestor yet, for example before it is added to a window.
    */
   public static boolean isParentWindowFocused(Component c) {
      Window window = SwingUtilities.getWindowAncestor(c);
      return window != null && window.isFocused();
   }

   public static void doClick(int x, int y, boolean restoreMouse) {
      try {
         Robot robot = new Robot();
         Point p = MouseInfo.getPointerInfo().getLocation();
         // A negative x or y leaves the pointer where it is and clicks at its current position.
         if (x >= 0 && y >= 0) {
            robot.mouseMove(x, y);
         }

         robot.mousePress(16);
         robot.mouseRelease(16);
         robot.keyPress(65);
         robot.keyRelease(65);
         // Returns the pointer to the position saved before the move, so the user's mouse is not
         // left at the click point.
         if (restoreMouse) {
            robot.mouseMove(p.x, p.y);
         }
      } catch (AWTException e) {
         HSystem.debug(e);
      }

   }

   public static void doClick(final AbstractButton button, boolean invokeAndWait) {
      // On the event dispatch thread, or without `invokeAndWait`, the click runs synchronously
      // through `AbstractButton.doClick`.
      if (!invokeAndWait || SwingUtilities.isEventDispatchThread()) {
         button.doClick();
      } else {
         try {
            // The wait covers only queuing a `ButtonClicker` with `invokeLater`, so the click
            // itself runs after this method returns. Exceptions are discarded.
            SwingUtilities.invokeAndWait(() ->
            {
               SwingUtilities.invokeLater(new ButtonClicker(button));
            });
         } catch (Exception e) {
         }
      }

   }

   /**
    * -1 is `GridBagConstraints.RELATIVE` for gridx and gridy, anchor 10 is `CENTER` and fill 0 is
    * `NONE`.
    */
   public static void resetGridBagConstraints(GridBagConstraints gbc) {
      resetGridBagConstraints(gbc, -1, -1, 1, 1, 10, 0);
   }

   public static void resetGridBagConstraints(GridBagConstraints gbc,
                                              int x, int y, int w, int h) {
      resetGridBagConstraints(gbc, x, y, w, h, 10, 0);
   }

   public static void resetGridBagConstraints(GridBagConstraints gbc,
                                              int x, int y, int w, int h, int anchor) {
      resetGridBagConstraints(gbc, x, y, w, h, anchor, 0);
   }

   /**
    * Resets every field that the helpers in this class change, including weights, insets and
    * padding, so a constraints object reused across cells carries no state from earlier cells.
    */
   public static void resetGridBagConstraints(GridBagConstraints gbc,
                                              int x, int y, int w, int h, int anchor, int fill) {
      gbc.gridx = x;
      gbc.gridy = y;
      gbc.gridwidth = w;
      gbc.gridheight = h;
      gbc.weightx = 0.0;
      gbc.weighty = 0.0;
      gbc.anchor = anchor;
      gbc.fill = fill;
      // The existing `Insets` object is changed in place rather than replaced.
      gbc.insets.set(0, 0, 0, 0);
      gbc.ipadx = 0;
      gbc.ipady = 0;
   }

   /**
    * Sets minimum, preferred and maximum height to the same value, so layouts that respect all
    * three cannot stretch or shrink the component vertically; widths are kept.
    */
   public static void setFixedHeight(Component c, int height) {
      Dimension d = c.getMinimumSize();
      d.height = height;
      c.setMinimumSize(d);
      d = c.getPreferredSize();
      d.height = height;
      c.setPreferredSize(d);
      d = c.getMaximumSize();
      d.height = height;
      c.setMaximumSize(d);
   }

   public static void setMinimumWidth(Component c, int width) {
      Dimension d = c.getMinimumSize();
      d.width = width;
      c.setMinimumSize(d);
   }

   /**
    * Returns the OS scale as a percentage of 96 DPI. Outside Windows and Linux the value stays 96,
    * giving 100.
    */
   public static int getOSScaling() {
      int DPI = 96;
      Toolkit toolkit = Toolkit.getDefaultToolkit();
      if (OS.getCurrentOS() == OS.Windows) {
         DPI = toolkit.getScreenResolution();
      } else if (OS.getCurrentOS() == OS.Linux) {
         // GNOME publishes Xft/DPI in 1024ths of a dot, so 98304 / 1024 = 96 DPI.
         Object property = toolkit.getDesktopProperty("gnome.Xft/DPI");
         if (property instanceof Integer) {
            DPI = (Integer) property / 1024;
         }
      }

      // Integer arithmetic truncates. For example, 144 DPI gives 144 * 100 / 96 = 150, and 120 DPI
      // gives 125.
      return DPI * 100 / 96;
   }

   /**
    * Scaling is active when 100 does not map to 100, for example under a 125 percent factor.
    */
   public static boolean isScaling() {
      return scaleSize(100.0F) != 100;
   }

   /**
    * Returns the scaled size of 100, as a whole percentage value in a float (for example 125.0),
    * not as a 1.25 ratio.
    */
   public static float getScaleFactor() {
      return scaleSize(100.0F);
   }

   /**
    * Icons grow more slowly than text: the scale percentage is reduced by the scaled value of 10
    * but never below 100. Without the Synthetica look and feel, sizes pass through unchanged.
    */
   public static int scaleIconSize(int iconDimension) {
      if (!HLookAndFeel.isSyntheticaLNF()) {
         return iconDimension;
      } else {
         int factor = 100;
         int scalePercentage = scaleSize(factor);
         if (scalePercentage > factor) {
            scalePercentage = Math.max(scalePercentage - scaleSize(10.0F), factor);
         }

         // Worked example at 150 percent: scaleSize(10) = 15, so max(150 - 15, 100) = 135, and a
         // 16-pixel icon becomes 135 * 16 / 100 = 21.
         return scalePercentage * iconDimension / 100;
      }
   }

   public static Dimension scaleIconSize(Dimension d) {
      return d == null ? null : new Dimension(scaleIconSize(d.width),
            scaleIconSize(d.height));
   }

   /**
    * Converts a size given at 100 percent into the current scale, rounding to the nearest whole
    * pixel.
    */
   public static int scaleSize(float size) {
      // Without a Synthetica instance, the factor comes from `Preferences`, and only when
      // `HSystem.showScalingOptions()` is true. Mode 2 uses the OS scaling, mode 3 a custom
      // percentage, and anything else keeps 100.
      if (SyntheticaLookAndFeel.getInstance() == null) {
         int factor = 100;
         if (HSystem.showScalingOptions()) {
            int mode = Preferences.getScalingMode();
            if (mode == 2) {
               factor = getOSScaling();
            } else if (mode == 3) {
               factor = Preferences.getCustomScaling();
            }
         }

         // For example, factor 125 and size 6 give 7.5, which `Math.round` turns into 8.
         return Math.round((float) factor * size / 100.0F);
      } else {
         // With Synthetica active, its font-size scaling defines the factor for all sizes, not
         // only fonts.
         return Math.round(SyntheticaLookAndFeel.getInstance().scaleFontSize(size));
      }
   }

   public static Dimension scaleSize(int w, int h) {
      return new Dimension(scaleSize(w), scaleSize(h));
   }

   public static Dimension scaleSize(Dimension d) {
      return d == null ? null : scaleSize(d.width, d.height);
   }

   /**
    * The `Insets` constructor order is top, left, bottom, right, and each side is scaled on its
    * own.
    */
   public static Insets scaleSize(Insets insets) {
      return insets == null ? null : new Insets(scaleSize(insets.top),
            scaleSize(insets.left),
            scaleSize(insets.bottom),
            scaleSize(insets.right));
   }

   /**
    * The default system font keeps the length. A large system font passes 12 to
    * `NumberUtils.decreaseByPercent`, and any other font passes 8 to
    * `NumberUtils.increaseByPercent`.
    */
   public static int scaleLineLength(int size) {
      if (HSystem.isDefaultSystemFont()) {
         return size;
      } else if (HSystem.isLargeSystemFont()) {
         return NumberUtils.decreaseByPercent(size, 12);
      } else {
         return NumberUtils.increaseByPercent(size, 8);
      }
   }

   public static void setMaximumWidth(Component c, int width) {
      Dimension dim = c.getMaximumSize();
      dim.width = width;
      c.setMaximumSize(dim);
   }

   public static void setPreferredWidth(Component c, int width) {
      Dimension dim = c.getPreferredSize();
      dim.width = width;
      c.setPreferredSize(dim);
   }

   public static void setPreferredHeight(Component c, int height) {
      Dimension dim = c.getPreferredSize();
      dim.height = height;
      c.setPreferredSize(dim);
   }

   /**
    * Measures a new `HLabel` with the same text and font, so the result reflects the text even
    * when the label's own preferred size was fixed earlier.
    */
   public static void updateLabelWidth(HLabel label) {
      String labelText = label.getText();
      Font labelFont = label.getFont();
      HLabel templateLabel = new HLabel(labelText, (HResource) null);
      templateLabel.setFont(labelFont);
      setPreferredWidth(label, templateLabel.getPreferredSize().width);
   }

   /**
    * Numbers each invalid entry from 1. For example, two entries give "The following values are
    * invalid:\n(1) a\n(2) b\n"; a single entry gets no header line.
    */
   public static void issueInputValidationMsg(Component parent, String title, Collection invalidInputList) {
      StringBuilder msg = new StringBuilder();
      if (invalidInputList.size() > 1) {
         msg.append("The following values are invalid:\n");
      }

      int num = 1;

      Object str;
      // Each item is appended in the loop's update step, after `str` is read in the body, so the
      // first item is numbered 1.
      for (Iterator iterator = invalidInputList.iterator(); iterator.hasNext(); msg.append("(").append(num++).append(") ").append(str).append("\n")) {
         str = iterator.next();
      }

      MessageDialogs.showMessage(parent, msg.toString(), title, 0);
   }

   public static void issueUseASCIIMessage(Component parent, String title) {
      issueUseASCIIMessage(parent, (String) null, title);
   }

   /**
    * A title that `Strings.isValid` rejects is replaced with a fixed title; the message text comes
    * from `Strings.getUseASCIIMessage`.
    */
   public static void issueUseASCIIMessage(Component parent, String title, String nonAscii) {
      String useTitle = title;
      if (!Strings.isValid(title)) {
         useTitle = "Non-ASCII Characters Found";
      }

      String msg = Strings.getUseASCIIMessage(nonAscii);
      MessageDialogs.showMessage(parent, msg, useTitle, 0);
   }

   public static void issueUseSmallerPathMessage(Component parent, String title) {
      String useTitle = title;
      if (!Strings.isValid(title)) {
         useTitle = "Windows: File Path Character Limit";
      }

      String msg = "The total file path length in Windows cannot exceed 260 characters. Please specify a path that's less than 260 characters.";
      MessageDialogs.showMessage(parent, msg, useTitle, 0);
   }

   /**
    * Only on Linux does this run the external `env` command and load each NAME=value output line
    * as a property. Everywhere else it returns null.
    */
   public static Properties getEnvironment() throws IOException {
      if (!HSystem.isLinux()) {
         return null;
      } else {
         Properties result = new Properties();
         Process process = Runtime.getRuntime().exec("env");
         result.load(process.getInputStream());
         return result;
      }
   }

   public static boolean hasViewportAncestor(Component comp) {
      return getViewportAncestor(comp) != null;
   }

   public static JViewport getViewportAncestor(Component comp) {
      return (JViewport) SwingUtilities.getAncestorOfClass(JViewport.class, comp);
   }

   /**
    * Off the event dispatch thread, the lookup runs on it and the result travels back through the
    * list, because a lambda cannot assign to a local variable. An exception or a missing ancestor
    * both give null.
    */
   public static JViewport getViewportAncestor(final Component comp, boolean invokeAndWait) {
      if (invokeAndWait && !SwingUtilities.isEventDispatchThread()) {
         final ArrayList result = new ArrayList();

         try {
            SwingUtilities.invokeAndWait(() ->
            {
               JViewport viewport = getViewportAncestor(comp);
               if (viewport != null) {
                  result.add(viewport);
               }

            });
         } catch (Exception e) {
         }

         return result.isEmpty() ? null : (JViewport) result.get(0);
      } else {
         return getViewportAncestor(comp);
      }
   }

   public static boolean hasScrollPaneAncestor(Component comp) {
      return getScrollPaneAncestor(comp) != null;
   }

   /**
    * Null-safe, unlike the other `get...Ancestor` helpers, which pass `comp` straight to
    * `SwingUtilities.getAncestorOfClass`.
    */
   public static JScrollPane getScrollPaneAncestor(Component comp) {
      return comp == null ? null : (JScrollPane) SwingUtilities.getAncestorOfClass(JScrollPane.class, comp);
   }

   public static boolean hasTableAncestor(Component comp) {
      return getTableAncestor(comp) != null;
   }

   public static JTable getTableAncestor(Component comp) {
      return (JTable) SwingUtilities.getAncestorOfClass(JTable.class, comp);
   }

   public static JTabbedPane getTabbedPaneAncestor(Component comp) {
      return (JTabbedPane) SwingUtilities.getAncestorOfClass(JTabbedPane.class, comp);
   }

   public static boolean hasInternalFrameAncestor(Component comp) {
      return getInternalFrameAncestor(comp) != null;
   }

   public static BaseView getInternalFrameAncestor(Component comp) {
      return (BaseView) SwingUtilities.getAncestorOfClass(BaseView.class, comp);
   }

   public static CollapsiblePanel getCollapsiblePanelAncestor(final Component comp) {
      return (CollapsiblePanel) SwingUtilities.getAncestorOfClass(CollapsiblePanel.class, comp);
   }

   /**
    * Same marshalling as `getViewportAncestor(comp, invokeAndWait)`, looking for the nearest
    * `BaseView` instead.
    */
   public static BaseView getInternalFrameAncestor(final Component comp, boolean invokeAndWait) {
      if (invokeAndWait && !SwingUtilities.isEventDispatchThread()) {
         final ArrayList result = new ArrayList();

         try {
            SwingUtilities.invokeAndWait(() ->
            {
               BaseView frame = getInternalFrameAncestor(comp);
               if (frame != null) {
                  result.add(frame);
               }

            });
         } catch (Exception e) {
         }

         return result.isEmpty() ? null : (BaseView) result.get(0);
      } else {
         return getInternalFrameAncestor(comp);
      }
   }

   /**
    * `JViewport.scrollRectToVisible` expects a rectangle in the viewport's own coordinates, so `r`
    * is shifted from view coordinates by the current view position. `r` is modified in place.
    */
   public static void setViewportPosition(JViewport viewPort, Rectangle r) {
      Point p0 = viewPort.getViewPosition();
      r.setLocation(r.x - p0.x, r.y - p0.y);
      viewPort.scrollRectToVisible(r);
   }

   /**
    * Exceptions thrown while waiting are discarded, so a failed scroll is silent.
    */
   public static void scrollRectToVisible(final JComponent component, final Rectangle r, boolean invokeAndWait) {
      if (invokeAndWait && !SwingUtilities.isEventDispatchThread()) {
         try {
            SwingUtilities.invokeAndWait(() ->
            {
               component.scrollRectToVisible(r);
            });
         } catch (Exception e) {
         }
      } else {
         component.scrollRectToVisible(r);
      }

   }

   public static Rectangle getBounds(final Component component, boolean invokeAndWait) {
      if (invokeAndWait && !SwingUtilities.isEventDispatchThread()) {
         final ArrayList result = new ArrayList();

         try {
            SwingUtilities.invokeAndWait(() ->
            {
               result.add(component.getBounds());
            });
         } catch (Exception e) {
         }

         // If the marshalled call produced nothing, the bounds are read directly on the calling
         // thread as a fallback.
         return result.isEmpty() ? component.getBounds() : (Rectangle) result.get(0);
      } else {
         return component.getBounds();
      }
   }

   /**
    * On Windows this is always true. Elsewhere it checks the `DISPLAY` variable from
    * `getEnvironment`, and when `silent` is false it prints why the value was rejected.
    */
   public static boolean testDisplaySansGraphicsEnv(boolean silent) {
      if (HSystem.isWindows()) {
         return true;
      } else {
         Properties p = null;

         try {
            p = getEnvironment();
         } catch (Exception e) {
            if (!silent) {
               e.printStackTrace();
            }

            return false;
         }

         // A missing `DISPLAY` entry counts as usable, and only a present value is validated.
         if (p.get("DISPLAY") == null) {
            return true;
         } else {
            // The value must split on ':' into exactly two tokens, for example "foo:0.0" into
            // "foo" and "0.0".
            StringTokenizer st = new StringTokenizer((String) p.get("DISPLAY"),
                  ":");
            if (st.countTokens() != 2) {
               if (!silent) {
                  HSystem.out("DISPLAY variable formed incorrectly: "
                        + p.get("DISPLAY"));
                  HSystem.out("Correct format is: <Hostname>:<keyboard>.<mouse>");
                  HSystem.out("i.e.  foo:0.0");
               }

               return false;
            } else {
               // The host part must resolve through `InetAddress.getByName`, or the display is
               // rejected.
               String hostname = st.nextToken();

               try {
                  InetAddress.getByName(hostname);
               } catch (Exception e) {
                  if (!silent) {
                     HSystem.out("Could not find host:" + hostname);
                  }

                  return false;
               }

               // The part after the colon must have exactly two dot-separated tokens, such as
               // "0.0".
               if (new StringTokenizer(st.nextToken(), ".").countTokens() != 2) {
                  if (!silent) {
                     HSystem.out("DISPLAY variable formed incorrectly");
                     HSystem.out("The Keyboard and Mouse portion is incorrect");
                     HSystem.out("Correct format is: <Hostname>:<keyboard>.<mouse>");
                     HSystem.out("i.e.  " + hostname + ":0.0");
                  }

                  return false;
               } else {
                  return true;
               }
            }
         }
      }
   }

   public static boolean isHeadless() {
      return GraphicsEnvironment.isHeadless();
   }

   public static GraphicsConfiguration getGraphicsConfiguration() {
      return GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().getDefaultConfiguration();
   }

   public static void assignMnemonics(Container container) {
      new MnemonicAssigner(container);
   }

   /**
    * Repaints the root and then each descendant, depth first.
    */
   public static void repaintAll(Component rootComponent) {
      rootComponent.repaint();
      if (rootComponent instanceof Container) {
         Component[] childComponents = ((Container) rootComponent).getComponents();
         int count = childComponents.length;

         for (int i = 0; i < count; ++i) {
            Component cc = childComponents[i];
            repaintAll(cc);
         }
      }

   }

   public static void revalidateAll(Component root) {
      // `JComponent.revalidate` queues layout work; plain AWT components are invalidated and laid
      // out immediately, because they have no revalidation queue.
      if (root instanceof JComponent) {
         root.revalidate();
      } else {
         root.invalidate();
         root.doLayout();
      }

      if (root instanceof Container) {
         Component[] childComponents = ((Container) root).getComponents();
         int count = childComponents.length;

         for (int i = 0; i < count; ++i) {
            Component cc = childComponents[i];
            revalidateAll(cc);
         }
      }

   }

   public static void refresh(JComponent component) {
      component.revalidate();
      component.repaint();
   }

   public static void showPopup(JPopupMenu popup, MouseEvent e) {
      if (e != null && popup != null) {
         showPopup(popup, e.getComponent(), e.getX(), e.getY());
      }
   }

   /**
    * Uses the event's coordinates as-is relative to `parent`, so `parent` should be the event's
    * source or share its coordinate space.
    */
   public static void showPopup(JPopupMenu popup, Component parent, MouseEvent e) {
      if (e != null && popup != null) {
         showPopup(popup, parent, e.getX(), e.getY());
      }
   }

   /**
    * Adds the offsets to the event position. This variant goes straight to `showPopupAdjusted`,
    * and the duplicate cleanup happens there on non-Linux systems or in
    * `showPopupAdjustedForUsableBounds` on Linux.
    */
   public static void showPopup(JPopupMenu popup, Component parent, MouseEvent e,
                                int xAdjust, int yAdjust) {
      showPopupAdjusted(popup, parent, e.getX() + xAdjust, e.getY() + yAdjust);
   }

   public static void showPopup(JPopupMenu popup, Component parent, Point p) {
      hideDuplicates(popup);
      hideDuplicateSeparators(popup);
      showPopupAdjusted(popup, parent, p.x, p.y);
   }

   public static void showPopup(JPopupMenu popup, Component parent, int x, int y) {
      hideDuplicates(popup);
      hideDuplicateSeparators(popup);
      showPopupAdjusted(popup, parent, x, y);
   }

   private static void showPopupAdjusted(JPopupMenu popup, Component parent, int x, int y) {
      // Linux uses the usable-bounds variant; other systems only shift the popup upward near the
      // bottom of the screen.
      if (HSystem.isLinux()) {
         showPopupAdjustedForUsableBounds(popup, parent, x, y);
      } else {
         hideDuplicates(popup);
         hideDuplicateSeparators(popup);
         if (parent != null) {
            Dimension d = getScreenSize();
            // Without a known screen size the popup is not shown at all.
            if (d == null) {
               return;
            }

            Point startAt = parent.getLocationOnScreen();
            Dimension popupD = popup.getPreferredSize();
            if (popup instanceof JidePopupMenu) {
               popupD = ((JidePopupMenu) popup).getPreferredScrollableViewportSize();
            }

            // Checks the popup bottom against the full screen height with a 50-pixel margin. For
            // example, parent at y=900, y=50 and a popup 120 high gives 1070 + 50 > 1080, so y
            // becomes 0.
            double bottom = startAt.getY() + (double) y + (double) popupD.height;
            double screenBottom = (double) d.height;
            if (bottom + (double) 50.0F > screenBottom) {
               y = Math.max(0, y - 50);
            }

            // A new `PopupAdjustListener` is added on every show through this path.
            popup.addPopupMenuListener(new PopupAdjustListener());
         }

         // Recorded before showing, so `hideLastPopupMenu` can close the popup even while it is
         // opening.
         lastPopupMenu = popup;
         popup.show(parent, x, y);
      }
   }

   /**
    * Like `showPopupAdjusted`, but it also clamps the popup inside the default screen's usable
    * area. When clamped, the popup is shown relative to the top-level window.
    */
   private static void showPopupAdjustedForUsableBounds(JPopupMenu popup, Component parent, int x, int y) {
      int popupScreenX = -1;
      int popupScreenY = -1;
      boolean adjustedY = false;
      hideDuplicates(popup);
      hideDuplicateSeparators(popup);
      if (parent != null) {
         Dimension d = getScreenSize();
         if (d == null) {
            return;
         }

         Point startAt = parent.getLocationOnScreen();
         Dimension popupD = popup.getPreferredSize();
         if (popup instanceof JidePopupMenu) {
            popupD = ((JidePopupMenu) popup).getPreferredScrollableViewportSize();
         }

         double bottom = startAt.getY() + (double) y + (double) popupD.height;
         double screenBottom = (double) d.height;
         if (bottom + (double) 50.0F > screenBottom) {
            y = Math.max(0, y - 50);
         }

         // Always measures the default screen device, whichever screen `parent` is on.
         GraphicsDevice graphicsDevice = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice();
         Rectangle usableBounds = getUsableBounds(graphicsDevice);
         popupScreenX = startAt.x + x;
         popupScreenY = startAt.y + y;
         // If the popup would extend below the usable height, its screen y moves up so that its
         // bottom touches that height, never above 0. For example, usable height 1040, popup 300
         // and y 900 give 740.
         if (popupScreenY + popupD.height > usableBounds.height) {
            popupScreenY = Math.max(0, usableBounds.height - popupD.height);
            adjustedY = true;
         }

         popup.addPopupMenuListener(new PopupAdjustUsableBoundsListener());
      }

      lastPopupMenu = popup;
      // A clamped position is in screen coordinates, so it is converted into the top-level
      // window's space and the popup is shown with that window as invoker. `parent` must be a
      // `JComponent` for the cast in `hasTopLevelWindow`.
      if (adjustedY && hasTopLevelWindow(parent)) {
         Point p = new Point(popupScreenX, popupScreenY);
         Window w = getTopLevelWindow((JComponent) parent);
         SwingUtilities.convertPointFromScreen(p, w);
         popup.show(w, p.x, p.y);
      } else {
         popup.show(parent, x, y);
      }

   }

   /**
    * Hides and forgets the recorded popup; a second call does nothing.
    */
   public static void hideLastPopupMenu() {
      if (lastPopupMenu != null) {
         lastPopupMenu.setVisible(false);
         lastPopupMenu = null;
      }

   }

   /**
    * False when no popup was recorded or after `hideLastPopupMenu`.
    */
   public static boolean isPopupMenuVisible() {
      if (lastPopupMenu != null) {
         return lastPopupMenu.isVisible();
      } else {
         return false;
      }
   }

   /**
    * Places the popup at (x, y) through `setLocation` without any screen-edge adjustment, and does
    * not record it in `lastPopupMenu`.
    */
   public static void showPopupRaw(JPopupMenu popup, Component parent, int x, int y) {
      hideDuplicates(popup);
      hideDuplicateSeparators(popup);
      popup.setInvoker(parent);
      popup.setLocation(x, y);
      popup.setVisible(true);
   }

   /**
    * Uses `getMenuComponents` because the items of a `JMenu` live in its popup menu rather than in
    * the `JMenu` itself.
    */
   public static void hideSeparators(JMenu menu) {
      if (menu != null) {
         hideRedundantSeparators(menu.getMenuComponents());
      }
   }

   public static void hideDuplicateSeparators(JPopupMenu menu) {
      if (menu != null) {
         hideRedundantSeparators(menu.getComponents());
      }
   }

   public static CommandBarSeparator createCommandBarSeparator() {
      CommandBarSeparator sep = new CommandBarSeparator();
      Color foreground = new Color(194, 194, 194);
      sep.setForeground(foreground);
      return sep;
   }

   /**
    * The text comparison ignores case. The index counts every component, separators included, so
    * it matches `getComponent(index)`; -1 means not found.
    */
   public static int findMenuItem(JPopupMenu menu, String itemName) {
      int idx = -1;
      Component[] components = menu.getComponents();
      int count = components.length;

      for (int i = 0; i < count; ++i) {
         Component c = components[i];
         ++idx;
         if (c instanceof JMenuItem && ((JMenuItem) c).getText().toLowerCase().equals(itemName.toLowerCase())) {
            return idx;
         }
      }

      return -1;
   }

   /**
    * Returns null if either argument is null; otherwise a `ComponentIterator` over `type` starting
    * from `anchor`.
    */
   public static ComponentIterator getDescendantEnum(Class type, Component anchor) {
      return anchor != null && type != null ? new ComponentIterator(type, anchor)
            : null;
   }

   public static void hideDuplicates(JPopupMenu popup) {
      if (popup != null) {
         hideDuplicates(popup.getComponents());
      }
   }

   /**
    * Hides every button whose text matches, ignoring case, the text of an earlier button. The
    * first occurrence stays visible, and items hidden by an earlier call are not shown again.
    */
   public static void hideDuplicates(Component[] comp) {
      if (comp != null) {
         ArrayList uniqueEntries = new ArrayList(comp.length);

         for (int i = 0; i < comp.length; ++i) {
            if (comp[i] instanceof AbstractButton) {
               String text = ((AbstractButton) comp[i]).getText();
               // Buttons with text that `Strings.isValid` rejects take no part, so icon-only items
               // are never hidden as duplicates.
               if (Strings.isValid(text)) {
                  text = text.toLowerCase();
                  if (uniqueEntries.contains(text)) {
                     comp[i].setVisible(false);
                  } else {
                     uniqueEntries.add(text);
                  }
               }
            }
         }

      }
   }

   /**
    * Net effect: a separator stays visible only if at least one visible non-separator comes
    * between it and the previous separator or the start. A separator left last is hidden.
    */
   private static void hideRedundantSeparators(Component[] comp) {
      if (comp != null) {
         int count = 0;
         Component lastEnabled = null;
         int length = comp.length;

         for (int i = 0; i < length; ++i) {
            Component c = comp[i];
            // Only visible non-separators count. For example, in [sep, A, sep, sep, B, sep], the
            // first, third and last separators end up hidden.
            if (!(c instanceof JSeparator)) {
               if (c.isVisible()) {
                  ++count;
                  lastEnabled = c;
               }
            } else {
               if (count > 0) {
                  lastEnabled = c;
               } else {
                  c.setVisible(false);
               }

               c.setVisible(count > 0);
               count = 0;
            }
         }

         // `lastEnabled` points at a separator only when no visible item came after the last kept
         // separator, so a trailing separator is removed.
         if (lastEnabled instanceof JSeparator) {
            lastEnabled.setVisible(false);
         }
      }

   }

   /**
    * Same rules as `hideRedundantSeparators` for `CommandBarSeparator`s, but all decisions are
    * collected in a map first and applied afterwards.
    */
   public static void hideDuplicateSeparators(CommandBar toolBar) {
      Map separatorVisible = new HashMap();
      int count = 0;
      Component lastEnabled = null;
      Component[] components = toolBar.getComponents();
      int length = components.length;

      for (int i = 0; i < length; ++i) {
         Component c = components[i];
         if (!(c instanceof CommandBarSeparator)) {
            Boolean visible = (Boolean) separatorVisible.get(c);
            boolean v = visible != null ? visible : c.isVisible();
            if (v) {
               ++count;
               lastEnabled = c;
            }
         } else {
            if (count > 0) {
               lastEnabled = c;
            }

            // A separator is kept only if a visible item came before it since the previous
            // separator, and the count then restarts.
            separatorVisible.put(c, count > 0);
            count = 0;
         }
      }

      if (lastEnabled instanceof JSeparator) {
         separatorVisible.put(lastEnabled, false);
      }

      // Each entry's visibility was decided on its own, so the map's unordered iteration gives the
      // same result.
      Set keys = separatorVisible.keySet();
      Iterator iter = keys.iterator();

      while (iter.hasNext()) {
         Component key = (Component) iter.next();
         key.setVisible((Boolean) separatorVisible.get(key));
      }

   }

   /**
    * True if any item of the menu's popup is visible; an empty menu gives false.
    */
   public static boolean hasVisibleMenuComponents(JMenu menu) {
      Component[] components = menu.getMenuComponents();
      int count = components.length;

      for (int i = 0; i < count; ++i) {
         Component c = components[i];
         if (c.isVisible()) {
            return true;
         }
      }

      return false;
   }

   /**
    * Matches the exact class only, not subclasses. A matching component is removed from its parent
    * without its own children being searched, so the anchor itself must have a parent when it
    * matches.
    */
   public static void removeDescendantsOfType(Component anchor, Class type) {
      if (anchor.getClass() == type) {
         Container parent = anchor.getParent();
         parent.remove(anchor);
         parent.validate();
         parent.repaint();
      } else if (anchor instanceof Container) {
         Component[] c = ((Container) anchor).getComponents();
         int count = c.length;

         for (int i = 0; i < count; ++i) {
            Component cn = c[i];
            removeDescendantsOfType(cn, type);
         }
      }

   }

   /**
    * Checks direct children only; see `isComponentInContainer` for a search of the whole tree.
    */
   public static boolean isChild(Container parent, Component child) {
      Component[] c = parent.getComponents();
      int count = c.length;

      for (int i = 0; i < count; ++i) {
         Component cn = c[i];
         if (cn == child) {
            return true;
         }
      }

      return false;
   }

   /**
    * With a resource, the result reads "EnumName (Class (Parent, Top))"; without one, only the
    * class part from `getSimpleClassName`.
    */
   public static String getPrettyName(Component comp) {
      if (comp == null) {
         return "";
      } else {
         return HResourceUtils.hasResource(comp, false) ? HResourceUtils.getEnumName(comp)
               + " (" + getSimpleClassName(comp, true, true) + ")"
               : getSimpleClassName(comp, true, true);
      }
   }

   public static String getSimpleName(Component comp, boolean printAncestors) {
      String s = comp.getClass().getSimpleName();
      if (!Strings.isValid(s)) {
         if (comp.getClass().getEnclosingClass() != null) {
            s = comp.getClass().getEnclosingClass().getSimpleName();
         }
      } else {
         s = comp.getClass().getName();
      }

      // With `printAncestors`, the parent's name is added in brackets, for one level only, for
      // example "X[Y]".
      if (printAncestors && comp.getParent() != null) {
         s = s + "[" + getSimpleName(comp.getParent(), false) + "]";
      }

      return s;
   }

   public static void dumpAllAncestors(Component comp) {
      printAllAncestors(comp);
   }

   public static void printAllAncestors(Component comp) {
      if (comp != null) {
         Component c = comp;

         while (c.getParent() != null) {
            HSystem.out(c.getParent());
            c = c.getParent();
         }

      }
   }

   /**
    * Collects containers from the nearest parent upward. At a `JPopupMenu`, the walk continues
    * from the popup's invoker, so items inside popups reach the window that opened them.
    */
   public static ArrayList getAllAncestors(Container comp) {
      ArrayList result = new ArrayList();
      if (comp == null) {
         return result;
      } else {
         Container c = comp;

         while (c.getParent() != null) {
            Container parent = c.getParent();
            result.add(parent);
            if (parent instanceof JPopupMenu) {
               c = (Container) ((JPopupMenu) parent).getInvoker();
            } else {
               c = parent;
            }
         }

         return result;
      }
   }

   public static void dumpAllDescendants(Component comp) {
      printAllDescendants(comp);
   }

   public static void printAllDescendants(Component comp) {
      if (comp != null) {
         if (comp instanceof Container) {
            Component[] c = ((Container) comp).getComponents();
            int count = c.length;

            for (int i = 0; i < count; ++i) {
               Component cn = c[i];
               HSystem.out(cn);
               printAllDescendants(cn);
            }
         }

      }
   }

   /**
    * Strips listeners from the container's descendants, recursing through every nested container.
    * The container passed in keeps its own listeners.
    */
   public static void removeAllListeners(Container container) {
      if (container != null) {
         for (int i = 0; i < container.getComponentCount(); ++i) {
            Component component = container.getComponent(i);
            ComponentListener[] componentListeners = component.getComponentListeners();
            if (componentListeners != null) {
               for (ComponentListener componentListener : componentListeners) {
                  component.removeComponentListener(componentListener);
               }
            }

            MouseListener[] mouseListeners = component.getMouseListeners();
            if (mouseListeners != null) {
               for (MouseListener mouseListener : mouseListeners) {
                  component.removeMouseListener(mouseListener);
               }
            }

            MouseWheelListener[] mouseWheelListeners = component.getMouseWheelListeners();
            if (mouseWheelListeners != null) {
               for (MouseWheelListener mouseWheelListener : mouseWheelListeners) {
                  component.removeMouseWheelListener(mouseWheelListener);
               }
            }

            InputMethodListener[] inputMethodListeners = component.getInputMethodListeners();
            if (inputMethodListeners != null) {
               for (InputMethodListener inputMethodListener : inputMethodListeners) {
                  component.removeInputMethodListener(inputMethodListener);
               }
            }

            MouseMotionListener[] mouseMotionListeners = component.getMouseMotionListeners();
            if (mouseMotionListeners != null) {
               for (MouseMotionListener mouseMotionListener : mouseMotionListeners) {
                  component.removeMouseMotionListener(mouseMotionListener);
               }
            }

            FocusListener[] focusListeners = component.getFocusListeners();
            if (focusListeners != null) {
               for (FocusListener focusListener : focusListeners) {
                  component.removeFocusListener(focusListener);
               }
            }

            KeyListener[] keyListeners = component.getKeyListeners();
            if (keyListeners != null) {
               for (KeyListener keyListener : keyListeners) {
                  component.removeKeyListener(keyListener);
               }
            }

            // Keyboard actions registered on the component are removed along with its ancestor
            // listeners.
            if (component instanceof JComponent) {
               JComponent comp = (JComponent) component;
               KeyStroke[] keyStrokes = comp.getRegisteredKeyStrokes();
               if (keyStrokes != null) {
                  for (KeyStroke key : keyStrokes) {
                     ((JComponent) component).unregisterKeyboardAction(key);
                  }
               }

               AncestorListener[] ancestorListeners = comp.getAncestorListeners();
               if (ancestorListeners != null) {
                  for (AncestorListener ancestorListener : ancestorListeners) {
                     comp.removeAncestorListener(ancestorListener);
                  }
               }
            }

            // Child containers also lose their container listeners before the recursion goes into
            // their own children.
            if (component instanceof Container) {
               Container comp = (Container) component;
               ContainerListener[] containerListeners = comp.getContainerListeners();
               if (containerListeners != null) {
                  for (ContainerListener containerListener : containerListeners) {
                     comp.removeContainerListener(containerListener);
                  }
               }

               removeAllListeners(comp);
            }
         }
      }
   }

   /**
    * Removes every AWT event listener registered with the toolkit, including those added by other
    * parts of the program.
    */
   public static void removeAllToolkitListeners(Toolkit toolkit) {
      if (toolkit != null) {
         AWTEventListener[] awtEventListeners = toolkit.getAWTEventListeners();
         int count = awtEventListeners.length;

         for (int i = 0; i < count; ++i) {
            AWTEventListener listener = awtEventListeners[i];
            toolkit.removeAWTEventListener(listener);
         }
      }

   }

   // Calls every public removeXxxListener(XxxListener) method via reflection for each registered listener
   public static void removeAllListenersExp(Component component) {
      Method[] m = component.getClass().getMethods();

      for (int i = 0; i < m.length; ++i) {
         Method method = m[i];
         String methodName = method.getName();
         if (methodName.startsWith("remove") && methodName.endsWith("Listener")) {
            Class[] parameterTypes = method.getParameterTypes();
            if (parameterTypes.length == 1) {
               EventListener[] listeners = null;

               // A remove method whose parameter type is not a listener interface makes
               // `getListeners` throw, and that method is skipped.
               try {
                  listeners = component.getListeners(parameterTypes[0]);
               } catch (Exception e) {
                  continue;
               }

               for (int j = 0; j < listeners.length; ++j) {
                  try {
                     method.invoke(component, listeners[j]);
                  } catch (Exception e) {
                  }
               }
            }
         }
      }

   }

   /**
    * Must remove listeners first: `removeAllListeners` walks the tree through `getComponent`,
    * which no longer works after `removeAll`.
    */
   public static void destroyContainer(Container container) {
      removeAllListeners(container);
      // Every container is collected before any is emptied, because emptying one would hide its
      // descendants from the walk.
      List containers = collectAllContainers(container);
      Iterator iterator = containers.iterator();

      while (iterator.hasNext()) {
         Container c = (Container) iterator.next();
         c.removeAll();
         c.setLayout(null);
      }

   }

   public static List collectAllContainers(Container container) {
      return collectAllContainers(container, new ArrayList());
   }

   /**
    * Pre-order traversal that adds the container first and then each nested container; the list
    * passed in is filled and returned.
    */
   public static List collectAllContainers(Container container, List list) {
      list.add(container);
      Component[] components = container.getComponents();
      int count = components.length;

      for (int i = 0; i < count; ++i) {
         Component component = components[i];
         if (component instanceof Container) {
            collectAllContainers((Container) component, list);
         }
      }

      return list;
   }

   /**
    * Returns the class name with packages stripped. An anonymous suffix is dropped ("Outer$1"
    * becomes "Outer"), and a named inner class turns '$' into '.' ("Outer$Inner" becomes
    * "Outer.Inner").
    */
   public static String getSimpleClassName(Component c) {
      if (c == null) {
         return null;
      } else {
         try {
            String result;
            // Repeatedly cuts everything up to the last dot; one pass is enough, but the loop
            // stops as soon as no dot remains.
            for (result = c.getClass().getName(); result != null
                  && result.lastIndexOf(".") != -1; result = result.substring(result
                  .lastIndexOf(".") + 1)) {
            }

            if (Strings.isValid(result)) {
               int indexOfDollar = result.lastIndexOf("$");
               if (indexOfDollar != -1) {
                  boolean digit = Character.isDigit(result
                        .charAt(indexOfDollar + 1));
                  if (digit) {
                     result = result.substring(0, indexOfDollar);
                  } else {
                     result = Strings.replaceChar(result, '$', '.');
                  }
               }
            }

            return result;
         } catch (Exception e) {
            return c.getName();
         }
      }
   }

   /**
    * With `includeParent`, the class name of the nearest "ui." component at or above the parent is
    * appended after a dot, unless both names are equal. For example, "JButton.OptionsPanel".
    */
   public static String getSimpleClassName(Component c, boolean includeParent) {
      if (c == null) {
         return null;
      } else {
         String classname = getSimpleClassName(c);
         if (Strings.isValid(classname) && includeParent) {
            Component p = getXilinxDefinedComponent(c.getParent());
            if (p == null) {
               return classname;
            } else {
               String pClassname = getSimpleClassName(p);
               return Strings.isValid(pClassname) && !classname.equals(pClassname) ? classname
                     + "." + pClassname : classname;
            }
         } else {
            return classname;
         }
      }
   }

   /**
    * Appends up to `numberOfAncestors` names, each from the nearest "ui." component above the
    * previous one. The walk stops early when none is found.
    */
   public static String getSimpleClassName(Component c,
                                           int numberOfAncestors) {
      if (c == null) {
         return null;
      } else {
         String classname = getSimpleClassName(c);
         if (!Strings.isValid(classname)) {
            return classname;
         } else {
            Component child = c;

            // Each step checks against the accumulated string, so a parent is skipped only when
            // its name equals that whole string, not just the last part.
            for (int i = 0; i < numberOfAncestors; ++i) {
               Component p = getXilinxDefinedComponent(child.getParent());
               if (p == null) {
                  return classname;
               }

               child = p;
               String pClassname = getSimpleClassName(p);
               classname = Strings.isValid(pClassname)
                     && !classname.equals(pClassname) ? classname + "."
                     + pClassname : classname;
            }

            return classname;
         }
      }
   }

   /**
    * Produces "Name (Parent)" or, when asked, "Name (Parent, Top)". The parent is the nearest
    * "ui." component, or the raw parent if none exists.
    */
   public static String getSimpleClassName(Component c,
                                           boolean includeParent, boolean includeTopLevelAncestor) {
      if (!includeParent) {
         return getSimpleClassName(c);
      } else {
         String classname = getSimpleClassName(c);
         if (!Strings.isValid(classname)) {
            return null;
         } else if (c.getParent() != null) {
            Component parent = c.getParent();
            Component p = getXilinxDefinedComponent(parent);
            if (p != null) {
               parent = p;
            }

            String pClassname = getSimpleClassName(parent);
            if (!Strings.isValid(pClassname)) {
               return classname;
            } else {
               // The top-level name is added only if the parent's name does not already contain
               // it, which avoids repeats such as "X (MainFrame, MainFrame)".
               if (includeTopLevelAncestor && c instanceof JComponent
                     && ((JComponent) c).getTopLevelAncestor() != null) {
                  String topName = getSimpleClassName(((JComponent) c)
                        .getTopLevelAncestor());
                  if (Strings.isValid(topName) && !pClassname.contains(topName)) {
                     return classname + " (" + pClassname + ", " + topName + ")";
                  }
               }

               return classname + " (" + pClassname + ")";
            }
         } else {
            return classname;
         }
      }
   }

   // Returns the component itself or its nearest ancestor whose class is in the "ui." package
   public static Component getXilinxDefinedComponent(Component c) {
      if (c == null) {
         return null;
      } else if (c.getClass().getName().startsWith("ui.")) {
         return c;
      } else {
         for (Component p = c.getParent(); p != null; p = p.getParent()) {
            if (p.getClass().getName().startsWith("ui.")) {
               return p;
            }
         }

         return null;
      }
   }

   /**
    * Null-safe equality: two nulls are equal, and otherwise `o1.equals(o2)` decides.
    */
   public static boolean equals(Object o1, Object o2) {
      return o1 == null ? o2 == null : o1.equals(o2);
   }

   /**
    * Applies to the whole tree. When the argument's static type is `JComponent`, the
    * `OpacitySetter` overload further down is chosen instead.
    */
   public static void setOpaque(Component component, boolean isOpaque) {
      if (component instanceof JComponent) {
         ((JComponent) component).setOpaque(isOpaque);
      }

      if (component instanceof Container) {
         Container container = (Container) component;

         for (int i = 0; i < container.getComponentCount(); ++i) {
            setOpaque(container.getComponent(i), isOpaque);
         }
      }

   }

   /**
    * Changes only `JPanel`s and recurses only through them, so components inside any other
    * container are left alone. The listed types are skipped together with their subtrees.
    */
   public static void setOpaquePanels(Component component, boolean isOpaque) {
      if (!(component instanceof DefaultOverlayable) && !(component instanceof ToolBar)
            && !(component instanceof JButton) && !(component instanceof SyntheticaTitleBar) && !(component instanceof BaseView)) {
         if (component instanceof JPanel) {
            ((JComponent) component).setOpaque(isOpaque);
            Container container = (Container) component;

            for (int i = 0; i < container.getComponentCount(); ++i) {
               setOpaquePanels(container.getComponent(i), isOpaque);
            }
         }

      }
   }

   /**
    * Drops the package and the first character of the class name, so "javax.swing.JButton" becomes
    * "Button", the prefix of look-and-feel keys such as "Button.font".
    */
   public static UIDefaults getUIDefaultsOfClass(Class clazz) {
      String longName = clazz.getName();
      String simpleName = longName.substring(longName.lastIndexOf(".") + 2);
      return getUIDefaultsOfClass(simpleName);
   }

   /**
    * Copies each look-and-feel default whose key starts with `className`, with the key shortened
    * to the text after its first dot. For example, "Button.font" is stored as "font".
    */
   public static UIDefaults getUIDefaultsOfClass(String className) {
      UIDefaults result = new UIDefaults();
      UIDefaults uis = UIManager.getLookAndFeelDefaults();
      Iterator iterator = Collections.list(uis.keys()).iterator();

      while (iterator.hasNext()) {
         Object key = iterator.next();
         if (key instanceof String && ((String) key).startsWith(className)) {
            String keyString = (String) key;
            int dot = keyString.contains(".") ? keyString.indexOf(".") : -1;
            String withoutClassName = dot == -1 ? keyString : keyString
                  .substring(dot + 1);
            result.put(withoutClassName, uis.get(key));
         }
      }

      return result;
   }

   /**
    * An exact key match is returned at once. Otherwise the last key that matches ignoring case is
    * returned, or null if none does.
    */
   public static Object getUIDefaultOfClass(Class component, String uiPropertyName) {
      Object result = null;
      UIDefaults uis = getUIDefaultsOfClass(component);
      Iterator iterator = Collections.list(uis.keys()).iterator();

      while (iterator.hasNext()) {
         Object key = iterator.next();
         if (key.equals(uiPropertyName)) {
            return uis.get(key);
         }

         if (key.toString().equalsIgnoreCase(uiPropertyName)) {
            result = uis.get(key);
         }
      }

      return result;
   }

   /**
    * Calls every public no-argument "is"/"get" method by reflection and maps the method name to
    * the returned value.
    */
   public static Map getProperties(JComponent comp) {
      Map result = new HashMap();
      Method[] methods = comp.getClass().getMethods();
      int count = methods.length;
      String propertyName = null;

      for (int i = 0; i < count; ++i) {
         Method method = methods[i];
         if (method.getName().matches("^(is|get).*")
               && method.getParameterTypes().length == 0) {
            try {
               Class returnType = method.getReturnType();
               // A true `valid` marks getters to skip: void methods, array return types and the
               // names in `ignoredPropertyMethodNames`.
               boolean valid = returnType == Void.TYPE
                     || returnType.getName().startsWith("[")
                     || ignoredPropertyMethodNames.contains(method
                     .getName());
               if (!valid) {
                  propertyName = method.getName();
                  Object value = method.invoke(comp);
                  // Null results and `Component` values are left out, so the map holds no
                  // references into the component tree.
                  if (value != null && !(value instanceof Component)) {
                     result.put(propertyName, value);
                  }
               }
            } catch (IllegalAccessException e) {
            } catch (IllegalArgumentException e) {
            } catch (InvocationTargetException e) {
            }
         }
      }

      return result;
   }

   /**
    * Climbs superclasses to the nearest `javax.swing.J*` class, for example from a custom table
    * subclass to `JTable`. Since `JComponent` itself matches, the loop always ends for a
    * `JComponent` argument.
    */
   public static Class getJClass(JComponent comp) {
      Object clazz;
      for (clazz = comp.getClass(); !((Class) clazz).getName().matches(
            "javax.swing.J[^.]*$"); clazz = ((Class) clazz).getSuperclass()) {
      }

      return (Class) clazz;
   }

   /**
    * Centres by the window's current size, so it should be sized or packed first. For example,
    * 800x600 on a 1920x1080 screen at (0, 0) is placed at (560, 240).
    */
   public static void centerWindow(Window window, boolean show) {
      Rectangle currentScreenBounds;
      try {
         currentScreenBounds = LOCAL_GRAPHICS_ENVIRONMENT
               .getDefaultScreenDevice().getDefaultConfiguration().getBounds();
      } catch (Throwable e) {
         if (!HUtils.testDisplay((String) null, false)) {
            return;
         }

         window.getToolkit();
         Dimension currentFrameSize = getScreenSize();
         currentScreenBounds = new Rectangle(currentFrameSize);
      }

      int width = window.getWidth();
      int height = window.getHeight();
      window.setBounds(currentScreenBounds.x
            + (currentScreenBounds.width - width) / 2,
            currentScreenBounds.y
                  + (currentScreenBounds.height - height) / 2,
            width, height);
      if (show) {
         window.setVisible(true);
      }

   }

   /**
    * If the window is at least as large as the frame in a dimension, it is aligned to the frame's
    * left or top edge instead of centred.
    */
   public static void centerWindowOnFrame(JFrame frame, Window window) {
      Dimension d1 = frame.getSize();
      Dimension d2 = window.getSize();
      Point p1 = frame.getLocationOnScreen();
      int newX;
      if (d1.width > d2.width) {
         newX = (d1.width - d2.width) / 2 + p1.x;
      } else {
         newX = p1.x;
      }

      int newY;
      if (d1.height > d2.height) {
         newY = (d1.height - d2.height) / 2 + p1.y;
      } else {
         newY = p1.y;
      }

      window.setLocation(newX, newY);
   }

   /**
    * Dispatches a `WINDOW_CLOSING` event rather than disposing the window, so the window's closing
    * listeners and default close operation decide what happens.
    */
   public static void dispathWindowClosingEvent(final Window window,
                                                boolean invokeAndWait) {
      if (window == null) {
         return;
      }

      if (invokeAndWait && !SwingUtilities.isEventDispatchThread()) {
         try {
            SwingUtilities.invokeAndWait(() ->
            {
               window.dispatchEvent(new WindowEvent(window, WindowEvent.WINDOW_CLOSING));
            });
         } catch (Exception e) {
         }
      } else {
         window.dispatchEvent(new WindowEvent(window, WindowEvent.WINDOW_CLOSING));
      }
   }

   /**
    * The horizontal offset centres the text width. The baseline sits at y + (h + ascent) / 2; for
    * example, h=20 and ascent 12 put the baseline at y+16.
    */
   public static void drawStringCentered(Graphics g, String s, int x, int y,
                                         int w, int h) {
      FontMetrics fm = g.getFontMetrics(g.getFont());
      g.drawString(s, x + (w - fm.stringWidth(s)) / 2, y
            + (h + fm.getAscent()) / 2);
   }

   /**
    * Returns null when the component has no graphics context, for example before it is
    * displayable.
    */
   public static FontMetrics getFontMetrics(Component component) {
      return component != null && component.getGraphics() != null ? component
            .getGraphics().getFontMetrics() : null;
   }

   public static void applyToHierarchy(Component component,
                                       ComponentVisitor visitor) {
      applyToHierarchy(component, Integer.MAX_VALUE, visitor);
   }

   /**
    * The visitor sees `component` first. `depth` counts the levels below it: 0 visits only the
    * component, 1 also its direct children.
    */
   public static void applyToHierarchy(Component component, int depth,
                                       ComponentVisitor visitor) {
      if (component == null) {
         return;
      }

      visitor.visit(component);
      // The pre-decrement passes the reduced depth to every child, so siblings share the same
      // remaining depth.
      if (component instanceof Container
            && --depth >= 0) {
         Container cont = (Container) component;
         int ccount = cont.getComponentCount();

         for (int i = 0; i < ccount; ++i) {
            applyToHierarchy(cont.getComponent(i), depth, visitor);
         }
      }
   }

   public static void setEnabled(Container component, boolean enabled) {
      applyToHierarchy(component, new EnabledSetter(enabled));
   }

   public static void scrollToTop(JScrollPane pane) {
      JScrollBar verticalScrollBar = pane.getVerticalScrollBar();
      JScrollBar horizontalScrollBar = pane.getHorizontalScrollBar();
      verticalScrollBar.setValue(verticalScrollBar.getMinimum());
      horizontalScrollBar.setValue(horizontalScrollBar.getMinimum());
   }

   /**
    * An `OpacitySetter` visits the whole tree; this overload is chosen for `JComponent` arguments.
    */
   public static void setOpaque(JComponent component, boolean opaque) {
      applyToHierarchy(component, new OpacitySetter(opaque));
   }

   public static void setBackground(Container component, Color color) {
      applyToHierarchy(component, new BackgroundSetter(color));
   }

   public static void setBackgroundOfType(Container component, Color color, Class type) {
      applyToHierarchy(component, new ClassBackgroundSetter(type, color));
   }

   public static void setBackgroundOfType(Container component, Color color, Class... types) {
      applyToHierarchy(component, new ClassesBackgroundSetter(types, color));
   }

   public static void setBackground(Container component, String type, Color color) {
      applyToHierarchy(component, new NamedBackgroundSetter(type, color));
   }

   public static void setForeground(Container component, Color color) {
      applyToHierarchy(component, new ForegroundSetter(color));
   }

   public static void setFont(Container component, Font font) {
      applyToHierarchy(component, new FontSetter(font));
   }

   public static void setCursor(Container component, Cursor cursor) {
      applyToHierarchy(component, new CursorSetter(cursor));
   }

   public static void setEmptyBorder(JComponent component) {
      applyToHierarchy(component, new EmptyBorderSetter());
   }

   public static void setWaitCursor(Component component) {
      component.setCursor(WAIT_CURSOR);
   }

   public static void setDefaultCursor(Component component) {
      component.setCursor(Cursor.getDefaultCursor());
   }

   /**
    * Runs `invokeAndWait`, so it must not be called on the event dispatch thread.
    */
   public static void postEvent(final AWTEvent event) {
      invokeAndWait(() ->
      {
         Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(event);
      });
   }

   /**
    * Checked exceptions are wrapped in `RuntimeException`. Callers must be off the event dispatch
    * thread, where `SwingUtilities.invokeAndWait` throws an `Error`.
    */
   public static void invokeAndWait(Runnable runnable) {
      try {
         SwingUtilities.invokeAndWait(runnable);
      } catch (InvocationTargetException e) {
         throw new RuntimeException(e);
      } catch (InterruptedException e) {
         throw new RuntimeException(e);
      }
   }

   public static Frame getTopLevelFrame(JComponent comp) {
      if (comp == null) {
         return null;
      } else {
         Container top = comp.getTopLevelAncestor();
         return top instanceof Frame ? (Frame) top : null;
      }
   }

   /**
    * If the top-level ancestor is not a `Window`, for example an applet, it falls back to
    * `SwingUtilities.windowForComponent`.
    */
   public static Window getTopLevelWindow(JComponent comp) {
      if (comp == null) {
         return null;
      } else {
         Container top = comp.getTopLevelAncestor();
         return top instanceof Window ? (Window) top : SwingUtilities.windowForComponent(comp);
      }
   }

   /**
    * Returns null for anything that is not a `JComponent`, null included.
    */
   public static Container getTopLevelAncestor(Component comp) {
      return comp != null && comp instanceof JComponent ? ((JComponent) comp)
            .getTopLevelAncestor() : null;
   }

   /**
    * Casts to `JComponent`, so any other non-null component throws here.
    */
   public static boolean hasTopLevelWindow(Component comp) {
      return getTopLevelWindow((JComponent) comp) != null;
   }

   public static Window getTopLevelWindow(final JComponent component, boolean invokeAndWait) {
      if (invokeAndWait && !SwingUtilities.isEventDispatchThread()) {
         final ArrayList result = new ArrayList(1);

         try {
            SwingUtilities.invokeAndWait(() ->
            {
               Window topLevelWindow = getTopLevelWindow(component);
               if (topLevelWindow != null) {
                  result.add(topLevelWindow);
               }

            });
         } catch (Exception e) {
         }

         // An empty result means the lookup found nothing or failed, and it is retried directly on
         // the calling thread.
         return result.isEmpty() ? getTopLevelWindow(component) : (Window) result
               .get(0);
      } else {
         return getTopLevelWindow(component);
      }
   }

   public static boolean hasTopLevelDialog(JComponent comp) {
      return getTopLevelDialog(comp) != null;
   }

   public static Dialog getTopLevelDialog(JComponent comp) {
      if (comp == null) {
         return null;
      } else {
         Container top = comp.getTopLevelAncestor();
         return top instanceof Dialog ? (Dialog) top : null;
      }
   }

   /**
    * Starts at the parent, so a `JRootPane` passed in is never returned as its own ancestor; the
    * same holds for the ancestor helpers below.
    */
   public static JRootPane getRootPaneAncestor(Component comp) {
      for (Container c = comp.getParent(); c != null; c = c.getParent()) {
         if (c instanceof JRootPane) {
            return (JRootPane) c;
         }
      }

      return null;
   }

   public static JFrame getJFrameAncestor(Component comp) {
      if (comp == null) {
         return null;
      } else {
         for (Container c = comp.getParent(); c != null; c = c.getParent()) {
            if (c instanceof JFrame) {
               return (JFrame) c;
            }
         }

         return null;
      }
   }

   public static ToolBar getHToolBarAncestor(Component comp) {
      if (comp == null) {
         return null;
      } else {
         for (Container c = comp.getParent(); c != null; c = c.getParent()) {
            if (c instanceof ToolBar) {
               return (ToolBar) c;
            }
         }

         return null;
      }
   }

   public static JPanel getJPanelAncestor(Component comp) {
      for (Container c = comp.getParent(); c != null; c = c.getParent()) {
         if (c instanceof JPanel) {
            return (JPanel) c;
         }
      }

      return null;
   }

   public static JViewport getJViewPortAncestor(Component comp) {
      for (Container c = comp.getParent(); c != null; c = c.getParent()) {
         if (c instanceof JViewport) {
            return (JViewport) c;
         }
      }

      return null;
   }

   public static AbstractSelectableTablePanel getSelectableTablePanelAncestor(
         Component comp) {
      for (Container c = comp.getParent(); c != null; c = c.getParent()) {
         if (c instanceof AbstractSelectableTablePanel) {
            return (AbstractSelectableTablePanel) c;
         }
      }

      return null;
   }

   public static boolean isTopLevelBaseDialog(JComponent component) {
      return component.getTopLevelAncestor() instanceof BaseDialog;
   }

   /**
    * The cast is unchecked, so callers should confirm with `isTopLevelBaseDialog` first or risk a
    * `ClassCastException`.
    */
   public static BaseDialog getTopLevelBaseDialog(JComponent c) {
      return (BaseDialog) c.getTopLevelAncestor();
   }

   public static boolean isTopLevelWizardDialog(JComponent component) {
      return component.getTopLevelAncestor() instanceof TimingWizardDialog;
   }

   public static TimingWizardDialog getTopLevelWizardDialog(JComponent c) {
      return (TimingWizardDialog) c.getTopLevelAncestor();
   }

   /**
    * Follows the first visible owned dialog at each level, recursively, and returns the deepest
    * one found, or `parent` when it owns no visible dialog.
    */
   public static Window getTopDialog(Window parent) {
      Window[] ownedWindows = parent.getOwnedWindows();
      int count = ownedWindows.length;

      for (int i = 0; i < count; ++i) {
         Window window = ownedWindows[i];
         if (window.isVisible() && window instanceof Dialog) {
            return getTopDialog(window);
         }
      }

      return parent;
   }

   /**
    * Picks a window for new UI, such as a dialog owner, and tries the choices in order. The result
    * is always visible, or comes from `HSystem.getActiveTopLevelWindow()`.
    */
   public static Window getActiveWindow(Class modelClass, boolean favorDialog) {
      Window activeWindow = FocusManager.getCurrentManager()
            .getActiveWindow();
      if (activeWindow != null) {
         // If the active window is a `TaskDialog`, or a `JDialog` whose name contains
         // "HOptionPane", the window containing its parent is used instead.
         boolean activeWindowIsFileXfer = activeWindow instanceof JDialog
               && (activeWindow instanceof TaskDialog || activeWindow
               .getName().contains("HOptionPane"));
         if (activeWindowIsFileXfer) {
            activeWindow = JideSwingUtilities.getWindowForComponent(activeWindow
                  .getParent());
         }
      }

      // When no visible `JDialog` is active, the last visible modeless dialog in
      // `Window.getWindows()` order is taken, if any exists.
      if (activeWindow == null || !activeWindow.isVisible()
            || !(activeWindow instanceof JDialog)) {
         List result = getAllModelessDialogs(true);
         if (HCollectionUtils.isValid(result)) {
            activeWindow = (JDialog) result.get(result.size() - 1);
         }
      }

      // Without `favorDialog`, a non-frame result is replaced by its `JFrame` ancestor through the
      // parent chain.
      if (!favorDialog && !(activeWindow instanceof JFrame)) {
         activeWindow = getJFrameAncestor(activeWindow);
      }

      // As a last resort, it takes the first visible dialog owned by the active top-level window
      // that is neither a `TaskDialog` nor an "HOptionPane" dialog.
      if (activeWindow == null) {
         List result = getAllDialogs(HSystem.getActiveTopLevelWindow(), true);
         Iterator iterator = result.iterator();

         while (iterator.hasNext()) {
            Dialog dialog = (Dialog) iterator.next();
            if (!(dialog instanceof TaskDialog)
                  && !dialog.getName().contains("HOptionPane")) {
               activeWindow = dialog;
               break;
            }
         }
      }

      return activeWindow != null && activeWindow.isVisible() ? activeWindow :
            HSystem.getActiveTopLevelWindow();
   }

   /**
    * Always returns `modelComp` unchanged.
    */
   public static Component getActiveParent(Class modelClass, Component modelComp, boolean favorDialog) {
      return modelComp;
   }

   public static Window getActiveWindow(Class modelClass, Component modelComp, boolean favorDialog) {
      Component activeParent = getActiveParent(modelClass, modelComp, favorDialog);
      return activeParent != null ? JideSwingUtilities
            .getWindowForComponent(activeParent) : null;
   }

   /**
    * `Arrays.asList` gives a fixed-size list, so callers can read it but cannot add or remove
    * windows.
    */
   public static List getAllWindows() {
      Window[] allWindows = Window.getWindows();
      return allWindows == null || allWindows.length == 0 ? new ArrayList()
            : Arrays.asList(allWindows);
   }

   /**
    * A null parent means the active top-level window's owned windows. The result is a new
    * resizable `ArrayList`.
    */
   public static ArrayList getAllWindows(Window parent) {
      Window[] allWindows = parent == null ? HSystem
            .getActiveTopLevelWindow().getOwnedWindows() : parent
            .getOwnedWindows();
      return allWindows == null ? new ArrayList() : new ArrayList(Arrays
            .asList(allWindows));
   }

   public static ArrayList getAllVisibleWindows(Window parent) {
      Window[] allWindows = parent == null ? HSystem
            .getActiveTopLevelWindow().getOwnedWindows() : parent
            .getOwnedWindows();
      if (allWindows == null) {
         return new ArrayList();
      } else {
         ArrayList result = new ArrayList(allWindows.length);
         int count = allWindows.length;

         for (int i = 0; i < count; ++i) {
            Window window = allWindows[i];
            if (window.isVisible()) {
               result.add(window);
            }
         }

         return result;
      }
   }

   public static ArrayList getAllFrames(Window parent) {
      Window[] allWindows = parent == null ? HSystem
            .getActiveTopLevelWindow().getOwnedWindows() : parent
            .getOwnedWindows();
      if (allWindows == null) {
         return new ArrayList();
      } else {
         ArrayList result = new ArrayList(allWindows.length);
         int count = allWindows.length;

         for (int i = 0; i < count; ++i) {
            Window window = allWindows[i];
            if (window instanceof Frame) {
               result.add((Frame) window);
            }
         }

         return result;
      }
   }

   public static ArrayList getAllVisibleFrames(Window parent) {
      Window[] allWindows = parent == null ? HSystem
            .getActiveTopLevelWindow().getOwnedWindows() : parent
            .getOwnedWindows();
      if (allWindows == null) {
         return new ArrayList();
      } else {
         ArrayList result = new ArrayList(allWindows.length);
         int count = allWindows.length;

         for (int i = 0; i < count; ++i) {
            Window window = allWindows[i];
            if (window.isVisible() && window instanceof Frame) {
               result.add((Frame) window);
            }
         }

         return result;
      }
   }

   public static ArrayList getAllDialogs(Window parent) {
      Window[] child = parent == null ? HSystem.getActiveTopLevelWindow()
            .getOwnedWindows() : parent.getOwnedWindows();
      if (child == null) {
         return new ArrayList();
      } else {
         ArrayList result = new ArrayList(child.length);
         int count = child.length;

         for (int i = 0; i < count; ++i) {
            Window window = child[i];
            if (window instanceof Dialog) {
               result.add((Dialog) window);
            }
         }

         return result;
      }
   }

   public static ArrayList getAllVisibleDialogs(Window parent) {
      Window[] child = parent == null ? HSystem.getActiveTopLevelWindow()
            .getOwnedWindows() : parent.getOwnedWindows();
      if (child == null) {
         return new ArrayList();
      } else {
         ArrayList result = new ArrayList(child.length);
         int count = child.length;

         for (int i = 0; i < count; ++i) {
            Window window = child[i];
            if (window.isVisible() && window instanceof Dialog) {
               result.add((Dialog) window);
            }
         }

         return result;
      }
   }

   public static List getAllDialogs(boolean visibleOnly) {
      List allWindows = getAllWindows();
      List allDialogs = new ArrayList();
      Iterator iterator = allWindows.iterator();

      while (true) {
         Window element;
         // The inner loop skips windows that are not dialogs and returns the collected list once
         // the iterator is exhausted.
         do {
            if (!iterator.hasNext()) {
               return allDialogs;
            }

            element = (Window) iterator.next();
         } while (!(element instanceof Dialog));

         Dialog dialog = (Dialog) element;
         if (!visibleOnly || dialog.isShowing() && dialog.isVisible()) {
            allDialogs.add(dialog);
         }
      }
   }

   /**
    * Collects dialogs owned by `parent`. When `parent` owns no windows at all, it falls back to
    * every dialog in the application.
    */
   public static List getAllDialogs(Window parent, boolean visibleOnly) {
      if (parent == null) {
         return getAllDialogs(visibleOnly);
      } else {
         List allDialogs = new ArrayList();
         ArrayList allWindows = getAllWindows(parent);
         if (HCollectionUtils.isEmpty(allWindows)) {
            return getAllDialogs(visibleOnly);
         } else {
            Iterator iterator = allWindows.iterator();

            while (iterator.hasNext()) {
               Window element = (Window) iterator.next();
               if (element instanceof Dialog) {
                  Dialog dialog = (Dialog) element;
                  if (!visibleOnly || dialog.isShowing() && dialog.isVisible()) {
                     allDialogs.add(dialog);
                  }
               }
            }

            return allDialogs;
         }
      }
   }

   /**
    * Keeps the non-modal dialogs from `getAllDialogs`, in `Window.getWindows()` order.
    */
   public static List getAllModelessDialogs(boolean visibleOnly) {
      List allDialogs = getAllDialogs(visibleOnly);
      List result = new ArrayList();
      Iterator iterator = allDialogs.iterator();

      while (iterator.hasNext()) {
         Dialog d = (Dialog) iterator.next();
         if (!d.isModal()) {
            result.add(d);
         }
      }

      return result;
   }

   public static ArrayList getAllVisibleBaseDialogs(Window parent) {
      Window[] child = parent == null ? HSystem.getActiveTopLevelWindow()
            .getOwnedWindows() : parent.getOwnedWindows();
      if (child == null) {
         return new ArrayList();
      } else {
         ArrayList result = new ArrayList();
         int count = child.length;

         for (int i = 0; i < count; ++i) {
            Window window = child[i];
            if (window instanceof BaseDialog && window.isVisible()) {
               result.add((BaseDialog) window);
            }
         }

         return result;
      }
   }

   /**
    * Elements must be `JComponent`s despite the parameter name; the windows of elements without a
    * top-level window are left out.
    */
   public static ArrayList getAllParents(ArrayList dialogs) {
      ArrayList result = new ArrayList(dialogs.size());
      Iterator iterator = dialogs.iterator();

      while (iterator.hasNext()) {
         JComponent dialog = (JComponent) iterator.next();
         Window parent = getTopLevelWindow(dialog);
         if (parent != null) {
            result.add(parent);
         }
      }

      return result;
   }

   /**
    * Selects the first tab whose title equals `tabName` exactly, in the first `TabbedPane` that
    * has one; false when none matches.
    */
   public static boolean selectTab(Window parent, String tabName) {
      ArrayList tabs = ComponentFinder.listInstances(parent, TabbedPane.class);
      Iterator iterator = tabs.iterator();

      while (iterator.hasNext()) {
         Component component = (Component) iterator.next();
         TabbedPane tabbedPane = (TabbedPane) component;
         ArrayList titles = TabUtils.getTabTitles(tabbedPane);
         if (titles.contains(tabName)) {
            tabbedPane.setSelectedIndex(titles.indexOf(tabName));
            return true;
         }
      }

      return false;
   }

   /**
    * Checks direct children first, then searches each child container depth first.
    */
   public static boolean isComponentInContainer(Container container, Component component) {
      Component[] children = container.getComponents();
      if (Arrays.asList(children).contains(component)) {
         return true;
      } else {
         int count = children.length;

         for (int i = 0; i < count; ++i) {
            Component child = children[i];
            if (child instanceof Container && isComponentInContainer((Container) child, component)) {
               return true;
            }
         }

         return false;
      }
   }

   /**
    * Breadth-first search that descends only through `JPanel`s. Scroll panes and `CodeEditor2`
    * instances are collected without looking inside them. The root must be a `JComponent`.
    */
   public static ArrayList getAllScrollableDescendants(JComponent comp) {
      ArrayList result = new ArrayList();
      LinkedList children = new LinkedList();
      children.add(comp);

      while (!children.isEmpty()) {
         JComponent child = (JComponent) children.remove();
         // A `ScrollExcluded` component is pruned along with its subtree, even if it is itself a
         // scroll pane.
         if (child instanceof ScrollExcluded) {
            continue;
         }

         if (child instanceof JScrollPane || child instanceof CodeEditor2) {
            result.add(child);
         } else if (child instanceof JPanel) {
            Component[] subChildren = child.getComponents();
            int count = subChildren.length;

            for (int i = 0; i < count; ++i) {
               Component subChild = subChildren[i];
               if (subChild instanceof JScrollPane || subChild instanceof JPanel
                     || subChild instanceof CodeEditor2) {
                  children.add((JComponent) subChild);
               }
            }
         }
      }

      return result;
   }

   public static void setScrollComponentBorder(ArrayList comp, int sides) {
      Iterator iterator = comp.iterator();

      while (iterator.hasNext()) {
         JComponent component = (JComponent) iterator.next();
         setScrollComponentBorder(component, sides);
      }

   }

   public static void setScrollComponentBorder(JComponent comp, int sides) {
      if (comp != null) {
         boolean top = true;
         boolean left = true;
         boolean bottom = true;
         boolean right = true;
         setLineBorder(comp, false, false, false, false);
      }

   }

   private static boolean isInSplitPane(JComponent comp) {
      if (getParentOfTypeInDockable(comp, JSplitPane.class) != null) {
         return true;
      } else if (getParentOfTypeInDockable(comp, JideSplitPane.class) != null) {
         return true;
      } else {
         return getParentOfTypeInDockable(comp,
               DockableContainer.class) != null;
      }
   }

   /**
    * Looks for an ancestor of `type` but stops at the first `BaseView`, so matches outside the
    * enclosing view are ignored.
    */
   public static Component getParentOfTypeInDockable(Component comp, Class type) {
      if (comp == null) {
         return null;
      } else {
         Object c;
         for (c = comp; ((Component) c).getParent() != null; c = ((Component) c).getParent()) {
            Component parent = ((Component) c).getParent();
            // The `BaseView` check runs before the type check, so even a `BaseView` that is an
            // instance of `type` yields null.
            if (parent instanceof BaseView) {
               return null;
            }

            if (type.isInstance(parent)) {
               return parent;
            }
         }

         return null;
      }
   }

   public static Component getParentOfType(Component comp, Class type) {
      if (comp == null) {
         return null;
      } else {
         Object c;
         for (c = comp; ((Component) c).getParent() != null; c = ((Component) c).getParent()) {
            Component parent = ((Component) c).getParent();
            if (type.isInstance(parent)) {
               return parent;
            }
         }

         return null;
      }
   }

   /**
    * Finds the toolbar for a component by climbing its ancestors. At each level it searches the
    * parent's subtree for a `ToolBar`, skipping branches already visited; a `BaseView` on the way
    * returns its own toolbar.
    */
   public static ToolBar getComponentToolbar(Component comp) {
      if (comp == null) {
         return null;
      } else {
         Component c = comp;
         Set previous = new HashSet();

         while (c.getParent() != null) {
            if (c instanceof BaseView) {
               return ((BaseView) c).getToolbar();
            }

            Component parent = c.getParent();
            // `DialogOwner2` and `TabbedPane` levels are climbed without searching, so a toolbar
            // in a sibling tab or page is never chosen.
            if (parent instanceof DialogOwner2) {
               previous.add(parent);
               c = parent;
            } else if (parent instanceof TabbedPane) {
               previous.add(parent);
               c = parent;
            } else {
               // The `previous` set excludes the subtree just climbed out of, so each search
               // covers only new branches. The nearest toolbar in the enclosing scope wins.
               Component parentOfType = findDescendantOfTypeExcluding(parent, ToolBar.class, previous);
               if (parentOfType != null && !(parentOfType instanceof ToolbarExcluded)
                     && !(parentOfType instanceof ButtonBase)) {
                  return (ToolBar) parentOfType;
               }

               // A toolbar rejected as `ToolbarExcluded` or `ButtonBase` does not stop the search;
               // it simply continues one level higher.
               previous.add(parent);
               c = parent;
            }
         }

         return null;
      }
   }

   /**
    * Depth-first, pre-order. An excluded component hides its whole subtree, and the first match
    * found is returned.
    */
   private static Component findDescendantOfTypeExcluding(Component comp, Class type, Set exclude) {
      if (exclude.contains(comp)) {
         return null;
      } else if (type.isInstance(comp)) {
         return comp;
      } else {
         if (comp instanceof Container) {
            Component[] c = ((Container) comp).getComponents();
            int count = c.length;

            for (int i = 0; i < count; ++i) {
               Component cn = c[i];
               Component found = findDescendantOfTypeExcluding(cn, type, exclude);
               if (found != null) {
                  return found;
               }
            }
         }

         return null;
      }
   }

   /**
    * Adds vertical glue in column 0 of `nextRow`, anchored at `LINE_START` (21) with `VERTICAL`
    * fill (3). `weighty` 1 makes it absorb extra height, keeping the rows above at the top.
    */
   public static void addVerticalSpacer(JPanel proxyPanel, GridBagConstraints gbc, int nextRow) {
      resetGridBagConstraints(gbc, 0, nextRow, 1, 1, 21,
            3);
      gbc.weighty = 1.0;
      gbc.insets.set(4, 0, 0, 0);
      Component verticalSpacer = Box.createVerticalGlue();
      proxyPanel.add(verticalSpacer, gbc);
   }

   public static void addHorizontalSpacer(JPanel proxyPanel, GridBagConstraints gbc,
                                          int column, int nextRow) {
      // Gridwidth 0 is `GridBagConstraints.REMAINDER`, so the glue fills the rest of the row. Fill
      // 2 is `HORIZONTAL`, and `weightx` 1 absorbs extra width.
      resetGridBagConstraints(gbc, column, nextRow, 0, 1, 21,
            2);
      gbc.insets.set(0, 6, 0, 0);
      gbc.weightx = 1.0;
      Component verticalSpacer = Box.createHorizontalGlue();
      proxyPanel.add(verticalSpacer, gbc);
   }

   public static boolean isSingleClick(MouseEvent e) {
      return e != null && SwingUtilities.isLeftMouseButton(e)
            && e.getClickCount() == 1;
   }

   public static boolean isDoubleClick(MouseEvent e) {
      return e != null && SwingUtilities.isLeftMouseButton(e)
            && e.getClickCount() == 2;
   }

   /**
    * A right-button event counts even on platforms where the popup trigger is a different event,
    * such as press versus release.
    */
   public static boolean isPopupTrigger(MouseEvent e) {
      return e != null && (e.isPopupTrigger() || SwingUtilities.isRightMouseButton(e));
   }

   public static boolean isMousePressed(MouseEvent e) {
      // 501 and 502 are `MouseEvent.MOUSE_PRESSED` and `MOUSE_RELEASED`.
      return e != null && e.getID() == 501;
   }

   public static boolean isMouseReleased(MouseEvent e) {
      return e != null && e.getID() == 502;
   }

   public static boolean isEnterKeyEvent(KeyEvent e) {
      // The key codes below are the `KeyEvent` virtual keys: 10 Enter, 27 Escape, 38 Up, 40 Down,
      // 37 Left, 39 Right, 8 Backspace, 127 Delete, 9 Tab.
      return e != null && e.getKeyCode() == 10;
   }

   public static boolean isEnterKeyChar(KeyEvent e) {
      return e != null && e.getKeyChar() == '\n';
   }

   public static boolean isEscapeKeyEvent(KeyEvent e) {
      return e != null && e.getKeyCode() == 27;
   }

   public static boolean isUpKeyEvent(KeyEvent e) {
      return e != null && e.getKeyCode() == 38;
   }

   public static boolean isDownKeyEvent(KeyEvent e) {
      return e != null && e.getKeyCode() == 40;
   }

   public static boolean isLeftKeyEvent(KeyEvent e) {
      return e != null && e.getKeyCode() == 37;
   }

   public static boolean isRightKeyEvent(KeyEvent e) {
      return e != null && e.getKeyCode() == 39;
   }

   public static boolean isUpOrDownKeyEvent(KeyEvent e) {
      return e != null && (isUpKeyEvent(e) || isDownKeyEvent(e));
   }

   public static boolean isArrowKeyEvent(KeyEvent e) {
      return e != null && isUpKeyEvent(e) || isDownKeyEvent(e)
            || isLeftKeyEvent(e) || isRightKeyEvent(e);
   }

   public static boolean isBackSpaceKeyEvent(KeyEvent e) {
      return e != null && e.getKeyCode() == 8;
   }

   public static boolean isDeleteKeyEvent(KeyEvent e) {
      return e != null && e.getKeyCode() == 127;
   }

   public static int getKeyCode(char ch) {
      return KeyEvent.getExtendedKeyCodeForChar(ch);
   }

   public static boolean isTabKeyEvent(KeyEvent e) {
      return e != null && e.getKeyCode() == 9;
   }

   /**
    * Only `KEY_PRESSED` (401) events count. Unlike the other key helpers this does not accept
    * null.
    */
   public static boolean isControlDown(KeyEvent e) {
      return e.isControlDown() && e.getID() == 401;
   }

   /**
    * A plain single click with any button and no modifiers, excluding popup-trigger events.
    */
   public static boolean isDefaultTrigger(MouseEvent e) {
      return e != null && !e.isShiftDown() && !e.isControlDown()
            && !e.isAltDown() && !isPopupTrigger(e) && e.getClickCount() == 1;
   }

   /**
    * Null entries are skipped, and every other element must be a `JProgressBar`.
    */
   public static boolean isProgressBarsRunning(ArrayList progressBars) {
      Iterator iterator = progressBars.iterator();

      while (iterator.hasNext()) {
         JProgressBar bar = (JProgressBar) iterator.next();
         // A bar counts as running when it is shown and is either indeterminate or past 0 percent,
         // which includes a bar left at 100 percent.
         if (bar != null && bar.isVisible() && bar.isShowing()
               && (bar.isIndeterminate() || bar.getPercentComplete() > 0.0D)) {
            return true;
         }
      }

      return false;
   }

   /**
    * Robot mode forces the `autoTest` path.
    */
   public static void bringWindowToFront(Window window, boolean autoTest, boolean invokeLater) {
      if (HSystem.isRobotMode()) {
         autoTest = true;
      }

      // Runs directly on the event dispatch thread, or when neither flag is set.
      if (!invokeLater && !autoTest || SwingUtilities.isEventDispatchThread()) {
         bringWindowToFront(window);
      } else {
         if (autoTest) {
            try {
               // The wait covers only queuing the inner `invokeLater`, so the window is raised on
               // a later event, after this method returns.
               SwingUtilities.invokeAndWait(() ->
               {
                  EventQueue.invokeLater(() ->
               {
                  bringWindowToFront(window);
               });
               });
            } catch (Exception e) {
               if (HSystem.isDebugLicensed() && !HSystem.isRegressionMode()) {
                  HSystem.debug(e);
               }
            }
         } else {
            // Two nested `invokeLater` calls let pending events, such as a dialog closing, finish
            // before the window is raised.
            SwingUtilities.invokeLater(() ->
            {
               EventQueue.invokeLater(() ->
            {
               bringWindowToFront(window);
            });
            });
         }

      }
   }

   /**
    * A null window falls back to the active top-level window. Nothing happens if that is also
    * null.
    */
   public static void bringWindowToFront(Window window) {
      if (window == null) {
         window = HSystem.getActiveTopLevelWindow();
      }

      if (window != null) {
         // Briefly making the window always-on-top lets `toFront` raise it above other
         // applications' windows; the flag is cleared again so the window behaves normally
         // afterwards.
         window.setAlwaysOnTop(true);
         window.toFront();
         window.repaint();
         window.requestFocus();
         window.setAlwaysOnTop(false);
      }
   }

   /**
    * With `autoTest` and off the event dispatch thread, the request runs there and this call
    * waits; exceptions are discarded.
    */
   public static void requestFocus(Component component, boolean autoTest) {
      if (component != null) {
         if (!autoTest || SwingUtilities.isEventDispatchThread()) {
            component.requestFocus();
         } else {
            try {
               SwingUtilities.invokeAndWait(() ->
               {
                  component.requestFocus();
               });
            } catch (Exception e) {
            }
         }

      }
   }

   /**
    * Gives every component the largest preferred width and height found among them. For example,
    * 80x24 and 100x20 both become 100x24; an empty array sets nothing.
    */
   public static void setSameSize(Component[] components) {
      int prevWidth = Integer.MIN_VALUE;
      int prevHeight = Integer.MIN_VALUE;
      int count = components.length;

      for (int i = 0; i < count; ++i) {
         Component component = components[i];
         Dimension d = component.getPreferredSize();
         int curWidth = (int) d.getWidth();
         int curHeight = (int) d.getHeight();
         if (curWidth > prevWidth) {
            prevWidth = curWidth;
         }

         if (curHeight > prevHeight) {
            prevHeight = curHeight;
         }
      }

      // Width and height may come from different components, so the result can be larger than any
      // single one.
      Dimension dimension = new Dimension(prevWidth, prevHeight);

      for (int i = 0; i < count; ++i) {
         Component button = components[i];
         button.setPreferredSize(dimension);
      }

   }

   public static void setSameSize(Collection components) {
      int prevWidth = Integer.MIN_VALUE;
      int prevHeight = Integer.MIN_VALUE;
      Iterator iterator = components.iterator();

      while (iterator.hasNext()) {
         Component component = (Component) iterator.next();
         int width = component.getPreferredSize().width;
         int height = component.getPreferredSize().height;
         if (width > prevWidth) {
            prevWidth = width;
         }

         if (height > prevHeight) {
            prevHeight = height;
         }
      }

      Dimension dimension = new Dimension(prevWidth, prevHeight);
      iterator = components.iterator();

      while (iterator.hasNext()) {
         Component button = (Component) iterator.next();
         button.setPreferredSize(dimension);
      }

   }

   /**
    * Returns null unless the debug license or regression mode is active. The file name comes from
    * `HDebugUtils` with ".png" appended.
    */
   public static synchronized String takeScreenCapture() {
      if (!HSystem.isDebugLicensed() && !HSystem.isRegressionMode()) {
         return null;
      } else {
         String filename = HFileUtils.appendExtension(HDebugUtils.getDebugFileName((String) null, true), "png");
         if (!Strings.isValid(filename)) {
            return filename;
         } else {
            // `EventSuspender` is switched on around the capture and off again afterwards.
            EventSuspender.setSuspended(true);
            if (HSystem.isSDXMode()) {
               takeScreenCapture(filename);
            } else {
               takeScreenCapture(HSystem.getActiveTopLevelWindow(), filename);
            }

            EventSuspender.setSuspended(false);
            return filename;
         }
      }
   }

   /**
    * Captures the full primary screen from (0, 0) at the toolkit's screen size. An invalid name is
    * replaced by a generated debug file name.
    */
   public static synchronized String takeScreenCapture(String filename) {
      if (!Strings.isValid(filename)) {
         filename = HFileUtils.appendExtension(HDebugUtils.getDebugFileName((String) null, true), "png");
         if (!Strings.isValid(filename)) {
            return null;
         }
      }

      try {
         Dimension dim = getScreenSize();
         if (dim == null) {
            return null;
         }

         // Any failure during capture or writing is caught, so the file name is returned whether
         // or not an image was written.
         BufferedImage image = (new Robot()).createScreenCapture(new Rectangle(dim));
         File capFile = new File(filename);
         // An existing file is deleted before `ImageIO.write` creates the new one.
         if (capFile.exists()) {
            capFile.delete();
         }

         ImageIO.write(image, "png", capFile);
      } catch (Exception e) {
         if (HSystem.isRegressionMode()) {
            e.printStackTrace();
         }
      }

      if (HSystem.isDebugLicensed() && !HSystem.isRobotRunningMode()) {
         HSystem.out("Screen Capture Location: "
               + HFileUtils.getCanonicalPath(filename));
      }

      return filename;
   }

   public static synchronized void takeScreenCapture(Window window, String filename) {
      if (window == null) {
         window = HSystem.getActiveTopLevelWindow();
      }

      filename = HFileUtils.appendExtension(filename, "png");
      takeScreenCapture(window != null ? window.getBounds() : null, filename);
   }

   /**
    * A null rectangle means the whole usable screen area. Captures are clamped to it, and nothing
    * is written to an unwritable file.
    */
   public static synchronized void takeScreenCapture(Rectangle rect, String filename) {
      Rectangle screenBounds = LOCAL_GRAPHICS_ENVIRONMENT.getMaximumWindowBounds();
      if (rect == null) {
         rect = screenBounds;
      }

      // The origin is clamped into the screen, and width and height are capped at the screen size.
      // For example, (-10, 50, 2000, 900) on a 1920x1040 area becomes (0, 50, 1920, 900).
      int x = Math.min(Math.max(0, rect.x), screenBounds.width);
      int y = Math.min(Math.max(0, rect.y), screenBounds.height);
      int width = Math.min(rect.width, screenBounds.width);
      int height = Math.min(rect.height, screenBounds.height);
      // A zero or negative width or height skips the capture and writes no file.
      if (width > 0 && height > 0) {
         rect = new Rectangle(x, y, width, height);
         File capFile = HFileUtils.getCanonicalFile(new File(filename));
         if (!HFileUtils.isWritable(capFile)) {
            return;
         }

         try {
            BufferedImage image = (new Robot()).createScreenCapture(rect);
            if (capFile.exists()) {
               capFile.delete();
            }

            ImageIO.write(image, "png", capFile);
         } catch (Exception e) {
            if (HSystem.isDebugLicensed() && !HSystem.isRegressionMode()) {
               HSystem.debug(e);
            } else if (HSystem.isRegressionMode()) {
               e.printStackTrace();
            }
         }

         if (HSystem.isDebugLicensed()) {
            HSystem.out("Screen Capture Location: "
                  + HFileUtils.getCanonicalPath(filename));
         }

      }
   }

   public static void maximizeFrame(JFrame frame) {
      int state = frame.getExtendedState();
      // Sets both maximized bits while keeping any other state bits.
      state |= Frame.MAXIMIZED_BOTH;
      frame.setExtendedState(state);
   }

   /**
    * `Frame.NORMAL` replaces every state bit, so an iconified frame is also restored.
    */
   public static void unMaximizeFrame(JFrame frame) {
      frame.setExtendedState(Frame.NORMAL);
   }

   /**
    * Puts the window into exclusive full-screen mode on the device it is shown on.
    */
   public static void enterFullscreen(Window window) {
      GraphicsConfiguration config = window.getGraphicsConfiguration();
      // A window that is not yet displayable may report no configuration, and then the default
      // screen is used.
      if (config == null) {
         config = GraphicsEnvironment.getLocalGraphicsEnvironment()
               .getDefaultScreenDevice().getDefaultConfiguration();
      }

      GraphicsDevice gd = config.getDevice();
      if (gd == null) {
         return;
      }

      gd.setFullScreenWindow(window);
   }

   public static void exitFullscreen(Window frame) {
      GraphicsConfiguration config = frame.getGraphicsConfiguration();
      if (config == null) {
         config = GraphicsEnvironment.getLocalGraphicsEnvironment()
               .getDefaultScreenDevice().getDefaultConfiguration();
      }

      GraphicsDevice gd = config.getDevice();
      if (gd == null) {
         return;
      }

      gd.setFullScreenWindow((Window) null);
   }

   /**
    * Starts a new thread for each call, which sleeps `delay` through `HSystem.sleep` and then
    * queues `runnable` on the event dispatch thread.
    */
   public static void delayInvokeLater(final int delay, final Runnable runnable) {
      (new Thread(() ->
   {
      HSystem.sleep(delay);
      SwingUtilities.invokeLater(runnable);
   })).start();
   }

   public static void sync() {
      Toolkit.getDefaultToolkit().sync();
   }

   /**
    * The component must be showing; `getLocationOnScreen` throws otherwise. On the marshalled path
    * that exception is discarded and null is returned, while the direct path lets it propagate.
    */
   public static Point getLocationOnScreen(final Component component, boolean invokeAndWait) {
      if (invokeAndWait && !SwingUtilities.isEventDispatchThread()) {
         final ArrayList result = new ArrayList();

         try {
            SwingUtilities.invokeAndWait(() ->
            {
               Point point = component.getLocationOnScreen();
               if (point != null) {
                  result.add(point);
               }

            });
         } catch (Exception e) {
         }

         return result.isEmpty() ? null : (Point) result.get(0);
      } else {
         return component.getLocationOnScreen();
      }
   }

   public static void setVisible(final Component component, final boolean visible, boolean invokeAndWait) {
      if (!invokeAndWait || SwingUtilities.isEventDispatchThread()) {
         component.setVisible(visible);
      } else {
         try {
            SwingUtilities.invokeAndWait(() ->
            {
               component.setVisible(visible);
            });
         } catch (Exception e) {
         }
      }

   }

   /**
    * Calls `updateGUI` on every window from `HSystem.getAllHTopLevelWindows()`, on the event
    * dispatch thread when requested; exceptions while waiting are discarded.
    */
   public static void updateGui(boolean invokeAndWait) {
      if (invokeAndWait && !SwingUtilities.isEventDispatchThread()) {
         try {
            SwingUtilities.invokeAndWait(() ->
            {
               Iterator windows = HSystem.getAllHTopLevelWindows().iterator();

               while (windows.hasNext()) {
                  HTopLevelWindow hTopLevelWindow = (HTopLevelWindow) windows.next();
                  hTopLevelWindow.updateGUI();
               }

            });
         } catch (Exception e) {
         }
      } else {
         Iterator windows = HSystem.getAllHTopLevelWindows().iterator();

         while (windows.hasNext()) {
            HTopLevelWindow hTopLevelWindow = (HTopLevelWindow) windows.next();
            hTopLevelWindow.updateGUI();
         }
      }

   }

   public static Dimension getSize(final Component component,
                                   boolean invokeAndWait) {
      if (invokeAndWait && !SwingUtilities.isEventDispatchThread()) {
         final ArrayList result = new ArrayList();

         try {
            SwingUtilities.invokeAndWait(() ->
            {
               result.add(component.getSize());
            });
         } catch (Exception e) {
         }

         return result.isEmpty() ? component.getSize() : (Dimension) result.get(0);
      } else {
         return component.getSize();
      }
   }

   public static Dimension getPreferredSize(final Component component, boolean invokeAndWait) {
      if (invokeAndWait && !SwingUtilities.isEventDispatchThread()) {
         final ArrayList result = new ArrayList();

         try {
            SwingUtilities.invokeAndWait(() ->
            {
               result.add(component.getPreferredSize());
            });
         } catch (Exception e) {
         }

         return result.isEmpty() ? component.getPreferredSize()
               : (Dimension) result.get(0);
      } else {
         return component.getPreferredSize();
      }
   }

   /**
    * Formats "[min - max]", or "( > min)" when only `min` is valid, as a gray `HLabel`, then fixes
    * its preferred height and width.
    */
   public static HLabel createRangeLabel(String min, String max, int width, int height) {
      HLabel label = createGrayRangeLabel(createRangeString(min, max));
      setPreferredHeight(label, height);
      setPreferredWidth(label, width);
      return label;
   }

   public static HLabel createRangeLabel(String min, String max) {
      return createGrayRangeLabel(createRangeString(min, max));
   }

   public static HLabel createRangeLabel(String min, int width, int height) {
      HLabel label = createGrayRangeLabel(createRangeString(min));
      setPreferredHeight(label, height);
      setPreferredWidth(label, width);
      return label;
   }

   public static HLabel createRangeLabel(long min, long max) {
      return createGrayRangeLabel(createRangeString(min, max));
   }

   public static HLabel createRangeLabel(double min, double max) {
      return createGrayRangeLabel(createRangeString(min, max));
   }

   public static HLabel createRangeLabel(int min, int max) {
      return createGrayRangeLabel(createRangeString(min, max));
   }

   private static HLabel createGrayRangeLabel(String rangeString) {
      HLabel label = new HLabel(rangeString,
            (Icon) null, 10, (HResource) null);
      label.setForeground(Color.gray);
      return label;
   }

   /**
    * Numeric bounds print with Java's default conversion. For example, (1, 10) gives "[1 - 10]"
    * and (0.5, 2.0) gives "[0.5 - 2.0]".
    */
   public static String createRangeString(double min, double max) {
      return "[" + min + " - " + max + "]";
   }

   public static String createRangeString(long min, long max) {
      return "[" + min + " - " + max + "]";
   }

   public static String createRangeString(int min, int max) {
      return "[" + min + " - " + max + "]";
   }

   /**
    * Both bounds valid gives "[min - max]"; only `min` valid gives "( > min)". A missing `min`
    * gives an empty string even when `max` is set.
    */
   public static String createRangeString(String min, String max) {
      if (Strings.isValid(min) && Strings.isValid(max)) {
         return "[" + min + " - " + max + "]";
      } else {
         return Strings.isValid(min) ? createRangeString(min) : "";
      }
   }

   public static String createRangeString(String min) {
      return "( > " + min + ")";
   }

   /**
    * Adds the border by default; under Synthetica that is
    * `SyntheticaBorders.createToolBarBorder()`.
    */
   public static JPanel createPanelWithToolBar(ToolBar toolBar, JComponent contentPanel) {
      return createPanelWithToolBar(toolBar, contentPanel, true);
   }

   public static JPanel createPanelWithToolBar(ToolBar toolBar, JComponent contentPanel, boolean addBorder) {
      JPanel proxyPanel = new JPanel(new BorderLayout());
      if (HLookAndFeel.isSyntheticaLNF()) {
         if (addBorder) {
            proxyPanel.setBorder(SyntheticaBorders.createToolBarBorder());
         }

         // Under Synthetica, the toolbar is always laid horizontally on top, and
         // the content loses its borders. Otherwise the toolbar's own orientation picks north or
         // west.
         toolBar.setOrientation(SwingConstants.HORIZONTAL);
         toolBar.adjustForPanel();
         proxyPanel.add(toolBar, "North");
         setEmptyBorder(contentPanel);
      } else if (toolBar.getOrientation() == 0) {
         proxyPanel.add(toolBar, "North");
      } else {
         proxyPanel.add(toolBar, "West");
      }

      // The content always takes the centre and so receives all remaining space.
      proxyPanel.add(contentPanel, "Center");
      return proxyPanel;
   }

   public static HPanel createTitledPanel(String title) {
      return createTitledPanel(title, true);
   }

   public static HPanel createTitledPanel(String title, boolean showEtched) {
      // Uses a `BorderLayout` with 3-pixel gaps for the panel's content.
      return new TitledPanel(title, new BorderLayout(3, 3), showEtched);
   }

   public static HPanel createTitledPanel(String title, boolean showEtched, boolean indented) {
      return new TitledPanel(title, new BorderLayout(3, 3), showEtched, indented);
   }

   public static GridPanel createTitledGridPanel(String title, Insets margin) {
      return new TitledGridPanel(title, margin);
   }

   public static GridPanel createTitledGridPanel(String title) {
      return createTitledGridPanel(title, new Insets(3, 3, 3, 3));
   }

   public static GridPanel createTitledGridPanelNoIndent(String title) {
      return new TitledGridPanel(title, false, new Insets(3, 3, 3, 3), false);
   }

   public static GridPanel createTitledGridPanelNoIndent(String title, Insets margin) {
      return new TitledGridPanel(title, false, margin, false);
   }

   public static GridPanel createTitledGridPanelNoIndent(String title, Insets margin, boolean showEtched) {
      return new TitledGridPanel(title, false, margin, false, showEtched);
   }

   public static CollapsiblePanel createCollapsibleArrowTitledPanel(String title, Component contentPane, HResource icon) {
      return new CollapsiblePanel(title, contentPane, icon);
   }

   public static CollapsiblePanel createCollapsibleArrowTitledPanelNoIndent(String title, Component contentPane, HResource icon) {
      return new CollapsiblePanel(title, contentPane, false, icon);
   }

   public static TitledBorderHolder createTitledBorderNoIndent(String name) {
      return createTitledBorder(name, false);
   }

   public static TitledBorderHolder createTitledBorderNoIndent(String name, boolean line) {
      return createTitledBorder(name, false, line);
   }

   public static Border createTitledBorder(String name) {
      return createTitledBorder(name, true);
   }

   public static TitledBorderHolder createTitledBorder(String name, boolean line) {
      return new TitledBorder2(name, line);
   }

   public static TitledBorderHolder createTitledBorder(String name, boolean line, boolean indent) {
      return new TitledBorder2(name, line, indent);
   }

   /**
    * The 5-pixel top padding is placed outside the given border through a compound border.
    */
   public static Border addTopPadding(Border border) {
      return BorderFactory.createCompoundBorder(createEmptyBorder(5, 0, 0, 0),
            border);
   }

   public static Border addPadding(int top, int left, int bottom, int right, Border border) {
      return BorderFactory.createCompoundBorder(createEmptyBorder(top, left,
            bottom, right), border);
   }

   public static Border createSeparator() {
      return createMatteBorder(1, 0, 0, 0,
            HColorUtils.DEFAULT_BORDER_COLOR);
   }

   public static Border createLineBorder() {
      return createLineBorder(HColorUtils.DEFAULT_BORDER_COLOR);
   }

   public static Border createEmptyBorder() {
      return createEmptyBorder(0, 0, 0, 0);
   }

   public static Border createEmptyBorder(int top, int left, int bottom, int right) {
      return new ScaledEmptyBorder(top, left, bottom, right);
   }

   public static Border createMatteBorder(int top, int left, int bottom, int right, Color color) {
      return new ColoredMatteBorder(top, left, bottom, right, color);
   }

   public static Border createLineBorder(Color color) {
      return new ColoredLineBorder(color, 1);
   }

   public static Border createLineBorder(Color color, int thickness) {
      return new ColoredLineBorder(color, thickness);
   }

   public static Border createLineBorder(Color color, int thickness, boolean roundCorners) {
      return new ColoredLineBorder(color, thickness, roundCorners);
   }

   /**
    * Each true side gets a 1-pixel line in `HColorUtils.DEFAULT_BORDER_COLOR`, and each false side
    * gets none. The component's previous border is replaced.
    */
   public static void setLineBorder(JComponent component, boolean top, boolean left, boolean bottom, boolean right) {
      if (component != null) {
         Border matteBorder = createMatteBorder(top ? 1 : 0, left ? 1 : 0,
               bottom ? 1 : 0, right ? 1 : 0,
               HColorUtils.DEFAULT_BORDER_COLOR);
         component.setBorder(matteBorder);
      }

   }

   public static void setDebugBorder(JComponent component, boolean top, boolean left, boolean bottom, boolean right) {
      if (component != null) {
         Border matteBorder = createMatteBorder(top ? 1 : 0, left ? 1 : 0,
               bottom ? 1 : 0, right ? 1 : 0, Color.red);
         component.setBorder(matteBorder);
      }

   }

   public static void setTextInParensBlack(StyledLabel label, int style) {
      setTextInParensColor(label, Color.BLACK, style);
   }

   public static void setTextInParensBlack(StyledLabel label) {
      setTextInParensColor(label, Color.BLACK);
   }

   public static void setTextInParensGray(StyledLabel label, int style) {
      setTextInParensColor(label, Color.GRAY, style);
   }

   public static void setTextInParensGray(StyledLabel label) {
      setTextInParensColor(label, Color.GRAY);
   }

   public static void setTextInParensWhite(StyledLabel label, int style) {
      setTextInParensColor(label, Color.WHITE, style);
   }

   public static void setTextInParensWhite(StyledLabel label) {
      setTextInParensColor(label, Color.WHITE);
   }

   public static void setTextInParensColor(StyledLabel label, Color color) {
      setTextInParensColor(label, color, 0);
   }

   /**
    * Styles the text from the first "(" to the end. For example, "Clock (ns)" gets a range
    * starting at index 6 with length 4.
    */
   public static void setTextInParensColor(StyledLabel label, Color color, int style) {
      String text = label.getText();
      if (text != null) {
         int from = text.indexOf("(");
         // `from > 0` also excludes text that starts with "(", so only a parenthesised suffix
         // after other text is styled.
         if (from > 0) {
            StyleRange range = new StyleRange(from, text.length() - from, style, color);
            label.addStyleRange(range);
         }
      }
   }

   /**
    * Reads the owned-window array fresh on each iteration and hides only windows that are visible.
    */
   public static void closeChildWindows(Window window) {
      for (int i = 0; i < window.getOwnedWindows().length; ++i) {
         Window child = window.getOwnedWindows()[i];
         if (child != null && child.isVisible()) {
            child.hide();
         }
      }

   }

   public static Font[] getAllFonts() {
      return GraphicsEnvironment.getLocalGraphicsEnvironment().getAllFonts();
   }

   /**
    * Matches both font name and style against every installed font; size is ignored.
    */
   public static boolean hasFont(Font font) {
      Font[] fonts = getAllFonts();
      String name = font.getFontName();
      int style = font.getStyle();
      int count = fonts.length;

      for (int i = 0; i < count; ++i) {
         Font f = fonts[i];
         if (f.getFontName().equals(name) && f.getStyle() == style) {
            return true;
         }
      }

      return false;
   }

   /**
    * The new size is capped at 25 points. For example, 24 + 3 gives 25. `decreaseFontSize` below
    * keeps at least 5 points.
    */
   public static void increaseFontSize(Component component, int inc) {
      Font font = component.getFont();
      component.setFont(font.deriveFont((float) Math.min(25, font.getSize()
            + inc)));
   }

   public static void decreaseFontSize(Component component, int inc) {
      Font font = component.getFont();
      component.setFont(font.deriveFont((float) Math.max(5, font.getSize()
            - inc)));
   }

   /**
    * Replaces the `UIManager` font under `key` with a `newSize` version. The cache is keyed by the
    * original font, so repeated switches reuse the same derived font.
    */
   public static void switchFont(String key, Map fontCache, int newSize, Font asDefault) {
      Font font = UIManager.getFont(key);
      // When the key has no font, `asDefault` is used directly and is not cached.
      Font result = font != null ? (Font) fontCache.get(font) : asDefault;
      if (result == null) {
         // On Windows the font is derived, which keeps its attributes; elsewhere a new
         // `FontUIResource` is built from the font name, style and size.
         if (HSystem.isWindows()) {
            result = font.deriveFont((float) newSize);
         } else {
            result = new FontUIResource(font.getFontName(), font.getStyle(),
                  newSize);
         }

         fontCache.put(font, result);
      }

      UIManager.put(key, result);
   }

   public static void printAllAvailableFontFamilies() {
      GraphicsEnvironment ge = GraphicsEnvironment
            .getLocalGraphicsEnvironment();
      HSystem.out("AVAILABLE FONT FAMILIES: ");
      String[] fontFamilies = ge.getAvailableFontFamilyNames();
      int count = fontFamilies.length;

      for (int i = 0; i < count; ++i) {
         String s = fontFamilies[i];
         HSystem.out("          " + s);
      }

   }

   public static Insets createEmptyInsets() {
      return new Insets(0, 0, 0, 0);
   }

   /**
    * Sets every button to one preferred width: the largest of text width plus insets, the minimum
    * 32 + 45 = 77, and each button's own preferred width. Null entries are skipped.
    */
   public static void setButtonWidthEqual(Collection l) {
      if (l.isEmpty()) {
         return;
      }

      int maxWidth = 0;
      Component comp = (Component) l.iterator().next();
      // Text is measured with the first element's font metrics, falling back to the default font
      // metrics when that component has no graphics yet; so the first element must be a non-null
      // component.
      FontMetrics fm = getFontMetrics(comp);
      if (fm == null) {
         fm = getDefaultFontMetrics();
      }

      Iterator iterator = l.iterator();

      while (iterator.hasNext()) {
         AbstractButton button = (AbstractButton) iterator.next();
         if (button == null) {
            continue;
         }

         int stringWidth = Strings.getStringWidth(button.getText(), fm);
         Insets il = button.getInsets();
         if (il != null) {
            stringWidth += il.left + il.right;
         }

         // For example, text 40 wide with insets 6 + 6 gives 52, below 77. The width is therefore
         // 77, unless some button's preferred width is larger.
         maxWidth = Math.max(maxWidth,
               Math.max(Math.max(stringWidth, 32 + 45),
                     button.getPreferredSize().width));
      }

      // A second pass is needed because the common width is known only after every button has been
      // measured.
      iterator = l.iterator();

      while (iterator.hasNext()) {
         AbstractButton button = (AbstractButton) iterator.next();
         if (button == null) {
            continue;
         }

         setPreferredWidth(button, maxWidth);
      }

   }
}
