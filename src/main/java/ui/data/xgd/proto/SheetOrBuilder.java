/*
 * Read-only view of a message or its builder: repeated Column columns, nested layout views, and an
 * optional active-view int with a presence check.
 */
package ui.data.xgd.proto;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface SheetOrBuilder
        extends MessageOrBuilder {

    List<Column> getColumnsList();

    Column getColumn(int index);

    int getViewCount();

    List<? extends LayoutOrBuilder> getViewsList();

    LayoutOrBuilder getView(int index);

    boolean hasActiveView();

    int getActiveView();

}
