/*
 * Read-only view of a protobuf list of toolbar buttons, each read by index as a ToolbarButtonType.
 */
package ui.utils.swing.table.generic.protobuf;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface ToolbarButtons extends MessageOrBuilder {
   List getButtonsList();

   int getButtonsCount();

   ToolbarButtonType getButton(int index);
}
