/*
 * Exposes a fixed set of PAResourceKey constants as static fields of a holder class that cannot be
 * instantiated. Reading any field initialises this class, which in turn initialises PAResourceKey.
 */
package ui.resource;

/**
 * The constants of PAResourceKey under the name the robot scripts and reports give that table
 * (its enum names read "PAResourceCommand."). Each field is the PAResourceKey constant itself, so
 * comparing with == matches a component's resource.
 */
public final class PACommandResource {

    /**
     * Each field is assigned during class initialisation and then stays fixed; field names match
     * the aliased constant names one for one.
     */
    public static final PAResourceKey PACommandNames_CREATE_DEBUG_CORE = PAResourceKey.PACommandNames_CREATE_DEBUG_CORE;
    public static final PAResourceKey PACommandNames_CREATE_DEBUG_PORT = PAResourceKey.PACommandNames_CREATE_DEBUG_PORT;
    public static final PAResourceKey PACommandNames_FED_SHOW_UNROUTED_NETS = PAResourceKey.PACommandNames_FED_SHOW_UNROUTED_NETS;
    public static final PAResourceKey PACommandNames_FIT_SELECTION = PAResourceKey.PACommandNames_FIT_SELECTION;
    public static final PAResourceKey PACommandNames_GENERAL_SETTINGS = PAResourceKey.PACommandNames_GENERAL_SETTINGS;
    public static final PAResourceKey PACommandNames_PROJECT_SETTINGS = PAResourceKey.PACommandNames_PROJECT_SETTINGS;
    public static final PAResourceKey PACommandNames_SHOW_IO_NETS = PAResourceKey.PACommandNames_SHOW_IO_NETS;

    /**
     * Private and empty, so no instance can be created outside the class; only the static fields
     * are meant to be used.
     */
    private PACommandResource() {
    }
}
