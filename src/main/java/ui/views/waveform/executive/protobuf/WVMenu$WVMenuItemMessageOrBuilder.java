/*
 * Read-only view of a menu item, shared by the message and its builder. Each single-valued field
 * has a has-method that reports whether it is present and a getter for its value. String fields
 * can also be read as raw ByteString. The items accessors return child items of the same type, so
 * menus can nest to any depth.
 */
package ui.views.waveform.executive.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface WVMenu$WVMenuItemMessageOrBuilder extends
    MessageOrBuilder {
  /**
   * Check the has-method before the getter to tell a missing field apart from one set to its
   * default value.
   */
  boolean hasType();
  WVMenu$WVMenuItemMessage$Type getType();
  boolean hasMenuid();
  int getMenuid();
  boolean hasName();
  String getName();
  ByteString
  getNameBytes();
  boolean hasTooltip();
  String getTooltip();
  ByteString
  getTooltipBytes();
  boolean hasShortcut();
  String getShortcut();
  ByteString
  getShortcutBytes();
  boolean hasStatustip();
  String getStatustip();
  ByteString
  getStatustipBytes();
  boolean hasIcon();
  String getIcon();
  ByteString
  getIconBytes();
  boolean hasEnabled();
  boolean getEnabled();
  boolean hasChecked();
  boolean getChecked();
  boolean hasCustom();
  String getCustom();
  ByteString
  getCustomBytes();
  boolean hasCurrentColor();
  String getCurrentColor();
  ByteString
  getCurrentColorBytes();
  boolean hasLongtaskMsg();
  String getLongtaskMsg();
  ByteString
  getLongtaskMsgBytes();
  /**
   * Every child is a full item with its own children, so walking the menu needs recursion.
   */
  List<WVMenu$WVMenuItemMessage>
  getItemsList();
  WVMenu$WVMenuItemMessage getItems(int index);
  int getItemsCount();
  List<? extends WVMenu$WVMenuItemMessageOrBuilder>
      getItemsOrBuilderList();
  WVMenu$WVMenuItemMessageOrBuilder getItemsOrBuilder(
      int index);
}
