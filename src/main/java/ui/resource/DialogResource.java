/*
 * Enum of keys for a module-adding dialog, each resolving to display text through HResourceUtils.
 * It is a separate type from DialogResources, so a constant of one never equals a constant of the
 * other.
 */
package ui.resource;

import ui.frmwork.resource.HResource;
import ui.resource.utils.HResourceUtils;

/**
 * Resource keys; each constant's key locates its text through HResourceUtils.
 */
public enum DialogResource implements HResource {

    /**
     * Key convention: the constant name is the owning class and an upper-case phrase joined by "_";
     * the key is "pa.", the class, ".", and the phrase in lower case. For example,
     * PathPropPanels_SOURCE_CLOCK maps to "pa.PathPropPanels.source_clock". A constant that other
     * resource tables already hold keeps their key, so both show the same text.
     */
    RSBAddModuleDialog_HIDE_INCOMPATIBLE_MODULES("pa.RSBAddModuleDialog.hide_incompatible_modules"),
    RSBAddModuleDialog_MODULES("pa.RSBAddModuleDialog.modules"),
    RSBAddModuleDialog_MODULE_LIST("pa.RSBAddModuleDialog.module_list"),
    RSBAddModuleDialog_MODULE_TYPE("pa.RSBAddModuleDialog.module_type"),
    /**
     * Key example: RSBAddModuleDialog_MODULE_TYPE maps to "pa.RSBAddModuleDialog.module_type".
     */
    RSBAddModuleDialog_SELECT_MODULE_TO_ADD_TO_BLOCK("pa.RSBAddModuleDialog.select_module_to_add_to_block");

    /**
     * The resource key, fixed when the enum class initialises.
     */
    private final String m_key;

    /**
     * Called once per constant during class initialisation, with the literal given in its
     * declaration.
     */
    DialogResource(String key) {
        m_key = key;
    }

    @Override
    public String getKey() {
        return m_key;
    }

    @Override
    public String getDescription() {
        // The text comes from HResourceUtils on each call, not from this enum.
        return HResourceUtils.getDescription(this);
    }

    /**
     * Printing a constant gives its description, not its name.
     */
    @Override
    public String toString() {
        return getDescription();
    }

    @Override
    public String getEnumName() {
        // For example, this gives "DialogResource.RSBAddModuleDialog_MODULES".
        return "DialogResource." + name();
    }
}
