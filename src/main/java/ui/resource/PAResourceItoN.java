/*
 * Re-exposes five PaResourceKeys constants as static fields under another class name, with no
 * behaviour of its own.
 */
package ui.resource;

/**
 * The constants of PaResourceKeys under the name the robot scripts and reports give that table
 * (its enum names read "PAResourceItoN."). Each field is the PaResourceKeys constant itself, so
 * comparing with == matches a component's resource.
 */
public final class PAResourceItoN {

    /**
     * Enum references are not compile-time constants, so callers read these fields at run time
     * rather than inlining them.
     */
    public static final PaResourceKeys InstanceTreeView_VIEW_OPTIONS = PaResourceKeys.InstanceTreeView_VIEW_OPTIONS;
    public static final PaResourceKeys MainMenuMgr_REPORT = PaResourceKeys.MainMenuMgr_REPORT;
    public static final PaResourceKeys MainMenuMgr_REPORTS = PaResourceKeys.MainMenuMgr_REPORTS;
    public static final PaResourceKeys MainMenuMgr_VIEW = PaResourceKeys.MainMenuMgr_VIEW;
    public static final PaResourceKeys MsgView_GROUP_MESSAGES_BY_ID = PaResourceKeys.MsgView_GROUP_MESSAGES_BY_ID;

    /**
     * The private constructor blocks instantiation.
     */
    private PAResourceItoN() {
    }
}
