package ui.views.waveform.executive.protobuf;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

/**
 * Implemented by both the menu message and its builder, so a caller can read the top-level items
 * from either one without building.
 */
public interface WVMenu$WVMenuMessageOrBuilder extends
    MessageOrBuilder {

  /**
   * <code>repeated .WVMenuItemMessage items = 1;</code>
   */
  List<WVMenu$WVMenuItemMessage>
  getItemsList();
  /**
   * <code>repeated .WVMenuItemMessage items = 1;</code>
   */
  WVMenu$WVMenuItemMessage getItems(int index);
  /**
   * <code>repeated .WVMenuItemMessage items = 1;</code>
   */
  int getItemsCount();
  /**
   * <code>repeated .WVMenuItemMessage items = 1;</code>
   */
  List<? extends WVMenu$WVMenuItemMessageOrBuilder>
      getItemsOrBuilderList();
  /**
   * <code>repeated .WVMenuItemMessage items = 1;</code>
   */
  WVMenu$WVMenuItemMessageOrBuilder getItemsOrBuilder(
      int index);
}
