/*
 * Provides a mutable builder for WVValueTreeMessage, which has a required uint32 yOffset (bit 0x1)
 * and a repeated list of WVValueNode entries. The nodes live in one of two places: a plain list
 * nodes_, where bit 0x2 means the builder owns a private mutable copy, or, once
 * getNodesFieldBuilder has run, a RepeatedFieldBuilderV3 nodesBuilder_, after which nodes_ is null
 * and every node accessor branches on which mode is active. buildPartial hands the current list to
 * the new message and gives up ownership, so later edits copy instead of changing the built
 * message. build adds the required-field check. Stream input is parsed by the message's PARSER and
 * then merged in.
 */
package ui.views.waveform.executive.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builder of WVNameValue$WVValueTreeMessage. Bit i of bitField0_ stands for the i-th field: presence for a single field,
 * ownership of a private mutable copy for a repeated one.
 */
@SuppressWarnings("all")
public final class WVNameValue$WVValueTreeMessage$Builder extends
    GeneratedMessageV3.Builder<WVNameValue$WVValueTreeMessage$Builder> implements
    WVNameValue$WVValueTreeMessageOrBuilder {
  public static final Descriptors.Descriptor
      getDescriptor() {
    return WVNameValue.internal_static_WVValueTreeMessage_descriptor;
  }

  protected GeneratedMessageV3.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return WVNameValue.internal_static_WVValueTreeMessage_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            WVNameValue$WVValueTreeMessage.class, WVNameValue$WVValueTreeMessage$Builder.class);
  }

  WVNameValue$WVValueTreeMessage$Builder() {
    // When alwaysUseFieldBuilders is on, the field builder is created at once, so the builder
    // never uses plain-list mode for nodes.
    maybeForceBuilderInitialization();
  }

  WVNameValue$WVValueTreeMessage$Builder(
      Object parent) {
    // The parent is the builder of an enclosing message, which is told about changes made here.
    super(WVNameValue$WVValueTreeMessage.builderParent(parent));
    maybeForceBuilderInitialization();
  }
  private void maybeForceBuilderInitialization() {
    if (WVNameValue$WVValueTreeMessage.alwaysUseFieldBuilders) {
      getNodesFieldBuilder();
    }
  }
  public WVNameValue$WVValueTreeMessage$Builder clear() {
    super.clear();
    // Clears yOffset together with its presence bit. A plain list is swapped for the shared empty
    // list and the ownership bit is dropped, while a field builder is emptied in place and kept.
    yOffset_ = 0;
    bitField0_ = (bitField0_ & ~0x00000001);
    if (nodesBuilder_ == null) {
      nodes_ = Collections.emptyList();
      bitField0_ = (bitField0_ & ~0x00000002);
    } else {
      nodesBuilder_.clear();
    }
    return this;
  }

  public Descriptors.Descriptor
      getDescriptorForType() {
    return WVNameValue.internal_static_WVValueTreeMessage_descriptor;
  }

  public WVNameValue$WVValueTreeMessage getDefaultInstanceForType() {
    return WVNameValue$WVValueTreeMessage.getDefaultInstance();
  }

  public WVNameValue$WVValueTreeMessage build() {
    // Throws UninitializedMessageException when yOffset was never set or any node lacks its
    // required fields.
    WVNameValue$WVValueTreeMessage result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public WVNameValue$WVValueTreeMessage buildPartial() {
    WVNameValue$WVValueTreeMessage result = new WVNameValue$WVValueTreeMessage(this);
    // Only the yOffset presence bit is carried over, because bit 0x2 is the builder's ownership
    // flag and means nothing to the message.
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.yOffset_ = yOffset_;
    if (nodesBuilder_ == null) {
      // The owned list is wrapped read-only and the bit is cleared, so the message and the builder
      // share it, and the next addNodes copies it first instead of altering the built message.
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        nodes_ = Collections.unmodifiableList(nodes_);
        bitField0_ = (bitField0_ & ~0x00000002);
      }
      result.nodes_ = nodes_;
    } else {
      result.nodes_ = nodesBuilder_.build();
    }
    result.bitField0_ = to_bitField0_;
    // Marks the builder clean so the next change notifies the parent again.
    onBuilt();
    return result;
  }

  public WVNameValue$WVValueTreeMessage$Builder clone() {
    return (WVNameValue$WVValueTreeMessage$Builder) super.clone();
  }
  public WVNameValue$WVValueTreeMessage$Builder mergeFrom(Message other) {
    // Messages of any other type are merged field by field through descriptors in the base class.
    if (other instanceof WVNameValue$WVValueTreeMessage) {
      return mergeFrom((WVNameValue$WVValueTreeMessage)other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public WVNameValue$WVValueTreeMessage$Builder mergeFrom(WVNameValue$WVValueTreeMessage other) {
    if (other == WVNameValue$WVValueTreeMessage.getDefaultInstance()) return this;
    // yOffset is copied only when the other message has it, so an unset yOffset there leaves this
    // builder's value unchanged.
    if (other.hasYOffset()) {
      setYOffset(other.getYOffset());
    }
    if (nodesBuilder_ == null) {
      if (!other.nodes_.isEmpty()) {
        if (nodes_.isEmpty()) {
          // An empty list is replaced by sharing the other's list without a copy, and clearing the
          // bit forces a copy on the next edit; otherwise the nodes are appended, so merging 3
          // nodes into 2 gives 5 in order.
          nodes_ = other.nodes_;
          bitField0_ = (bitField0_ & ~0x00000002);
        } else {
          ensureNodesIsMutable();
          nodes_.addAll(other.nodes_);
        }
        onChanged();
      }
    } else {
      if (!other.nodes_.isEmpty()) {
        if (nodesBuilder_.isEmpty()) {
          // An empty field builder is thrown away so the other's list can be shared; it is
          // recreated only when alwaysUseFieldBuilders is set.
          nodesBuilder_.dispose();
          nodesBuilder_ = null;
          nodes_ = other.nodes_;
          bitField0_ = (bitField0_ & ~0x00000002);
          nodesBuilder_ =
            WVNameValue$WVValueTreeMessage.alwaysUseFieldBuilders ?
               getNodesFieldBuilder() : null;
        } else {
          nodesBuilder_.addAllMessages(other.nodes_);
        }
      }
    }
    this.mergeUnknownFields(other.getUnknownFields());
    onChanged();
    return this;
  }

  public final boolean isInitialized() {
    // Not cached, because the builder can change between calls.
    if (!hasYOffset()) {
      return false;
    }
    for (int i = 0; i < getNodesCount(); i++) {
      if (!getNodes(i).isInitialized()) {
        return false;
      }
    }
    return true;
  }

  public WVNameValue$WVValueTreeMessage$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    WVNameValue$WVValueTreeMessage parsedMessage = null;
    try {
      // On failure, the finally block merges whatever was parsed before the exception propagates,
      // so the builder keeps the fields read up to the error.
      parsedMessage = WVNameValue$WVValueTreeMessage.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (WVNameValue$WVValueTreeMessage) e.getUnfinishedMessage();
      // If the failure wrapped an IOException, the original IOException is rethrown.
      throw e.unwrapIOException();
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  private int bitField0_;

  private int yOffset_;
  public boolean hasYOffset() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public int getYOffset() {
    // Returns 0 when unset; hasYOffset distinguishes the two cases.
    return yOffset_;
  }
  /**
   * Any int is accepted; it is written as uint32, so a negative value is stored as the same 32
   * bits read as unsigned.
   */
  public WVNameValue$WVValueTreeMessage$Builder setYOffset(int value) {
    bitField0_ |= 0x00000001;
    yOffset_ = value;
    onChanged();
    return this;
  }
  public WVNameValue$WVValueTreeMessage$Builder clearYOffset() {
    bitField0_ = (bitField0_ & ~0x00000001);
    yOffset_ = 0;
    onChanged();
    return this;
  }

  /**
   * Starts as the shared immutable empty list, and a private copy is made only on the first write.
   */
  private List<WVNameValue$WVValueNode> nodes_ =
    Collections.emptyList();
  /**
   * Copy-on-write: a list not owned by this builder, whether the empty list or one shared with a
   * built or merged message, is copied once before any mutation.
   */
  private void ensureNodesIsMutable() {
    if (!((bitField0_ & 0x00000002) == 0x00000002)) {
      nodes_ = new ArrayList<WVNameValue$WVValueNode>(nodes_);
      bitField0_ |= 0x00000002;
     }
  }

  /**
   * Once created, it owns all node state for the life of the builder, and nodes_ stays null.
   */
  private RepeatedFieldBuilderV3<
      WVNameValue$WVValueNode, WVNameValue$WVValueNode$Builder, WVNameValue$WVValueNodeOrBuilder> nodesBuilder_;

  public List<WVNameValue$WVValueNode> getNodesList() {
    if (nodesBuilder_ == null) {
      // Callers get a read-only view of the live list, which later builder edits will change.
      return Collections.unmodifiableList(nodes_);
    } else {
      return nodesBuilder_.getMessageList();
    }
  }
  public int getNodesCount() {
    if (nodesBuilder_ == null) {
      return nodes_.size();
    } else {
      return nodesBuilder_.getCount();
    }
  }
  public WVNameValue$WVValueNode getNodes(int index) {
    if (nodesBuilder_ == null) {
      return nodes_.get(index);
    } else {
      return nodesBuilder_.getMessage(index);
    }
  }
  public WVNameValue$WVValueTreeMessage$Builder setNodes(
      int index, WVNameValue$WVValueNode value) {
    if (nodesBuilder_ == null) {
      // Null is rejected before the list is touched, so a failed call leaves the builder
      // unchanged.
      if (value == null) {
        throw new NullPointerException();
      }
      ensureNodesIsMutable();
      // An index outside 0 to count-1 throws IndexOutOfBoundsException from the list.
      nodes_.set(index, value);
      onChanged();
    } else {
      nodesBuilder_.setMessage(index, value);
    }
    return this;
  }
  public WVNameValue$WVValueTreeMessage$Builder addNodes(WVNameValue$WVValueNode value) {
    if (nodesBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureNodesIsMutable();
      nodes_.add(value);
      onChanged();
    } else {
      nodesBuilder_.addMessage(value);
    }
    return this;
  }
  public WVNameValue$WVValueTreeMessage$Builder addNodes(
      WVNameValue$WVValueNode$Builder builderForValue) {
    if (nodesBuilder_ == null) {
      ensureNodesIsMutable();
      // build() on the given builder throws if that node lacks its required fields, and then
      // nothing is added.
      nodes_.add(builderForValue.build());
      onChanged();
    } else {
      nodesBuilder_.addMessage(builderForValue.build());
    }
    return this;
  }
  public WVNameValue$WVValueTreeMessage$Builder addAllNodes(
      Iterable<? extends WVNameValue$WVValueNode> values) {
    if (nodesBuilder_ == null) {
      ensureNodesIsMutable();
      // The library helper appends the values in iteration order and rejects null elements.
      com.google.protobuf.AbstractMessageLite.Builder.addAll(
          values, nodes_);
      onChanged();
    } else {
      nodesBuilder_.addAllMessages(values);
    }
    return this;
  }
  public WVNameValue$WVValueTreeMessage$Builder clearNodes() {
    if (nodesBuilder_ == null) {
      nodes_ = Collections.emptyList();
      bitField0_ = (bitField0_ & ~0x00000002);
      onChanged();
    } else {
      nodesBuilder_.clear();
    }
    return this;
  }
  public WVNameValue$WVValueTreeMessage$Builder removeNodes(int index) {
    if (nodesBuilder_ == null) {
      ensureNodesIsMutable();
      // Removing shifts later nodes down by one index.
      nodes_.remove(index);
      onChanged();
    } else {
      nodesBuilder_.remove(index);
    }
    return this;
  }
  public WVNameValue$WVValueNode$Builder getNodesBuilder(
      int index) {
    // Calling this switches the builder to field-builder mode for good, and edits made through the
    // returned builder show up in this one.
    return getNodesFieldBuilder().getBuilder(index);
  }
  public WVNameValue$WVValueNodeOrBuilder getNodesOrBuilder(
      int index) {
    if (nodesBuilder_ == null) {
      return nodes_.get(index);  } else {
      return nodesBuilder_.getMessageOrBuilder(index);
    }
  }
  public List<? extends WVNameValue$WVValueNodeOrBuilder>
       getNodesOrBuilderList() {
    if (nodesBuilder_ != null) {
      return nodesBuilder_.getMessageOrBuilderList();
    } else {
      return Collections.unmodifiableList(nodes_);
    }
  }
  public WVNameValue$WVValueNode$Builder addNodesBuilder() {
    // Appends an empty node builder; it must get its node and value before build, or build will
    // throw.
    return getNodesFieldBuilder().addBuilder(
        WVNameValue$WVValueNode.getDefaultInstance());
  }
  private RepeatedFieldBuilderV3<
      WVNameValue$WVValueNode, WVNameValue$WVValueNode$Builder, WVNameValue$WVValueNodeOrBuilder>
      getNodesFieldBuilder() {
    if (nodesBuilder_ == null) {
      // The field builder takes over the current list, whether it may mutate that list in place
      // depends on the ownership bit, and isClean tells it whether the parent has already been
      // notified.
      nodesBuilder_ = new RepeatedFieldBuilderV3<
          WVNameValue$WVValueNode, WVNameValue$WVValueNode$Builder, WVNameValue$WVValueNodeOrBuilder>(
              nodes_,
              ((bitField0_ & 0x00000002) == 0x00000002),
              getParentForChildren(),
              isClean());
      // Nulling nodes_ ensures no code path reads the stale list after the handover.
      nodes_ = null;
    }
    return nodesBuilder_;
  }

  public final WVNameValue$WVValueTreeMessage$Builder setUnknownFields(
      final UnknownFieldSet unknownFields) {
    return super.setUnknownFields(unknownFields);
  }

  public final WVNameValue$WVValueTreeMessage$Builder mergeUnknownFields(
      final UnknownFieldSet unknownFields) {
    return super.mergeUnknownFields(unknownFields);
  }
}
