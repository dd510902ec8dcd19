package ui.views.waveform.helpers;

import java.awt.Color;
import java.awt.Insets;

import javax.swing.border.Border;

import ui.utils.HSystem;
import ui.utils.swing.SwingUtils;

public class WaveformConstants {

    public static final int MENU_MARGIN = 20;

    /**
     * Linux gets slightly larger row, toolbar and padding sizes than other platforms.
     */
    public static final int ROW_HEIGHT = (HSystem.isLinux()) ? 28 : 27;
    public static final int PANEL_WIDTH = 56;

    public static final int TOOLBAR_HEIGHT = (HSystem.isLinux()) ? 43 : 40;
    public static final int ICON_PADDING = (HSystem.isLinux()) ? 9 : 8;
    public static final int DEFAULT_TOOLBAR_HEIGHT = TOOLBAR_HEIGHT;

    public static final int LABEL_WIDTH = 15;
    public static final int NAME_COLUMN_WIDTH = 325;

    /**
     * Maximum Width of the zoom component.
     */
    public static final int MAX_ZOOM_WIDTH = 1500;


    /**
     * SDX mode switches to white on black; the selection color always equals the background color.
     */
    public static final Color SDX_FOREGROUND_COLOR = (HSystem.isSDXMode()) ? Color.WHITE : Color.BLACK;
    public static final Color SDX_BACKGROUND_COLOR = (HSystem.isSDXMode()) ? Color.BLACK : Color.WHITE;
    public static final Color SDX_SELECTION_COLOR = (HSystem.isSDXMode()) ? Color.BLACK : Color.WHITE;


    public static final Border PANEL_BORDER = SwingUtils.createEmptyBorder(2, 3, 0, 2);
    public static final Border NAME_BORDER = PANEL_BORDER;
    // Height above the bottom of the panel where the name/value divider line is drawn.
    public static final int DIVIDER_HEIGHT = 20;
    public static final int DIVIDER_OFFSET = DIVIDER_HEIGHT;
    // Drops this close to the bottom edge of the name tree are retried at the top.
    public static final int BOTTOM_MARGIN = DIVIDER_HEIGHT;

    // Name/value and waveform text colors until the executive has loaded the color prefs.
    public static final Color DEFAULT_NAME_VALUE_BG_COLOR = SDX_BACKGROUND_COLOR;
    public static final Color DEFAULT_NAME_VALUE_FG_COLOR = SDX_FOREGROUND_COLOR;
    public static final Color DEFAULT_WAVEFORM_TEXT_COLOR = SDX_FOREGROUND_COLOR;
    public static final Color NAME_FOREGROUND = SDX_FOREGROUND_COLOR;
    public static final Color TEXT_COLOR = SDX_FOREGROUND_COLOR;

    /**
     * Sentinel meaning no value.
     */
    public static final int NO_VALUE = -1;
    /**
     * Shared instance; Insets fields are public, so callers must not modify it.
     */
    public static final Insets EMPTY_INSETS = new Insets(0, 0, 0, 0);


}//end WaveformConstants
