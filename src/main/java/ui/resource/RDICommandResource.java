/*
 * Re-exposes two RdiResources constants as static fields under another class name; the class holds
 * no state of its own and cannot be instantiated.
 */
package ui.resource;

/**
 * The constants of RdiResources under the name the robot scripts and reports give that table
 * (its enum names read "RDIResourceCommand."). Each field is the RdiResources constant itself, so
 * comparing with == matches a component's resource.
 */
public final class RDICommandResource {

    public static final RdiResources RDICommands_OPTIONS = RdiResources.RDICommands_OPTIONS;
    public static final RdiResources RDICommands_SETTINGS = RdiResources.RDICommands_SETTINGS;

    private RDICommandResource() {
    }
}
