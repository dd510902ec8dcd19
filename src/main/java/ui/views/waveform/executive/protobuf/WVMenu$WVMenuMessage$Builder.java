/*
 * Mutable builder for the menu message, whose only field is a repeated list of items. The list is
 * kept in one of two forms. In the first, it is the plain list items_, and bit 0x1 of bitField0_
 * records whether that list is a private ArrayList this builder may change. In the second, once
 * getItemsFieldBuilder has run, a RepeatedFieldBuilderV3 owns the items and items_ is null. Every
 * accessor branches on which form is active. The three mergeFrom overloads all end in the typed
 * one, and build is buildPartial plus a check that every item is initialized.
 */
package ui.views.waveform.executive.protobuf;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public  final class WVMenu$WVMenuMessage$Builder extends
    GeneratedMessageV3.Builder<WVMenu$WVMenuMessage$Builder> implements
    WVMenu$WVMenuMessageOrBuilder {
  public static final Descriptors.Descriptor
  getDescriptor() {
    return WVMenu.internal_static_WVMenuMessage_descriptor;
  }

  protected GeneratedMessageV3.FieldAccessorTable
  internalGetFieldAccessorTable() {
    // Binds the reflection accessors to the message and builder classes on first use; setField and
    // the other reflective calls below depend on this.
    return WVMenu.internal_static_WVMenuMessage_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            WVMenu$WVMenuMessage.class, WVMenu$WVMenuMessage$Builder.class);
  }

  WVMenu$WVMenuMessage$Builder() {
    maybeForceBuilderInitialization();
  }

  WVMenu$WVMenuMessage$Builder(
      Object parent) {
    super(WVMenu$WVMenuMessage.builderParent(parent));
    maybeForceBuilderInitialization();
  }
  private void maybeForceBuilderInitialization() {
    // With the flag set, the field builder is created at once, so this builder never uses the
    // plain-list form.
    if (WVMenu$WVMenuMessage.alwaysUseFieldBuilders) {
      getItemsFieldBuilder();
    }
  }
  public WVMenu$WVMenuMessage$Builder clear() {
    super.clear();
    // Goes back to the shared empty list and clears the ownership bit, so the next write makes a
    // fresh copy.
    if (itemsBuilder_ == null) {
      items_ = Collections.emptyList();
      bitField0_ = (bitField0_ & ~0x00000001);
    } else {
      itemsBuilder_.clear();
    }
    return this;
  }

  public Descriptors.Descriptor
  getDescriptorForType() {
    return WVMenu.internal_static_WVMenuMessage_descriptor;
  }

  public WVMenu$WVMenuMessage getDefaultInstanceForType() {
    return WVMenu$WVMenuMessage.getDefaultInstance();
  }

  public WVMenu$WVMenuMessage build() {
    WVMenu$WVMenuMessage result = buildPartial();
    // Fails if any item is missing a required field; buildPartial itself never checks this.
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public WVMenu$WVMenuMessage buildPartial() {
    WVMenu$WVMenuMessage result = new WVMenu$WVMenuMessage(this);
    int from_bitField0_ = bitField0_;
    if (itemsBuilder_ == null) {
      // If the builder owns the list, it is made read-only and the bit is cleared before the list
      // is shared with the result, so a later add copies it instead of changing the built message.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        items_ = Collections.unmodifiableList(items_);
        bitField0_ = (bitField0_ & ~0x00000001);
      }
      result.items_ = items_;
    } else {
      // In field-builder mode, the field builder builds each nested item builder into a list.
      result.items_ = itemsBuilder_.build();
    }
    onBuilt();
    return result;
  }

  public WVMenu$WVMenuMessage$Builder clone() {
    return (WVMenu$WVMenuMessage$Builder) super.clone();
  }
  public WVMenu$WVMenuMessage$Builder setField(
      Descriptors.FieldDescriptor field,
      Object value) {
    return (WVMenu$WVMenuMessage$Builder) super.setField(field, value);
  }
  public WVMenu$WVMenuMessage$Builder clearField(
      Descriptors.FieldDescriptor field) {
    return (WVMenu$WVMenuMessage$Builder) super.clearField(field);
  }
  public WVMenu$WVMenuMessage$Builder clearOneof(
      Descriptors.OneofDescriptor oneof) {
    return (WVMenu$WVMenuMessage$Builder) super.clearOneof(oneof);
  }
  public WVMenu$WVMenuMessage$Builder setRepeatedField(
      Descriptors.FieldDescriptor field,
      int index, Object value) {
    return (WVMenu$WVMenuMessage$Builder) super.setRepeatedField(field, index, value);
  }
  public WVMenu$WVMenuMessage$Builder addRepeatedField(
      Descriptors.FieldDescriptor field,
      Object value) {
    return (WVMenu$WVMenuMessage$Builder) super.addRepeatedField(field, value);
  }
  public WVMenu$WVMenuMessage$Builder mergeFrom(Message other) {
    // A message of this exact type takes the typed path; any other message is merged by reflection
    // in the superclass.
    if (other instanceof WVMenu$WVMenuMessage) {
      return mergeFrom((WVMenu$WVMenuMessage)other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public WVMenu$WVMenuMessage$Builder mergeFrom(WVMenu$WVMenuMessage other) {
    // Compared by identity, so merging the default instance changes nothing.
    if (other == WVMenu$WVMenuMessage.getDefaultInstance()) return this;
    if (itemsBuilder_ == null) {
      if (!other.items_.isEmpty()) {
        // With an empty list, the other message's list is shared, not copied, and the bit is
        // cleared. For example, merging 3 items into an empty builder shares those 3, and a later
        // addItems first copies them into a new ArrayList, then adds a fourth.
        if (items_.isEmpty()) {
          items_ = other.items_;
          bitField0_ = (bitField0_ & ~0x00000001);
        } else {
          ensureItemsIsMutable();
          items_.addAll(other.items_);
        }
        onChanged();
      }
    } else {
      if (!other.items_.isEmpty()) {
        // An empty field builder is dropped in favour of the shared list, and is made again only
        // when alwaysUseFieldBuilders is set.
        if (itemsBuilder_.isEmpty()) {
          itemsBuilder_.dispose();
          itemsBuilder_ = null;
          items_ = other.items_;
          bitField0_ = (bitField0_ & ~0x00000001);
          itemsBuilder_ =
              WVMenu$WVMenuMessage.alwaysUseFieldBuilders ?
                  getItemsFieldBuilder() : null;
        } else {
          itemsBuilder_.addAllMessages(other.items_);
        }
      }
    }
    // Unknown fields from the other message are kept, not dropped.
    this.mergeUnknownFields(other.getUnknownFields());
    onChanged();
    return this;
  }

  public final boolean isInitialized() {
    // Checks each item in turn with its own isInitialized; an empty list counts as initialized.
    for (int i = 0; i < getItemsCount(); i++) {
      if (!getItems(i).isInitialized()) {
        return false;
      }
    }
    return true;
  }

  public WVMenu$WVMenuMessage$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    WVMenu$WVMenuMessage parsedMessage = null;
    try {
      // parsePartialFrom does not require the required fields to be present; that check waits for
      // build.
      parsedMessage = WVMenu$WVMenuMessage.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      // On a parse error, the unfinished message is still merged in the finally block before the
      // IOException is rethrown, so the builder can hold partial data after a failed parse.
      parsedMessage = (WVMenu$WVMenuMessage) e.getUnfinishedMessage();
      throw e.unwrapIOException();
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  /**
   * Bit 0x1 set means items_ is an ArrayList owned by this builder; when it is clear, the list may
   * be shared or read-only.
   */
  private int bitField0_;

  private List<WVMenu$WVMenuItemMessage> items_ =
      Collections.emptyList();
  /**
   * Copy on write: the first change after sharing copies the list and sets the bit, so later
   * changes edit it in place.
   */
  private void ensureItemsIsMutable() {
    if (!((bitField0_ & 0x00000001) == 0x00000001)) {
      items_ = new ArrayList<WVMenu$WVMenuItemMessage>(items_);
      bitField0_ |= 0x00000001;
    }
  }

  /**
   * Once this is non-null it holds the items and items_ is null.
   */
  private com.google.protobuf.RepeatedFieldBuilderV3<
      WVMenu$WVMenuItemMessage, WVMenu$WVMenuItemMessage$Builder, WVMenu$WVMenuItemMessageOrBuilder> itemsBuilder_;

  /**
   * <code>repeated .WVMenuItemMessage items = 1;</code>
   */
  public List<WVMenu$WVMenuItemMessage> getItemsList() {
    if (itemsBuilder_ == null) {
      // A read-only view, so callers cannot change the list without onChanged being called.
      return Collections.unmodifiableList(items_);
    } else {
      return itemsBuilder_.getMessageList();
    }
  }
  /**
   * <code>repeated .WVMenuItemMessage items = 1;</code>
   */
  public int getItemsCount() {
    if (itemsBuilder_ == null) {
      return items_.size();
    } else {
      return itemsBuilder_.getCount();
    }
  }
  /**
   * <code>repeated .WVMenuItemMessage items = 1;</code>
   */
  public WVMenu$WVMenuItemMessage getItems(int index) {
    if (itemsBuilder_ == null) {
      return items_.get(index);
    } else {
      return itemsBuilder_.getMessage(index);
    }
  }
  /**
   * <code>repeated .WVMenuItemMessage items = 1;</code>
   */
  public WVMenu$WVMenuMessage$Builder setItems(
      int index, WVMenu$WVMenuItemMessage value) {
    if (itemsBuilder_ == null) {
      // A null value is rejected before the list is copied or changed.
      if (value == null) {
        throw new NullPointerException();
      }
      ensureItemsIsMutable();
      items_.set(index, value);
      onChanged();
    } else {
      itemsBuilder_.setMessage(index, value);
    }
    return this;
  }
  /**
   * <code>repeated .WVMenuItemMessage items = 1;</code>
   */
  public WVMenu$WVMenuMessage$Builder setItems(
      int index, WVMenu$WVMenuItemMessage$Builder builderForValue) {
    if (itemsBuilder_ == null) {
      ensureItemsIsMutable();
      // builderForValue is built now, so later edits to that builder do not affect the stored
      // item.
      items_.set(index, builderForValue.build());
      onChanged();
    } else {
      itemsBuilder_.setMessage(index, builderForValue.build());
    }
    return this;
  }
  /**
   * <code>repeated .WVMenuItemMessage items = 1;</code>
   */
  public WVMenu$WVMenuMessage$Builder addItems(WVMenu$WVMenuItemMessage value) {
    if (itemsBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureItemsIsMutable();
      items_.add(value);
      onChanged();
    } else {
      itemsBuilder_.addMessage(value);
    }
    return this;
  }
  /**
   * <code>repeated .WVMenuItemMessage items = 1;</code>
   */
  public WVMenu$WVMenuMessage$Builder addItems(
      int index, WVMenu$WVMenuItemMessage value) {
    if (itemsBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureItemsIsMutable();
      // An index outside 0 to size throws from the list, after the copy has already been made.
      items_.add(index, value);
      onChanged();
    } else {
      itemsBuilder_.addMessage(index, value);
    }
    return this;
  }
  /**
   * <code>repeated .WVMenuItemMessage items = 1;</code>
   */
  public WVMenu$WVMenuMessage$Builder addItems(
      WVMenu$WVMenuItemMessage$Builder builderForValue) {
    if (itemsBuilder_ == null) {
      ensureItemsIsMutable();
      items_.add(builderForValue.build());
      onChanged();
    } else {
      itemsBuilder_.addMessage(builderForValue.build());
    }
    return this;
  }
  /**
   * <code>repeated .WVMenuItemMessage items = 1;</code>
   */
  public WVMenu$WVMenuMessage$Builder addItems(
      int index, WVMenu$WVMenuItemMessage$Builder builderForValue) {
    if (itemsBuilder_ == null) {
      ensureItemsIsMutable();
      items_.add(index, builderForValue.build());
      onChanged();
    } else {
      itemsBuilder_.addMessage(index, builderForValue.build());
    }
    return this;
  }
  /**
   * <code>repeated .WVMenuItemMessage items = 1;</code>
   */
  public WVMenu$WVMenuMessage$Builder addAllItems(
      Iterable<? extends WVMenu$WVMenuItemMessage> values) {
    if (itemsBuilder_ == null) {
      ensureItemsIsMutable();
      AbstractMessageLite.Builder.addAll(
          values, items_);
      onChanged();
    } else {
      itemsBuilder_.addAllMessages(values);
    }
    return this;
  }
  /**
   * <code>repeated .WVMenuItemMessage items = 1;</code>
   */
  public WVMenu$WVMenuMessage$Builder clearItems() {
    if (itemsBuilder_ == null) {
      // Clearing resets to the shared empty list, so nothing is copied until the next write.
      items_ = Collections.emptyList();
      bitField0_ = (bitField0_ & ~0x00000001);
      onChanged();
    } else {
      itemsBuilder_.clear();
    }
    return this;
  }
  /**
   * <code>repeated .WVMenuItemMessage items = 1;</code>
   */
  public WVMenu$WVMenuMessage$Builder removeItems(int index) {
    if (itemsBuilder_ == null) {
      ensureItemsIsMutable();
      items_.remove(index);
      onChanged();
    } else {
      itemsBuilder_.remove(index);
    }
    return this;
  }
  /**
   * <code>repeated .WVMenuItemMessage items = 1;</code>
   */
  public WVMenu$WVMenuItemMessage$Builder getItemsBuilder(
      int index) {
    // Asking for an item builder moves this builder into field-builder mode, and it stays there.
    return getItemsFieldBuilder().getBuilder(index);
  }
  /**
   * <code>repeated .WVMenuItemMessage items = 1;</code>
   */
  public WVMenu$WVMenuItemMessageOrBuilder getItemsOrBuilder(
      int index) {
    if (itemsBuilder_ == null) {
      return items_.get(index);
    } else {
      return itemsBuilder_.getMessageOrBuilder(index);
    }
  }
  /**
   * <code>repeated .WVMenuItemMessage items = 1;</code>
   */
  public List<? extends WVMenu$WVMenuItemMessageOrBuilder>
  getItemsOrBuilderList() {
    if (itemsBuilder_ != null) {
      return itemsBuilder_.getMessageOrBuilderList();
    } else {
      return Collections.unmodifiableList(items_);
    }
  }
  /**
   * <code>repeated .WVMenuItemMessage items = 1;</code>
   */
  public WVMenu$WVMenuItemMessage$Builder addItemsBuilder() {
    // Appends an item builder started from the default instance and returns it so the caller can
    // edit it in place.
    return getItemsFieldBuilder().addBuilder(
        WVMenu$WVMenuItemMessage.getDefaultInstance());
  }
  /**
   * <code>repeated .WVMenuItemMessage items = 1;</code>
   */
  public WVMenu$WVMenuItemMessage$Builder addItemsBuilder(
      int index) {
    return getItemsFieldBuilder().addBuilder(
        index, WVMenu$WVMenuItemMessage.getDefaultInstance());
  }
  /**
   * <code>repeated .WVMenuItemMessage items = 1;</code>
   */
  public List<WVMenu$WVMenuItemMessage$Builder>
  getItemsBuilderList() {
    return getItemsFieldBuilder().getBuilderList();
  }
  private com.google.protobuf.RepeatedFieldBuilderV3<
      WVMenu$WVMenuItemMessage, WVMenu$WVMenuItemMessage$Builder, WVMenu$WVMenuItemMessageOrBuilder>
      getItemsFieldBuilder() {
    if (itemsBuilder_ == null) {
      // The field builder takes over the current list. The ownership bit tells it whether it may
      // change that list or must copy it first, and isClean() with the parent link lets it pass on
      // change notices.
      itemsBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3<
          WVMenu$WVMenuItemMessage, WVMenu$WVMenuItemMessage$Builder, WVMenu$WVMenuItemMessageOrBuilder>(
              items_,
              ((bitField0_ & 0x00000001) == 0x00000001),
              getParentForChildren(),
              isClean());
      // Cleared so that no code path can read a stale list; from now on every accessor uses the
      // field builder.
      items_ = null;
    }
    return itemsBuilder_;
  }
  public final WVMenu$WVMenuMessage$Builder setUnknownFields(
      final UnknownFieldSet unknownFields) {
    // Overridden so the return type is this builder.
    return super.setUnknownFields(unknownFields);
  }

  public final WVMenu$WVMenuMessage$Builder mergeUnknownFields(
      final UnknownFieldSet unknownFields) {
    return super.mergeUnknownFields(unknownFields);
  }
}
