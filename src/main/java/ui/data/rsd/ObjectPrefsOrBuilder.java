package ui.data.rsd;

import com.google.protobuf.MessageOrBuilder;

/**
 * The widths list may be empty. getColumnWidths(index) needs index below getColumnWidthsCount().
 */
public interface ObjectPrefsOrBuilder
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
