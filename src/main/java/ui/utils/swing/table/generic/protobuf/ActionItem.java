/*
 * Read access to a protobuf action item message: repeated actions, handlers and metadata strings,
 * optional title and icon text, and a set of boolean state flags.
 */
package ui.utils.swing.table.generic.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface ActionItem extends MessageOrBuilder {
   List getActionsList();

   RouteTableModel getActions(int index);

   int getActionsCount();

   List getHandlersList();

   TreeConfigOrBuilder getHandlers(int index);

   boolean hasTitle();

   String getTitle();

   ByteString getTitleBytes();

   boolean hasIcon();

   String getIcon();

   ByteString getIconBytes();

   boolean isEnabled();

   boolean isChecked();

   boolean isDefault();

   boolean isSeparator();

   boolean isVisible();

   boolean isSelected();

   /**
    * Metadata is a repeated string field; getMetadataBytes returns the entry at the same index as
    * a ByteString.
    */
   List getMetadataList();

   int getMetadataCount();

   String getMetadata(int index);

   ByteString getMetadataBytes(int index);
}
