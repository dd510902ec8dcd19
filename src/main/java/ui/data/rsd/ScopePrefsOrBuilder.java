package ui.data.rsd;

import com.google.protobuf.MessageOrBuilder;

/**
 * Same shape as ObjectPrefsOrBuilder. The widths list may be empty, and indexes must stay below
 * getColumnWidthsCount().
 */
public interface ScopePrefsOrBuilder
        extends MessageOrBuilder {

    /**
     * <code>repeated int32 columnWidths = 1;</code>
     */
    java.util.List<Integer> getColumnWidthsList();

    /**
     * <code>repeated int32 columnWidths = 1;</code>
     */
    int getColumnWidthsCount();

    /**
     * <code>repeated int32 columnWidths = 1;</code>
     */
    int getColumnWidths(int index);
}
