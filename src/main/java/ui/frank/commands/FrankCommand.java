/*
 * Defines a fixed set of commands as enum constants, each carrying a parent action group, caption,
 * key and optional resource that the Command getters read back. Icons are not taken from the
 * constants but looked up in one static map keyed by command. That map is created lazily and
 * seeded with defaults on the first lookup or registration, so callers may add icons with
 * registerIcon before or after any lookup.
 */
package ui.frank.commands;

import java.util.HashMap;

import javax.swing.Icon;

import ui.frmwork.ActionGroup;
import ui.frmwork.Command;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.utils.Strings;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.HToolTipUtils;

public enum FrankCommand implements Command {
    /**
     * All three constants use the four-argument constructor with a null resource, so their parent
     * group is set and getDescription returns an empty string for them.
     */
    PROFILE_TARGET(ActionGroup.RUN, "Profile Target...", "profile_target", null),
    FRANK_EXPLORER_WINDOW(ActionGroup.WINDOW, "Show Explorer", "show_frank_explorer_window", null),
    OPEN_RESULTS_FILE(ActionGroup.FILE, "Open Results File...", "open_results_file", null);


    FrankCommand(ActionGroup parent, String caption, String key, HResource resource, HIcon icon) {
        m_parent = parent;
        m_caption = caption;
        m_key = key;
        m_resource = resource;
        m_icon = icon;
    }

    FrankCommand(ActionGroup parent, String caption, String key, HResource resource) {
        m_parent = parent;
        m_caption = caption;
        m_key = key;
        m_resource = resource;
    }

    /**
     * Constructors without a parent leave m_parent at its field initializer, ActionGroup.OTHER,
     * because field initializers run before the constructor body.
     */
    FrankCommand(String caption, String key, HResource resource, HIcon icon) {
        m_caption = caption;
        m_key = key;
        m_resource = resource;
        m_icon = icon;
    }

    FrankCommand(String caption, String key, HResource resource) {
        m_caption = caption;
        m_key = key;
        m_resource = resource;
    }

    @Override
    public String getFullName() {
        return qualify(m_parent, m_caption);
    }

    /**
     * For OTHER the bare name is returned; otherwise, for example, OPEN_RESULTS_FILE gives the
     * FILE group's getParent() text followed by " | Open Results File...".
     */
    public static String qualify(ActionGroup actionGroup, String commandName) {
        return actionGroup == ActionGroup.OTHER ? commandName : actionGroup.getParent() + " | " + commandName;
    }

    @Override
    public String getShortName(boolean withoutEllipses) {
        if (withoutEllipses) {
            return Strings.stripEllipses(m_caption);
        } else {
            return m_caption;
        }
    }

    @Override
    public String getKey() {
        return m_key;
    }

    @Override
    public HResource getResource() {
        return m_resource;
    }

    @Override
    public String getDescription() {
        return (m_resource == null) ? "" : m_resource.getDescription();
    }

    @Override
    public String getCaption() {
        return getShortName(false);
    }

    @Override
    public String getHelpText() {
        return HToolTipUtils.generateDetailedToolTipText(getShortName(true), getKey(), getDescription());
    }

    @Override
    public Icon getSmallIcon() {
        // Only commands present in the icon map have icons; by default that is PROFILE_TARGET
        // alone, so the others return null here unless registerIcon has added one.
        HIcon icon = lookupIcon(this);
        if (icon == null) {
            return null;
        }
        // When isSyntheticaLNF() is true the full icon is used in place of the small one.
        return HLookAndFeel.isSyntheticaLNF() ? icon.getIcon() : icon.getSmallIcon();
    }

    private HIcon getIcon() {
        return m_icon;
    }

    @Override
    public HIcon getIconSpec() {
        return lookupIcon(this);
    }

    @Override
    public Icon getMediumIcon() {
        HIcon icon = lookupIcon(this);
        if (icon == null) {
            return null;
        }
        return icon.getSelectedLargeIcon();
    }

    @Override
    public Icon getLargeIcon() {
        HIcon icon = lookupIcon(this);
        if (icon == null) {
            return null;
        }
        return icon.get32Icon();
    }

    @Override
    public ActionGroup getCommandSet() {
        return m_parent;
    }

    private ActionGroup m_parent = ActionGroup.OTHER;
    private String m_caption;
    private String m_key;

    private HResource m_resource;
    private HIcon m_icon;

    private static HashMap ms_iconMap;

    private static HIcon lookupIcon(Command cmd) {
        // The map is assigned before the defaults are registered, so the nested registerIcon call
        // sees a non-null map and does not re-enter this initialization.
        if (ms_iconMap == null) {
            ms_iconMap = new HashMap();
            registerDefaultIcons();
        }
        return (HIcon) ms_iconMap.get(cmd);
    }

    /**
     * Creates the map and its defaults first if no lookup has done so yet.
     */
    public static void registerIcon(Command cmd, HIcon icon) {
        if (ms_iconMap == null) {
            ms_iconMap = new HashMap();
            registerDefaultIcons();
        }
        // Registering a command again replaces its earlier icon, including a default.
        ms_iconMap.put(cmd, icon);
    }

    private static void registerDefaultIcons() {
        registerIcon(PROFILE_TARGET, HIcon.SIM_RUN_ALL);
    }
}
