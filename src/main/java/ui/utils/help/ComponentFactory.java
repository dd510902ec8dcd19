/*
 * Keeps one shared factory, whose help set handle is filled in by initialize. Until that succeeds
 * the handle stays null, so topic checks answer false and showHelpId returns at once. Help buttons
 * carry their key and environment as client properties and share one action listener, which turns
 * them into a topic id and opens it. The buttons are also kept per owner component in a weakly
 * keyed map, so unregister can detach that listener when the owner goes away.
 */
package ui.utils.help;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import javax.help.HelpSet;
import javax.help.WindowPresentation;
import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.utils.HSystem;
import ui.utils.swing.button.ResourceJideButton;

/**
 * Loads the help set once, makes help buttons, and opens help topics. A help topic is found from
 * a key (a window, dialog or wizard title) and the environment it comes from, see
 * {@link AppEnvironment#getHelpId(String)}. Without a help set every help check gives false.
 */
public class ComponentFactory {

    /** Client property of a help button holding its key. */
    private static final String KEY_PROPERTY = "ui.utils.help.key";

    /** Client property of a help button holding its environment. */
    private static final String ENV_PROPERTY = "ui.utils.help.env";

    /** Help set file, searched on the class path and in the data folder. */
    private static final String HELP_SET_NAME = "help/help.hs";

    /**
     * Made lazily by getInstance; initialize stores the loaded handle in it.
     */
    private static ComponentFactory ms_instance;

    /**
     * Set only after a help set was found and loaded, so after a missing or failed load the next
     * initialize call tries again.
     */
    private static boolean ms_initialized = false;

    /**
     * Null until initialize succeeds; every topic check and showHelpId test it first.
     */
    private HelpSetHandle m_handle;

    /**
     * Keyed weakly by owner; every access synchronizes on the map itself.
     */
    private final Map<Component, List<AbstractButton>> m_buttons = new WeakHashMap<Component, List<AbstractButton>>();

    /**
     * All help buttons share this one instance, which lets unregister remove it with
     * removeActionListener.
     */
    private final ActionListener m_buttonListener = new ActionListener() {
        public void actionPerformed(ActionEvent e) {
            AbstractButton b = (AbstractButton) e.getSource();
            // Reads the key and environment set by attach. A button without them yields nulls, and
            // showHelp then opens nothing.
            showHelp(e, b, (String) b.getClientProperty(KEY_PROPERTY), (AppEnvironment) b.getClientProperty(ENV_PROPERTY));
        }
    };

    protected ComponentFactory() {
    }

    /**
     * Synchronized so two threads cannot each make an instance.
     */
    public static synchronized ComponentFactory getInstance() {
        if (ms_instance == null) {
            ms_instance = new ComponentFactory();
        }
        return ms_instance;
    }

    public static ComponentFactory sharedInstance() {
        return getInstance();
    }

    public static HelpManager getHelpManager() {
        return HelpManager.sharedInstance();
    }

    // ---------------------------------------------------------------------------------------------
    // Help set
    // ---------------------------------------------------------------------------------------------

    /** Loads the help set from the class path or the data folder; without one, help stays off. */
    public static synchronized void initialize() {
        // A loaded help set is never loaded again.
        if (ms_initialized) {
            return;
        }
        try {
            // The class path is searched first; the data folder is only a fallback.
            URL url = HelpSet.findHelpSet(ComponentFactory.class.getClassLoader(), HELP_SET_NAME);
            if (url == null && HSystem.getRdiDataDir() != null) {
                File file = new File(HSystem.getRdiDataDir(), HELP_SET_NAME);
                if (file.isFile()) {
                    url = file.toURI().toURL();
                }
            }
            if (url == null) {
                return;
            }
            HelpSet helpSet = new HelpSet(ComponentFactory.class.getClassLoader(), url);
            // If the presentation is not a WindowPresentation, the ClassCastException is caught
            // below and help stays off.
            WindowPresentation presentation = (WindowPresentation) QuickHelpPresentation.getPresentation(helpSet, null);
            getInstance().m_handle = new HelpSetHandle(helpSet, presentation);
            // The flag is set last, so isInitialized is true only once the handle is in place.
            ms_initialized = true;
        } catch (Exception e) {
            // Any failure while loading is only logged for debugging, and the handle stays null.
            HSystem.debug(e);
        }
    }

    public static boolean isInitialized() {
        return ms_initialized;
    }

    public HelpSetHandle getHelpSetHandle() {
        return m_handle;
    }

    /** True when the help set maps the id to a topic. */
    public static boolean isValidID(String id, HelpSet helpSet) {
        // The combined map also covers help sets merged into this one.
        return id != null && helpSet != null && helpSet.getCombinedMap().isValidID(id, helpSet);
    }

    private static boolean hasTopic(String key, AppEnvironment environment) {
        HelpSetHandle handle = getInstance().m_handle;
        // For example, a dialog titled "Preferences" is checked as "dialog.preferences".
        return handle != null && key != null && environment != null && handle.isValidID(environment.getHelpId(key));
    }

    // ---------------------------------------------------------------------------------------------
    // Help buttons
    // ---------------------------------------------------------------------------------------------

    /** A help button with the help icon; it opens nothing until a listener or key is given. */
    public static AbstractButton createHelpButton() {
        return createResourceButton(false);
    }

    /** A flat help button, with the text "Help" when asked. */
    public static ResourceJideButton createResourceButton(boolean withText) {
        // With text, "Help" is passed first, before the icon; without text, it comes after the
        // icon.
        ResourceJideButton button = withText
            ? new ResourceJideButton("Help", HIcon.HELP_FLAT.getSmallIcon(), (HResource) null)
            : new ResourceJideButton(HIcon.HELP_FLAT.getSmallIcon(), "Help", (HResource) null);
        button.setName("help");
        // Not focusable, so clicking help leaves keyboard focus where it was.
        button.setFocusable(false);
        return button;
    }

    /** A help button of a window that opens the topic of its title. */
    public static ResourceJideButton createHelpButton(Component owner, String title) {
        // The title given is the key, in the WINDOW environment, so a window titled "Log" opens
        // "window.log".
        ResourceJideButton button = createResourceButton(false);
        attach(owner, button, title, AppEnvironment.WINDOW);
        return button;
    }

    /** A help button of a dialog (or frame) that opens the topic of its title. */
    public static AbstractButton createHelpButton(Component owner, boolean withText) {
        ResourceJideButton button = createResourceButton(withText);
        // The key is the dialog's or frame's title, otherwise the component's name. With no owner
        // it stays null and the button opens nothing.
        String title = null;
        if (owner instanceof Dialog) {
            title = ((Dialog) owner).getTitle();
        } else if (owner instanceof Frame) {
            title = ((Frame) owner).getTitle();
        } else if (owner != null) {
            title = owner.getName();
        }
        attach(owner, button, title, AppEnvironment.DIALOG);
        return button;
    }

    private static void attach(Component owner, AbstractButton button, String key, AppEnvironment environment) {
        ComponentFactory factory = getInstance();
        // The properties are set before the listener is added, so a click always finds them. Only
        // buttons with an owner are kept, so unregister can never reach a button made without one.
        button.putClientProperty(KEY_PROPERTY, key);
        button.putClientProperty(ENV_PROPERTY, environment);
        button.addActionListener(factory.m_buttonListener);
        if (owner != null) {
            // Locked because WeakHashMap is not thread-safe.
            synchronized (factory.m_buttons) {
                List<AbstractButton> list = factory.m_buttons.get(owner);
                if (list == null) {
                    list = new ArrayList<AbstractButton>();
                    factory.m_buttons.put(owner, list);
                }
                list.add(button);
            }
        }
    }

    /** True when the help button's own key has a topic. */
    public static boolean isHelpAvailable(AbstractButton button) {
        // An AbstractButton is always a JComponent, so this test only screens out null.
        if (button instanceof JComponent) {
            return hasTopic((String) button.getClientProperty(KEY_PROPERTY), (AppEnvironment) button.getClientProperty(ENV_PROPERTY));
        }
        return false;
    }

    /** True when the key has a topic in the environment. */
    public static boolean isHelpAvailable(AbstractButton button, String key, AppEnvironment environment) {
        return hasTopic(key, environment);
    }

    public static boolean hasHelpEntry(AbstractButton button, String key, AppEnvironment environment) {
        return hasTopic(key, environment);
    }

    /** True when help is on and the button's key has a topic. */
    public static boolean isHelpButtonVisible(AbstractButton button) {
        // The help switch is checked first, so when help is off no topic lookup is made.
        return HSystem.showHelp() && isHelpAvailable(button);
    }

    /** True when help is on and the key has a topic in the environment. */
    public static boolean isVisibleFor(AbstractButton button, String key, AppEnvironment environment) {
        return HSystem.showHelp() && hasTopic(key, environment);
    }

    public static boolean shouldShowHelp(AbstractButton button, String key, AppEnvironment environment) {
        return hasTopic(key, environment);
    }

    /** Detaches the help buttons made for the owner. */
    public static void unregister(Component owner) {
        ComponentFactory factory = getInstance();
        List<AbstractButton> list;
        synchronized (factory.m_buttons) {
            // The list is removed under the lock and detached outside it; a second call for the
            // same owner finds nothing.
            list = factory.m_buttons.remove(owner);
        }
        if (list != null) {
            for (AbstractButton b : list) {
                b.removeActionListener(factory.m_buttonListener);
            }
        }
    }

    public static void unregisterHelp(Component owner) {
        unregister(owner);
    }

    /** Detaches the help buttons made for the container and for every component inside it. */
    public static void unregisterHelpButtons(Component root) {
        // Recurses depth first through every nested container; a component without buttons costs
        // only a map lookup.
        unregister(root);
        if (root instanceof Container) {
            for (Component c : ((Container) root).getComponents()) {
                unregisterHelpButtons(c);
            }
        }
    }

    /** Hides the help window, if it is shown. */
    public static void resetHelpState() {
        HelpSetHandle handle = getInstance().m_handle;
        // A handle and a presentation are checked first, because help may never have loaded.
        if (handle != null && handle.getWindowPresentation() != null && handle.getWindowPresentation().isDisplayed()) {
            handle.getWindowPresentation().setDisplayed(false);
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Opening topics
    // ---------------------------------------------------------------------------------------------

    /** A listener that opens the topic set on its source with setHelpId. */
    public ActionListener getHelpActionListener() {
        return HelpManager.sharedInstance().createHelpActionListener();
    }

    /** Gives the component the help topic id its help action opens. */
    public void setHelpId(JComponent component, String id) {
        // The id is used exactly as given, with no environment prefix added.
        component.putClientProperty(HelpManager.HELP_ID_PROPERTY, id);
    }

    /** Makes F1 in the component's window open its topic. */
    public void register(JComponent component) {
        HelpManager.sharedInstance().installHelpKey(component);
    }

    /** Opens the topic of the key in the environment. */
    public void showHelp(AWTEvent event, Component source, String key, AppEnvironment environment) {
        // Nothing opens when the key or the environment is missing.
        if (key != null && environment != null) {
            showHelpId(source, environment.getHelpId(key));
        }
    }

    public void openHelp(AWTEvent event, Component source, String key, AppEnvironment environment) {
        showHelp(event, source, key, environment);
    }

    /** Opens the topic of that id in the help window, placed by the source's window. */
    void showHelpId(Component source, String id) {
        HelpSetHandle handle = m_handle;
        // Unknown ids are ignored silently, so clicking a button whose title has no topic does
        // nothing.
        if (handle == null || !handle.isValidID(id)) {
            return;
        }
        WindowPresentation presentation = handle.getWindowPresentation();
        // The help window is tied to the source's window when there is one; otherwise it keeps its
        // earlier activation window.
        java.awt.Window window = (source == null) ? null : SwingUtilities.getWindowAncestor(source);
        if (window != null) {
            presentation.setActivationWindow(window);
        }
        try {
            // A failure inside the help system while switching topics is only logged for
            // debugging.
            handle.setCurrentID(id);
        } catch (Exception e) {
            HSystem.debug(e);
        }
    }
}
