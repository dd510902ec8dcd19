package ui.views.pathreport;

/**
 * Specifies the action to take when double-clicking a delay in the path report table.
 */
public enum PathDelayAction {
    Display_menu,
    Select_cell_pin,
    Select_cell,
    Select_site,
    Show_description_for_delay;

    /**
     * Returns this string's nice name.
     *
     * @return this string's nice name
     */
    @Override
    public String toString() {
        // Display name replaces underscores with spaces, e.g. Select_cell_pin becomes "Select cell
        // pin", and Display_menu becomes "Display menu (default)".
        String result = super.toString().replace('_', ' ');

        if (name().equals(Display_menu.name())) {
            result += " (default)";
        }

        return result;
    }

    /**
     * Provides a factory method for retrieving the action enumeration with the given name.
     *
     * @param actionDisplayName the display name associated with the action
     *
     * @return the associated enumeration
     */
    public static PathDelayAction fromDisplayName(String actionDisplayName) {
        // Matches against the display name, not name(); unknown strings fall back to Display_menu.
        for (PathDelayAction action : values()) {
            if (action.toString().equals(actionDisplayName)) {
                return action;
            }
        }

        return Display_menu;
    }

    /**
     * Returns an array containing the display names of this enumeration.
     *
     * @return an array containing the display names of this enumeration
     */
    public static String[] getStrings() {
        // Order follows declaration order, so index 0 is always the default entry.
        PathDelayAction[] actions = values();
        String[] options = new String[actions.length];

        for (int index = 0; index < actions.length; index++) {
            options[index] = actions[index].toString();
        }

        return options;
    }
}
