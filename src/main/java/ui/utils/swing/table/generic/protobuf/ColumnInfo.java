/*
 * Read-only view of a protobuf column description: child column definitions, filter entries, width
 * settings with presence checks, the AutoResizeMode to apply, and resizable and visible flags.
 */
package ui.utils.swing.table.generic.protobuf;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface ColumnInfo extends MessageOrBuilder {
   List getChildrenList();

   ColumnDefinition getChildren(int index);

   int getChildrenCount();

   List getFiltersList();

   ColumnOrBuilder getFilters(int index);

   boolean hasWidth();

   AutoResizeMode getResizeMode();

   boolean hasPreferredWidth();

   boolean hasMinWidth();

   boolean isResizable();

   boolean isVisible();
}
