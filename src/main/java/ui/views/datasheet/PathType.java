/*
 * Lists the path kinds that a datasheet cell or context-menu entry can refer to. Each kind has two
 * lookups: a resource for its menu item and a display title. getContextMenuItems in
 * DatasheetBaseTableModel walks every value, asks findTimingRecord for each one, and builds a menu
 * item from these lookups when a path is found.
 */
package ui.views.datasheet;

import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;

public enum PathType {
    /**
     * NO_PATH matches neither switch, so getReportResource returns null and getReportTitle returns
     * an empty string for it. The base model's getPathTypeAt returns it.
     */
    SETUP, HOLD, MIN, MAX, RISE_RISE, RISE_FALL, FALL_RISE, FALL_FALL, NO_PATH;

    /**
     * A null type makes the switch throw NullPointerException.
     */
    public static HResource getReportResource(PathType type) {
        HResource title = null;
        switch (type) {
            case SETUP:
                title = ResourceStrings.DatasheetBaseTableModel_VIEW_SETUP_PATH_REPORT;
                break;
            case HOLD:
                title = ResourceStrings.DatasheetBaseTableModel_VIEW_HOLD_PATH_REPORT;
                break;
            case MIN:
                title = ResourceStrings.DatasheetBaseTableModel_VIEW_MIN_PATH_REPORT;
                break;
            case MAX:
                title = ResourceStrings.DatasheetBaseTableModel_VIEW_MAX_PATH_REPORT;
                break;
            case RISE_RISE:
                title = ResourceStrings.DatasheetBaseTableModel_VIEW_SRC_RISE_DEST_RISE_PATH_REPORT;
                break;
            case RISE_FALL:
                title = ResourceStrings.DatasheetBaseTableModel_VIEW_SRC_RISE_DEST_FALL_PATH_REPORT;
                break;
            case FALL_RISE:
                title = ResourceStrings.DatasheetBaseTableModel_VIEW_SRC_FALL_DEST_RISE_PATH_REPORT;
                break;
            case FALL_FALL:
                title = ResourceStrings.DatasheetBaseTableModel_VIEW_SRC_FALL_DEST_FALL_PATH_REPORT;
                break;
        }
        return title;
    }

    /**
     * Example: RISE_FALL gives "View Src-Rise Dest-Fall Path Report".
     */
    public static String getReportTitle(PathType type) {
        String title = "";
        switch (type) {
            case SETUP:
                title = "View Setup Path Report";
                break;
            case HOLD:
                title = "View Hold Path Report";
                break;
            case MIN:
                title = "View Min Path Report";
                break;
            case MAX:
                title = "View Max Path Report";
                break;
            case RISE_RISE:
                title = "View Src-Rise Dest-Rise Path Report";
                break;
            case RISE_FALL:
                title = "View Src-Rise Dest-Fall Path Report";
                break;
            case FALL_RISE:
                title = "View Src-Fall Dest-Rise Path Report";
                break;
            case FALL_FALL:
                title = "View Src-Fall Dest-Fall Path Report";
                break;
        }
        return title;
    }
}
