/*
 * Presents JavaHelp content in a HelpPopup around a HelpViewer, positioned next to an activation
 * window. Title, view, toolbar, font, locale, screen and size settings are kept in fields while no
 * viewer exists; createHelpViewer, called by the constructor, replays several of them when it
 * builds one, and createHelpWindow builds the popup lazily from the methods that need it. The
 * package-private fields helpPopup, activationWindow and windowListener are shared with
 * WindowCloseListener, PageTitleListener and PopupLocationListener, which react to window close,
 * page change and popup hide. After destroy the viewer is null and several getters fall back to
 * fields.
 */
package ui.utils.help;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Insets;
import java.awt.MenuComponent;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowListener;
import java.util.Enumeration;
import java.util.Locale;

import javax.help.HelpSet;
import javax.help.JHelpNavigator;
import javax.help.WindowPresentation;
import javax.swing.SwingUtilities;

import ui.PlanAhead;
import ui.resource.RdiResource;
import ui.utils.HSystem;
import ui.utils.swing.SwingUtils;

abstract class HelpWindowPresentation extends WindowPresentation {
    /**
     * Last non-null presentation applied; createHelpViewer hands it to the HelpViewer it builds.
     */
    private HelpSet.Presentation helpSetPresentation;
    private HelpViewer helpViewer;
    /**
     * Window the popup is shown against; WindowCloseListener clears it on close, so it can become
     * null again after being set.
     */
    Window activationWindow;
    /**
     * True when the activation window is a modal dialog or lies in a different frame than the
     * previous activation window; together with activationChanged it makes createHelpWindow hide
     * an open popup.
     */
    private boolean dialogActivation;
    /**
     * Explicit popup position; when null, getLocation reads the position from the popup instead.
     */
    private Point location;
    private String m_title;
    /**
     * Navigator name used while no viewer exists and replayed by createHelpViewer.
     */
    private String currentView;
    private boolean viewDisplayed;
    private boolean toolbarDisplayed;
    private boolean destroyOnExit;
    private boolean titleFromDocument;
    private PageTitleListener pageTitleListener;
    /**
     * Cached screen device index, returned whenever no popup can report its device.
     */
    private int screen;
    HelpPopup helpPopup;
    /**
     * Created once by setActivationWindow and moved between activation windows, so the same
     * instance is added and removed each time.
     */
    WindowAdapter windowListener;
    /**
     * Stays true from the moment a different activation window is set until the next
     * createHelpWindow call resets it.
     */
    private boolean activationChanged;
    private static final boolean debug = false;

    public HelpWindowPresentation(HelpSet helpSet) {
        super(new HelpSet());
        this.helpSetPresentation = null;
        this.helpViewer = null;
        this.activationWindow = null;
        this.dialogActivation = false;
        this.location = null;
        this.m_title = null;
        this.currentView = null;
        this.viewDisplayed = true;
        this.toolbarDisplayed = true;
        this.destroyOnExit = false;
        this.titleFromDocument = false;
        this.pageTitleListener = null;
        this.screen = 0;
        this.helpPopup = null;
        this.activationChanged = false;
        // The superclass starts with an empty HelpSet; a null argument leaves it in place, and the
        // viewer is built afterwards so it takes the model of whichever set is current.
        this.setHelpSet(helpSet);
        this.createHelpViewer();
    }

    @Override
    public void setHelpSetPresentation(HelpSet.Presentation presentation) {
        trace("setHelpSetPresentation");
        // A null presentation leaves every setting unchanged.
        if(presentation == null) {
            return;
        }

        super.setHelpSetPresentation(presentation);
        Point presentationLocation = presentation.getLocation();
        if(presentationLocation != null) {
            this.setLocation(presentationLocation);
        }

        String title = presentation.getTitle();
        if(title != null) {
            this.setTitle(title);
        }

        // Toolbar and navigator flags are only switched on here, never off, so a presentation that
        // hides them keeps the current settings.
        if(presentation.isToolbar()) {
            this.setToolbarDisplayed(true);
        }

        if(presentation.isViewDisplayed()) {
            this.setViewDisplayed(true);
        }

        this.helpSetPresentation = presentation;
    }

    public HelpSet.Presentation getHelpSetPresentation() {
        return this.helpSetPresentation;
    }

    public Window getActivationWindow() {
        trace("getActivationWindow");
        return this.activationWindow;
    }

    public void setActivationWindow(Window window) {
        trace("setActivationWindow");
        // A null window is ignored, keeping the previous activation window.
        if(window == null) {
            return;
        }

        // Decided before activationWindow is replaced, so isOnDifferentFrame compares the new
        // window with the previous one; on the first call it yields false and only modality
        // counts.
        if((window instanceof Dialog)) {
            this.dialogActivation = ((Dialog)window).isModal() || this.isOnDifferentFrame(window);
        }
        else {
            this.dialogActivation = this.isOnDifferentFrame(window);
        }

        if(this.windowListener == null) {
            this.windowListener = new WindowCloseListener(this);
        }

        // Once set, the flag is not cleared here, so repeated calls keep replacing the window
        // until createHelpWindow runs.
        if((this.activationWindow != null) && (!this.activationChanged)) {
            this.activationChanged = !this.activationWindow.equals(window);
        }

        if((this.activationWindow == null) || (this.activationChanged)) {
            // The listener leaves the old window so its closing no longer touches the popup.
            if(this.activationWindow != null) {
                this.activationWindow.removeWindowListener(this.windowListener);
            }

            this.activationWindow = window;
        }

        // Runs on every call, so a window whose listener was removed gets it back, without ever
        // holding it twice.
        if(this.activationWindow != null) {
            this.ensureWindowListener();
        }
    }

    /**
     * True only when both frames resolve and differ; a missing frame or no previous activation
     * window counts as the same frame.
     */
    private boolean isOnDifferentFrame(Component component) {
        if(this.activationWindow == null) {
            return false;
        }

        Frame frame = this.getFrame(component);
        Frame activationFrame = this.getFrame(this.activationWindow);
        boolean different = ((frame == null) || (activationFrame == null) || (frame.equals(activationFrame)) ? false : true);
        return different;
    }

    private void ensureWindowListener() {
        if((this.activationWindow == null) || (this.windowListener == null)) {
            return;
        }

        boolean registered = false;
        // Checked by equals before adding so repeated calls never register the listener twice,
        // which would deliver every close event twice.
        WindowListener[] listeners = this.activationWindow.getWindowListeners();
        int i;
        for(i = 0; i < listeners.length; ++i) {
            if(listeners[i].equals(this.windowListener)) {
                registered = true;
            }
        }

        if(!registered) {
            this.activationWindow.addWindowListener(this.windowListener);
        }
    }

    /**
     * The component itself when it is a Frame, otherwise its nearest Frame ancestor, or null.
     */
    private Frame getFrame(Component component) {
        return component == null ? null : (component instanceof Frame ? ((Frame)component) : (Frame)SwingUtilities.getAncestorOfClass(Frame.class, component));
    }

    /**
     * Like getFrame but accepts any enclosing Window; package-private so WindowCloseListener can
     * use it.
     */
    final Window getWindow(Component component) {
        return component == null ? null : (component instanceof Frame ? ((Frame)component) : SwingUtilities.windowForComponent(component));
    }

    @Override
    public void setActivationObject(Object activationObject) {
        trace("setActivationObject");
        // Menu items are not Components, so their parent chain is climbed until a non-menu object,
        // such as the Frame holding a menu bar, is reached.
        while(activationObject instanceof MenuComponent) {
            activationObject = ((MenuComponent)activationObject).getParent();
        }

        Window window = null;
        if((activationObject instanceof Frame)) {
            window = ((Window)activationObject);
        }
        else if((activationObject instanceof Component)) {
            window = SwingUtilities.windowForComponent(((Component)activationObject));
        }

        this.setActivationWindow(window);
    }

    public String getCurrentView() {
        trace("getCurrentView");
        // With a viewer the live navigator wins and refreshes the cached name.
        if(this.helpViewer != null) {
            this.currentView = this.helpViewer.getCurrentNavigator().getNavigatorName();
        }

        return this.currentView;
    }

    public void setCurrentView(String viewName) {
        trace("setCurrentView");
        // Names are checked against the viewer's navigators, or against the help set's views when
        // there is no viewer; an unknown name throws IllegalArgumentException before the cached
        // name changes.
        if(this.helpViewer != null) {
            JHelpNavigator navigator = this.findNavigator(viewName);
            if(navigator == null) {
                throw new IllegalArgumentException("Invalid view name");
            }

            this.helpViewer.setCurrentNavigator(navigator);
        }
        else if(this.getHelpSet().getNavigatorView(viewName) == null) {
            throw new IllegalArgumentException("Invalid view name");
        }

        this.currentView = viewName;
    }

    public JHelpNavigator findNavigator(String name) {
        JHelpNavigator navigator = null;
        if(this.helpViewer != null) {
            Enumeration navigators = this.helpViewer.getHelpNavigators();
            // Linear scan by navigator name; navigator is reset after each miss, so the result is
            // null when nothing matches or no viewer exists.
            while(navigators.hasMoreElements()) {
                navigator = (JHelpNavigator)navigators.nextElement();
                if(navigator.getNavigatorName().equals(name)) {
                    return navigator;
                }

                navigator = null;
            }
        }

        return navigator;
    }

    public boolean isDestroyedOnExit() {
        trace("isDestoryedOnExit");
        return this.destroyOnExit;
    }

    public void setDestroyOnExit(boolean destroyOnExit) {
        trace("setDestoryOnExit");
        this.destroyOnExit = destroyOnExit;
    }

    /**
     * Drops the viewer and popup references and detaches the close listener; the popup is not
     * hidden here. Display flags and titleFromDocument survive, and a later setDisplayed(true) or
     * getLocation rebuilds viewer and popup through createHelpWindow.
     */
    public void destroy() {
        this.helpPopup = null;
        this.helpViewer = null;
        if(this.activationWindow != null) {
            this.activationWindow.removeWindowListener(this.windowListener);
        }

        this.activationWindow = null;
        this.location = null;
        this.m_title = null;
        this.currentView = null;
        this.pageTitleListener = null;
        this.screen = 0;
    }

    @Override
    public void setHelpSet(HelpSet helpSet) {
        trace("setHelpSet");
        HelpSet current = super.getHelpSet();
        // Null and the identical instance are ignored; a new set's model is pushed into an
        // existing viewer.
        if((helpSet == null) || (current == helpSet)) {
            return;
        }

        super.setHelpSet(helpSet);
        if(this.helpViewer != null) {
            this.helpViewer.setModel(super.getHelpModel());
        }
    }

    @Override
    public void setDisplayed(boolean displayed) {
        trace("setDisplayed");
        // Hiding with no viewer has nothing to act on, while showing recreates the viewer and
        // popup if needed.
        if((this.helpViewer == null) && (!displayed)) {
            return;
        }

        this.createHelpWindow();
        if(displayed) {
            // Only shows when not already showing, passing getLocation and the activation window
            // to showAt.
            if(!this.helpPopup.isShowing()) {
                Point popupLocation = this.getLocation();
                this.helpPopup.showAt(popupLocation.x, popupLocation.y, this.activationWindow);
            }
        }
        else {
            this.helpPopup.hidePopup();
        }
    }

    public boolean isDisplayed() {
        trace("isDisplayed");
        if(this.helpViewer == null) {
            return false;
        }

        return ((this.helpPopup == null) || (!this.helpPopup.isShowing()) ? false : true);
    }

    @Override
    public void setFont(Font font) {
        trace("setFont");
        super.setFont(font);
        if((this.helpViewer == null) || (font == null)) {
            return;
        }

        this.helpViewer.setFont(font);
    }

    @Override
    public Font getFont() {
        trace("getFont");
        Font font = super.getFont();
        // Without a font of its own, the viewer's font is reported, building the viewer first if
        // destroy dropped it.
        if(font == null) {
            if(this.helpViewer == null) {
                this.createHelpWindow();
            }

            return this.helpViewer.getFont();
        }

        return font;
    }

    @Override
    public void setLocale(Locale locale) {
        trace("setLocale");
        super.setLocale(locale);
        if(this.helpViewer == null) {
            return;
        }

        this.helpViewer.setLocale(locale);
    }

    /**
     * True only with more than one device and at least one whose bounds do not start at the
     * origin; devices at (0,0) and (1920,0) give true, a single device gives false.
     */
    private boolean hasMultipleScreens() {
        GraphicsDevice[] devices = GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices();
        if(devices.length == 1) {
            return false;
        }

        int i;
        for(i = 0; i < devices.length; ++i) {
            Rectangle bounds = devices[i].getDefaultConfiguration().getBounds();
            if((bounds.x != 0) || (bounds.y != 0)) {
                return true;
            }
        }

        return false;
    }

    public Point getLocation() {
        trace("getLocation");
        // An explicit location, including the one createHelpWindow computes, wins.
        if(this.location != null) {
            return this.location;
        }

        if((this.helpViewer == null) || (this.helpPopup == null)) {
            this.createHelpWindow();
        }

        Point popupLocation = this.helpPopup.getLocation();
        // With several screens the popup position is made relative to its own screen's origin: a
        // popup at (2000,100) on a screen starting at (1920,0) gives (80,100).
        if(!this.hasMultipleScreens()) {
            return popupLocation;
        }

        Rectangle bounds = this.helpPopup.getGraphicsConfiguration().getBounds();
        return new Point(popupLocation.x - bounds.x, popupLocation.y - bounds.y);
    }

    public void setLocation(Point location) {
        trace("setLocation");
        this.location = location;
    }

    private Point computePopupLocation(Component component) {
        if(component == null) {
            // Without a component the active main window anchors the popup.
            component = PlanAhead.sharedInstance().getActiveMainWindow();
        }

        Dimension maxScreenSize = SwingUtils.getMultiMonitorMaxScreenSize();
        int totalScreenWidth = SwingUtils.getMultiMonitorTotalScreenWidth();
        // 600x600 is used only while no popup exists; createHelpWindow calls this after building
        // the popup, so its preferred size applies there.
        Dimension popupSize = this.helpPopup != null ? this.helpPopup.getPreferredSize() : new Dimension(600, 600);
        Dimension decoration = new Dimension(30, 60);
        Insets insets = new Insets(3, 5, 3, 5);
        Point componentLocation = component.getLocationOnScreen();
        int gapX = 10;
        int gapY = 10;
        // The popup starts 10 pixels left of the component's right edge, top-aligned with it.
        int x = componentLocation.x + component.getWidth() - gapX;
        int y = componentLocation.y;
        // Pulls x left by the overflow past the combined monitor width, counting gap, insets and
        // decoration, never below 0; a component at x 1500 with width 400 gives x 1890, a 600-wide
        // popup then ends at 1890+600+10+10+30=2540, so on 1920 pixels x becomes 1270.
        if((x + popupSize.width) + gapX + insets.left + insets.right + decoration.width > totalScreenWidth) {
            x = Math.max(0, x - (((x + popupSize.width) + gapX + insets.left + insets.right + decoration.width) - totalScreenWidth));
        }

        // Same vertical correction against the tallest screen, with 6 pixels of insets and 60 of
        // decoration.
        if((y + popupSize.height) + gapY + insets.top + insets.bottom + decoration.height > maxScreenSize.height) {
            y = Math.max(0, y - (((y + popupSize.height) + gapY + insets.top + insets.bottom + decoration.height) - maxScreenSize.height));
        }

        // The corrected rectangle is snapped to a screen by getScreenLocationFor.
        return this.getScreenLocationFor(new Rectangle(x, y, popupSize.width, popupSize.height));
    }

    /**
     * Screens are tried in device order: a rectangle wholly inside one keeps its location; one
     * whose left edge lies within 100 pixels of a screen's right edge moves to the next screen's
     * origin, or to that screen's own origin if it is the last. Otherwise the first screen's
     * origin is used; x 1890 against a screen spanning 0 to 1920 is 30 away and jumps to the next
     * screen.
     */
    private Point getScreenLocationFor(Rectangle rectangle) {
        GraphicsDevice[] devices = GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices();
        int i;
        for(i = 0; i < devices.length; ++i) {
            Rectangle bounds = devices[i].getDefaultConfiguration().getBounds();
            if(bounds.contains(rectangle)) {
                return rectangle.getLocation();
            }

            if(Math.abs(rectangle.x - (bounds.x + bounds.width)) < 100) {
                if(i + 1 < devices.length) {
                    bounds = devices[i + 1].getDefaultConfiguration().getBounds();
                }

                return bounds.getLocation();
            }
        }

        return devices[0].getDefaultConfiguration().getBounds().getLocation();
    }

    public int getScreen() {
        trace("getScreen");
        // Without a viewer, or without a popup configuration, the cached index is returned.
        if(this.helpViewer == null) {
            return this.screen;
        }

        GraphicsConfiguration configuration = null;
        if(this.helpPopup != null) {
            configuration = this.helpPopup.getGraphicsConfiguration();
        }

        if(configuration == null) {
            return this.screen;
        }

        GraphicsDevice device = configuration.getDevice();
        GraphicsDevice[] devices = GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices();
        int i;
        for(i = 0; i < devices.length; ++i) {
            // Devices are matched by identity; the found index refreshes the cache, and an
            // unmatched device leaves it unchanged.
            if(devices[i] == device) {
                this.screen = i;
                return this.screen;
            }
        }

        return this.screen;
    }

    public void setScreen(int screen) {
        trace("setScreen");
        // Checked before validation, so passing the current index never throws.
        if(screen == this.screen) {
            return;
        }

        // Negative indexes and ones at or beyond the device count throw IllegalArgumentException;
        // valid ones are stored even when no viewer or popup exists to move.
        if(screen < 0) {
            throw new IllegalArgumentException("Invalid m_screen");
        }

        GraphicsDevice[] devices = GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices();
        if(devices.length <= screen) {
            throw new IllegalArgumentException("Invalid Screen");
        }

        this.screen = screen;
        if(this.helpViewer == null) {
            return;
        }

        boolean multipleScreens = this.hasMultipleScreens();
        Rectangle bounds = devices[screen].getDefaultConfiguration().getBounds();
        if(this.helpPopup == null) {
            return;
        }

        // Keeps the popup's offset within its screen: a relative location of (80,100) moved to a
        // screen at (1920,0) lands at (2000,100).
        if(multipleScreens) {
            Point currentLocation = this.getLocation();
            Point newLocation = new Point(bounds.x + currentLocation.x, bounds.y + currentLocation.y);
            this.helpPopup.setLocation(newLocation);
        }
        else {
            // On a single screen the absolute position is saved, then the popup is discarded and
            // rebuilt by createHelpWindow.
            this.location = this.helpPopup.getLocationOnScreen();
            this.helpPopup.hidePopup();
            this.helpPopup = null;
            this.createHelpWindow();
        }
    }

    @Override
    public Dimension getSize() {
        trace("getSize");
        // The popup's real size when one exists, otherwise the size stored by the superclass.
        return (this.helpViewer == null) || (this.helpPopup == null) ? super.getSize() : this.helpPopup.getSize();
    }

    @Override
    public void setSize(Dimension size) {
        trace("setSize");
        // Always stored by the superclass; the popup is resized and revalidated only when it
        // exists.
        super.setSize(size);
        if(this.helpViewer == null) {
            return;
        }

        if(this.helpPopup == null) {
            return;
        }

        this.helpPopup.setSize(size);
        this.helpPopup.validate();
    }

    public String getTitle() {
        trace("getTitle");
        // Priority: the document title when titleFromDocument is on and one exists, then the
        // explicit title, then the help set title.
        if(this.titleFromDocument) {
            if(this.helpViewer != null) {
                String documentTitle = this.helpViewer.getContentViewer().getDocumentTitle();
                if(documentTitle != null) {
                    return documentTitle;
                }
            }
        }

        if(this.m_title != null) {
            return this.m_title;
        }

        HelpSet helpSet = this.getHelpSet();
        if(helpSet != null) {
            // Caching the help set title in m_title means a later setHelpSet keeps the earlier
            // title until setTitle is called.
            this.m_title = helpSet.getTitle();
        }

        return this.m_title;
    }

    public void setTitle(String title) {
        trace("setTitle");
        this.m_title = title;
        if(this.helpViewer == null) {
            return;
        }

        if(this.helpPopup == null) {
            return;
        }

        this.helpPopup.setTitle(title);
        this.helpPopup.validate();
    }

    public boolean isTitleSetFromDocument() {
        trace("isTitleSetFromDocument");
        return this.titleFromDocument;
    }

    public void setTitleFromDocument(boolean titleFromDocument) {
        trace("setTitleFromDocument");
        // Unchanged values return early, so the page listener is never added twice.
        if(this.titleFromDocument == titleFromDocument) {
            return;
        }

        this.titleFromDocument = titleFromDocument;
        if(this.titleFromDocument) {
            // A fresh listener each time; with no viewer yet, createHelpViewer registers it later.
            this.pageTitleListener = new PageTitleListener(this);
            if(this.helpViewer == null) {
                return;
            }

            this.helpViewer.getContentViewer().addPropertyChangeListener("page", this.pageTitleListener);
        }
        else if(this.helpViewer != null) {
            // Disabling removes the listener but keeps the field.
            this.helpViewer.getContentViewer().removePropertyChangeListener("page", this.pageTitleListener);
        }
    }

    public boolean isViewDisplayed() {
        trace("isViewDisplayed");
        // The live viewer state wins; the field is read only without a viewer, while the setters
        // below update both.
        return this.helpViewer == null ? this.viewDisplayed : this.helpViewer.isNavigatorDisplayed();
    }

    public void setViewDisplayed(boolean viewDisplayed) {
        trace("setViewDisplayed");
        if(this.helpViewer != null) {
            this.helpViewer.setNavigatorDisplayed(viewDisplayed);
        }

        this.viewDisplayed = viewDisplayed;
    }

    public boolean isToolbarDisplayed() {
        trace("isToolbarDisplayed");
        return this.helpViewer == null ? this.toolbarDisplayed : this.helpViewer.isToolbarDisplayed();
    }

    public void setToolbarDisplayed(boolean toolbarDisplayed) {
        trace("setToolbarDisplayed=" + toolbarDisplayed);
        if(this.helpViewer != null) {
            this.helpViewer.setToolbarDisplayed(toolbarDisplayed);
        }

        this.toolbarDisplayed = toolbarDisplayed;
    }

    /**
     * Idempotent and synchronized; builds the viewer from the current model and presentation, then
     * replays the cached locale, toolbar and navigator flags, the current view (skipped if no
     * navigator has that name) and the page-title listener.
     */
    private synchronized void createHelpViewer() {
        trace("createJHelp");
        if(this.helpViewer != null) {
            return;
        }

        this.helpViewer = new HelpViewer(this.getHelpModel(), null, this.getHelpSetPresentation());
        Locale locale = this.getLocale();
        if(locale != null) {
            this.helpViewer.setLocale(locale);
        }

        this.helpViewer.setToolbarDisplayed(this.toolbarDisplayed);
        this.helpViewer.setNavigatorDisplayed(this.viewDisplayed);
        if(this.currentView != null) {
            JHelpNavigator navigator = this.findNavigator(this.currentView);
            if(navigator != null) {
                this.helpViewer.setCurrentNavigator(navigator);
            }
        }

        if(!this.titleFromDocument) {
            return;
        }

        this.helpViewer.getContentViewer().addPropertyChangeListener("page", this.pageTitleListener);
    }

    public synchronized void createHelpWindow() {
        trace("createHelpWindow");
        this.createHelpViewer();
        // When the activation came from a modal dialog or another frame and the window has changed
        // since the last build, the open popup is hidden before reuse.
        if(this.dialogActivation && this.helpPopup != null && this.activationChanged) {
            this.helpPopup.hidePopup();
        }

        // Reset on every call, so the hide above happens at most once per activation change.
        this.activationChanged = false;
        // An existing popup is reused; everything below runs only when building a new one.
        if(this.helpPopup != null) {
            return;
        }

        String defaultTitle = "Quick Help";
        this.helpPopup = new HelpPopup(this.helpViewer, RdiResource.HWindowPresentation_QUICK_HELP);
        // 500x550 passed through SwingUtils.scaleSize, widened to 800 when HSystem enables the
        // help toolbar.
        this.helpPopup.setPreferredSize(new Dimension(SwingUtils.scaleSize(500f), SwingUtils.scaleSize(550f)));
        if(HSystem.showHelpToolbar()) {
            this.helpPopup.setPreferredSize(new Dimension(SwingUtils.scaleSize(800f), SwingUtils.scaleSize(550f)));
        }

        // The computed spot is stored as the explicit location, so getLocation and setDisplayed
        // use it from now on; PopupLocationListener later replaces it with wherever the popup was
        // last placed.
        this.setLocation(this.computePopupLocation(this.activationWindow));
        this.helpPopup.addPopupMenuListener(new PopupLocationListener(this));
    }

    /**
     * Has an empty body, so every trace call does nothing.
     */
    private static void trace(Object message) {
    }
}
