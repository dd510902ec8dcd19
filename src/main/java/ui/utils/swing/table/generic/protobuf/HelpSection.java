/*
 * Read-only view of a protobuf help section: repeated actions, handlers, sub-sections and action
 * items, a single optional action and handler, an optional title and description, toolbar buttons,
 * content and metadata strings.
 */
package ui.utils.swing.table.generic.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface HelpSection extends MessageOrBuilder {
   List getActionsList();

   RouteTableModel getActions(int index);

   int getActionsCount();

   List getHandlersList();

   TreeConfigOrBuilder getHandlers(int index);

   List getSectionsList();

   SubSection getSections(int index);

   int getSectionsCount();

   List getItemsList();

   ActionItem getItems(int index);

   boolean hasAction();

   RouteTableModel getAction();

   TreeConfigOrBuilder getHandler();

   boolean hasTitle();

   String getTitle();

   ByteString getTitleBytes();

   boolean hasDescription();

   String getDescription();

   ByteString getDescriptionBytes();

   boolean hasButtons();

   /**
    * Content is read as a DefaultExpansion, and the toolbar layout comes from getToolbarButtons,
    * whose entries are ToolbarButtonType values.
    */
   DefaultExpansion getContent();

   ToolbarButtons getToolbarButtons();

   List getMetadataList();

   int getMetadataCount();

   String getMetadata(int index);

   ByteString getMetadataBytes(int index);
}
