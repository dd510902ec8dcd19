/*
 * Mutable builder that assembles a WVNameValue$WVNameNode: a tree node with a nested
 * WVNameValue$WVNode, name and icon strings, two flags, a row number and a repeated list of child
 * WVNameNode messages. Each message field is held either as a plain value or, once a nested
 * builder is requested, inside a SingleFieldBuilderV3 or RepeatedFieldBuilderV3, and every
 * accessor first checks which of the two is live. Setters raise the matching bit in bitField0_ and
 * call onChanged. buildPartial copies the state into a new message, and build additionally
 * requires the node, the name, both flags and the row number. A child list is shared with messages
 * until a mutation makes ensureNodesIsMutable copy it.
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
 * Builder of WVNameValue$WVNameNode. Bit i of bitField0_ stands for the i-th field: presence for a single field,
 * ownership of a private mutable copy for a repeated one.
 */
@SuppressWarnings("all")
public final class WVNameValue$WVNameNode$Builder extends
    GeneratedMessageV3.Builder<WVNameValue$WVNameNode$Builder> implements
    WVNameValue$WVNameNodeOrBuilder {
  public static final Descriptors.Descriptor
      getDescriptor() {
    return WVNameValue.internal_static_WVNameNode_descriptor;
  }

  protected GeneratedMessageV3.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return WVNameValue.internal_static_WVNameNode_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            WVNameValue$WVNameNode.class, WVNameValue$WVNameNode$Builder.class);
  }

  WVNameValue$WVNameNode$Builder() {
    // When the base class forces field builders, both nested builders are created up front so that
    // every accessor takes the builder path.
    maybeForceBuilderInitialization();
  }

  WVNameValue$WVNameNode$Builder(
      Object parent) {
    // The parent arrives as an Object and is cast back through the message class, because this
    // class cannot name the protected parent type.
    super(WVNameValue$WVNameNode.builderParent(parent));
    maybeForceBuilderInitialization();
  }
  private void maybeForceBuilderInitialization() {
    if (WVNameValue$WVNameNode.alwaysUseFieldBuilders) {
      getNodeFieldBuilder();
      getNodesFieldBuilder();
    }
  }
  public WVNameValue$WVNameNode$Builder clear() {
    super.clear();
    // Each field is reset to its default and its presence bit is dropped. Nested builders, when
    // present, are cleared in place.
    if (nodeBuilder_ == null) {
      node_ = null;
    } else {
      nodeBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000001);
    name_ = "";
    bitField0_ = (bitField0_ & ~0x00000002);
    isExpandable_ = false;
    bitField0_ = (bitField0_ & ~0x00000004);
    isExpanded_ = false;
    bitField0_ = (bitField0_ & ~0x00000008);
    icon_ = "";
    bitField0_ = (bitField0_ & ~0x00000010);
    rowNumber_ = 0;
    bitField0_ = (bitField0_ & ~0x00000020);
    if (nodesBuilder_ == null) {
      nodes_ = Collections.emptyList();
      // Bit 0x40 is dropped only on the plain-list path. With a nested builder, ownership of the
      // list lives inside nodesBuilder_.
      bitField0_ = (bitField0_ & ~0x00000040);
    } else {
      nodesBuilder_.clear();
    }
    return this;
  }

  public Descriptors.Descriptor
      getDescriptorForType() {
    return WVNameValue.internal_static_WVNameNode_descriptor;
  }

  public WVNameValue$WVNameNode getDefaultInstanceForType() {
    return WVNameValue$WVNameNode.getDefaultInstance();
  }

  public WVNameValue$WVNameNode build() {
    WVNameValue$WVNameNode result = buildPartial();
    // build refuses a message that lacks any field isInitialized requires, whereas buildPartial
    // alone would return it.
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public WVNameValue$WVNameNode buildPartial() {
    WVNameValue$WVNameNode result = new WVNameValue$WVNameNode(this);
    // Presence bits are copied one by one. Bit 0x40 is not a presence bit and is never carried
    // over to the message.
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    // When a nested builder is in use, its current state is built into a message. Otherwise the
    // held value, possibly null, is handed over, and the message's getNode maps null to the
    // default instance.
    if (nodeBuilder_ == null) {
      result.node_ = node_;
    } else {
      result.node_ = nodeBuilder_.build();
    }
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    result.name_ = name_;
    if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
      to_bitField0_ |= 0x00000004;
    }
    result.isExpandable_ = isExpandable_;
    if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
      to_bitField0_ |= 0x00000008;
    }
    result.isExpanded_ = isExpanded_;
    if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
      to_bitField0_ |= 0x00000010;
    }
    result.icon_ = icon_;
    if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
      to_bitField0_ |= 0x00000020;
    }
    result.rowNumber_ = rowNumber_;
    if (nodesBuilder_ == null) {
      // The owned list is sealed and bit 0x40 is dropped before the message takes it. The next
      // edit in this builder then copies the list instead of changing the one the message now
      // shares.
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        nodes_ = Collections.unmodifiableList(nodes_);
        bitField0_ = (bitField0_ & ~0x00000040);
      }
      result.nodes_ = nodes_;
    } else {
      result.nodes_ = nodesBuilder_.build();
    }
    result.bitField0_ = to_bitField0_;
    onBuilt();
    return result;
  }

  public WVNameValue$WVNameNode$Builder clone() {
    return (WVNameValue$WVNameNode$Builder) super.clone();
  }
  /**
   * A message of this exact type takes the typed path below; any other message goes through the
   * generic merge of the base class.
   */
  public WVNameValue$WVNameNode$Builder mergeFrom(Message other) {
    if (other instanceof WVNameValue$WVNameNode) {
      return mergeFrom((WVNameValue$WVNameNode)other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public WVNameValue$WVNameNode$Builder mergeFrom(WVNameValue$WVNameNode other) {
    // Merging the default instance changes nothing, so the method returns early without even
    // calling onChanged.
    if (other == WVNameValue$WVNameNode.getDefaultInstance()) return this;
    if (other.hasNode()) {
      // A present node is merged field by field into the current one rather than replacing it.
      mergeNode(other.getNode());
    }
    if (other.hasName()) {
      // The string is copied as a raw reference, so whichever form the other message holds, String
      // or ByteString, is kept.
      bitField0_ |= 0x00000002;
      name_ = other.name_;
      onChanged();
    }
    if (other.hasIsExpandable()) {
      setIsExpandable(other.getIsExpandable());
    }
    if (other.hasIsExpanded()) {
      setIsExpanded(other.getIsExpanded());
    }
    if (other.hasIcon()) {
      bitField0_ |= 0x00000010;
      icon_ = other.icon_;
      onChanged();
    }
    if (other.hasRowNumber()) {
      setRowNumber(other.getRowNumber());
    }
    if (nodesBuilder_ == null) {
      // Set fields in other overwrite the values here, but child nodes are appended. For example,
      // a builder with children [A] merged with [B, C] ends with [A, B, C].
      if (!other.nodes_.isEmpty()) {
        // When nothing is held yet, the other message's list is shared and bit 0x40 is cleared. A
        // later edit then copies the list first instead of changing the other message.
        if (nodes_.isEmpty()) {
          nodes_ = other.nodes_;
          bitField0_ = (bitField0_ & ~0x00000040);
        } else {
          ensureNodesIsMutable();
          nodes_.addAll(other.nodes_);
        }
        onChanged();
      }
    } else {
      if (!other.nodes_.isEmpty()) {
        // An empty nested builder is discarded so that the other list can be shared in the same
        // way. It is recreated here only when field builders are forced.
        if (nodesBuilder_.isEmpty()) {
          nodesBuilder_.dispose();
          nodesBuilder_ = null;
          nodes_ = other.nodes_;
          bitField0_ = (bitField0_ & ~0x00000040);
          nodesBuilder_ =
            WVNameValue$WVNameNode.alwaysUseFieldBuilders ?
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

  /**
   * This mirrors the message's own check. The node, name, both flags and row number must be set,
   * and the nested node and every child must be initialized as well; the icon is optional.
   */
  public final boolean isInitialized() {
    if (!hasNode()) {
      return false;
    }
    if (!hasName()) {
      return false;
    }
    if (!hasIsExpandable()) {
      return false;
    }
    if (!hasIsExpanded()) {
      return false;
    }
    if (!hasRowNumber()) {
      return false;
    }
    if (!getNode().isInitialized()) {
      return false;
    }
    for (int i = 0; i < getNodesCount(); i++) {
      if (!getNodes(i).isInitialized()) {
        return false;
      }
    }
    return true;
  }

  public WVNameValue$WVNameNode$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    // The variable starts as null so that nothing is merged when parsing fails before any message
    // exists.
    WVNameValue$WVNameNode parsedMessage = null;
    try {
      parsedMessage = WVNameValue$WVNameNode.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      // Whatever was read before the failure is still merged in the finally block, before the
      // cause is rethrown, so the builder keeps the partial data.
      parsedMessage = (WVNameValue$WVNameNode) e.getUnfinishedMessage();
      throw e.unwrapIOException();
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  /**
   * Bits 0x1 node, 0x2 name, 0x4 isExpandable, 0x8 isExpanded, 0x10 icon and 0x20 rowNumber record
   * presence. Bit 0x40 marks nodes_ as a private ArrayList that this builder may change.
   */
  private int bitField0_;

  /**
   * This field holds the node only while nodeBuilder_ is null. Once that builder exists, this
   * field is set to null and the builder owns the value.
   */
  private WVNameValue$WVNode node_ = null;
  private SingleFieldBuilderV3<
      WVNameValue$WVNode, WVNameValue$WVNode$Builder, WVNameValue$WVNodeOrBuilder> nodeBuilder_;
  public boolean hasNode() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public WVNameValue$WVNode getNode() {
    if (nodeBuilder_ == null) {
      // An unset node reads as the default instance, never as null.
      return node_ == null ? WVNameValue$WVNode.getDefaultInstance() : node_;
    } else {
      return nodeBuilder_.getMessage();
    }
  }
  public WVNameValue$WVNameNode$Builder setNode(WVNameValue$WVNode value) {
    if (nodeBuilder_ == null) {
      // A null value is rejected before anything changes, so the presence bit is never raised for
      // a null node.
      if (value == null) {
        throw new NullPointerException();
      }
      node_ = value;
      onChanged();
    } else {
      nodeBuilder_.setMessage(value);
    }
    bitField0_ |= 0x00000001;
    return this;
  }
  public WVNameValue$WVNameNode$Builder setNode(
      WVNameValue$WVNode$Builder builderForValue) {
    if (nodeBuilder_ == null) {
      node_ = builderForValue.build();
      onChanged();
    } else {
      nodeBuilder_.setMessage(builderForValue.build());
    }
    bitField0_ |= 0x00000001;
    return this;
  }
  public WVNameValue$WVNameNode$Builder mergeNode(WVNameValue$WVNode value) {
    if (nodeBuilder_ == null) {
      // An earlier real value is merged with the new one field by field. When the node was unset,
      // null or the default instance, the new value simply replaces it.
      if (((bitField0_ & 0x00000001) == 0x00000001) &&
          node_ != null &&
          node_ != WVNameValue$WVNode.getDefaultInstance()) {
        node_ =
          WVNameValue$WVNode.newBuilder(node_).mergeFrom(value).buildPartial();
      } else {
        node_ = value;
      }
      onChanged();
    } else {
      nodeBuilder_.mergeFrom(value);
    }
    bitField0_ |= 0x00000001;
    return this;
  }
  public WVNameValue$WVNameNode$Builder clearNode() {
    if (nodeBuilder_ == null) {
      node_ = null;
      onChanged();
    } else {
      nodeBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000001);
    return this;
  }
  /**
   * Asking for the nested builder marks the node present even if nothing is then set on it, so
   * hasNode becomes true with a default node.
   */
  public WVNameValue$WVNode$Builder getNodeBuilder() {
    bitField0_ |= 0x00000001;
    onChanged();
    return getNodeFieldBuilder().getBuilder();
  }
  public WVNameValue$WVNodeOrBuilder getNodeOrBuilder() {
    if (nodeBuilder_ != null) {
      return nodeBuilder_.getMessageOrBuilder();
    } else {
      return node_ == null ?
          WVNameValue$WVNode.getDefaultInstance() : node_;
    }
  }
  private SingleFieldBuilderV3<
      WVNameValue$WVNode, WVNameValue$WVNode$Builder, WVNameValue$WVNodeOrBuilder>
      getNodeFieldBuilder() {
    // The nested builder is created once and starts from the current value, or from the default
    // instance. It takes over ownership, which is why node_ is set to null right after.
    if (nodeBuilder_ == null) {
      nodeBuilder_ = new SingleFieldBuilderV3<
          WVNameValue$WVNode, WVNameValue$WVNode$Builder, WVNameValue$WVNodeOrBuilder>(
              getNode(),
              getParentForChildren(),
              isClean());
      node_ = null;
    }
    return nodeBuilder_;
  }

  /**
   * The field holds either a String or the ByteString it came from. Each getter converts on demand
   * and caches the converted form.
   */
  private Object name_ = "";
  public boolean hasName() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public String getName() {
    Object ref = name_;
    if (!(ref instanceof String)) {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      // Only valid UTF-8 is cached as a String. Invalid bytes stay as they are, so getNameBytes
      // keeps returning the original bytes while getName decodes them again on each call.
      if (bs.isValidUtf8()) {
        name_ = s;
      }
      return s;
    } else {
      return (String) ref;
    }
  }
  public ByteString
      getNameBytes() {
    Object ref = name_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      // Replacing the String with its bytes makes later byte reads return at once; getName
      // converts back when asked.
      name_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  public WVNameValue$WVNameNode$Builder setName(
      String value) {
    if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
    name_ = value;
    onChanged();
    return this;
  }
  public WVNameValue$WVNameNode$Builder clearName() {
    bitField0_ = (bitField0_ & ~0x00000002);
    name_ = WVNameValue$WVNameNode.getDefaultInstance().getName();
    onChanged();
    return this;
  }
  public WVNameValue$WVNameNode$Builder setNameBytes(
      ByteString value) {
    if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
    // Bytes are stored without a UTF-8 check; decoding happens only when getName is later called.
    name_ = value;
    onChanged();
    return this;
  }

  private boolean isExpandable_;
  public boolean hasIsExpandable() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public boolean getIsExpandable() {
    return isExpandable_;
  }
  public WVNameValue$WVNameNode$Builder setIsExpandable(boolean value) {
    bitField0_ |= 0x00000004;
    isExpandable_ = value;
    onChanged();
    return this;
  }
  public WVNameValue$WVNameNode$Builder clearIsExpandable() {
    bitField0_ = (bitField0_ & ~0x00000004);
    isExpandable_ = false;
    onChanged();
    return this;
  }

  private boolean isExpanded_;
  public boolean hasIsExpanded() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  public boolean getIsExpanded() {
    return isExpanded_;
  }
  public WVNameValue$WVNameNode$Builder setIsExpanded(boolean value) {
    bitField0_ |= 0x00000008;
    isExpanded_ = value;
    onChanged();
    return this;
  }
  public WVNameValue$WVNameNode$Builder clearIsExpanded() {
    bitField0_ = (bitField0_ & ~0x00000008);
    isExpanded_ = false;
    onChanged();
    return this;
  }

  private Object icon_ = "";
  public boolean hasIcon() {
    return ((bitField0_ & 0x00000010) == 0x00000010);
  }
  public String getIcon() {
    Object ref = icon_;
    if (!(ref instanceof String)) {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        icon_ = s;
      }
      return s;
    } else {
      return (String) ref;
    }
  }
  public ByteString
      getIconBytes() {
    Object ref = icon_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      icon_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  public WVNameValue$WVNameNode$Builder setIcon(
      String value) {
    if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000010;
    icon_ = value;
    onChanged();
    return this;
  }
  public WVNameValue$WVNameNode$Builder clearIcon() {
    bitField0_ = (bitField0_ & ~0x00000010);
    icon_ = WVNameValue$WVNameNode.getDefaultInstance().getIcon();
    onChanged();
    return this;
  }
  public WVNameValue$WVNameNode$Builder setIconBytes(
      ByteString value) {
    if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000010;
    icon_ = value;
    onChanged();
    return this;
  }

  private int rowNumber_;
  public boolean hasRowNumber() {
    return ((bitField0_ & 0x00000020) == 0x00000020);
  }
  public int getRowNumber() {
    return rowNumber_;
  }
  public WVNameValue$WVNameNode$Builder setRowNumber(int value) {
    bitField0_ |= 0x00000020;
    rowNumber_ = value;
    onChanged();
    return this;
  }
  public WVNameValue$WVNameNode$Builder clearRowNumber() {
    bitField0_ = (bitField0_ & ~0x00000020);
    rowNumber_ = 0;
    onChanged();
    return this;
  }

  /**
   * The list starts as the shared immutable empty list. Bit 0x40 stays clear until
   * ensureNodesIsMutable makes a private copy.
   */
  private List<WVNameValue$WVNameNode> nodes_ =
    Collections.emptyList();
  /**
   * Every plain-list mutator calls this copy-on-write step first. The first edit copies the list,
   * say two shared children, into a new ArrayList, and later edits reuse that copy while bit 0x40
   * is set.
   */
  private void ensureNodesIsMutable() {
    if (!((bitField0_ & 0x00000040) == 0x00000040)) {
      nodes_ = new ArrayList<WVNameValue$WVNameNode>(nodes_);
      bitField0_ |= 0x00000040;
     }
  }

  private RepeatedFieldBuilderV3<
      WVNameValue$WVNameNode, WVNameValue$WVNameNode$Builder, WVNameValue$WVNameNodeOrBuilder> nodesBuilder_;

  public List<WVNameValue$WVNameNode> getNodesList() {
    if (nodesBuilder_ == null) {
      // The plain list is wrapped read-only so that callers cannot change it behind the ownership
      // bit.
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
  public WVNameValue$WVNameNode getNodes(int index) {
    if (nodesBuilder_ == null) {
      return nodes_.get(index);
    } else {
      return nodesBuilder_.getMessage(index);
    }
  }
  public WVNameValue$WVNameNode$Builder setNodes(
      int index, WVNameValue$WVNameNode value) {
    if (nodesBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureNodesIsMutable();
      // The list's own bounds check applies, so an index outside 0 to count - 1 throws
      // IndexOutOfBoundsException.
      nodes_.set(index, value);
      onChanged();
    } else {
      nodesBuilder_.setMessage(index, value);
    }
    return this;
  }
  public WVNameValue$WVNameNode$Builder addNodes(WVNameValue$WVNameNode value) {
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
  public WVNameValue$WVNameNode$Builder addNodes(
      WVNameValue$WVNameNode$Builder builderForValue) {
    if (nodesBuilder_ == null) {
      ensureNodesIsMutable();
      // The child is produced with build, so an incomplete child throws here instead of being
      // added.
      nodes_.add(builderForValue.build());
      onChanged();
    } else {
      nodesBuilder_.addMessage(builderForValue.build());
    }
    return this;
  }
  public WVNameValue$WVNameNode$Builder addAllNodes(
      Iterable<? extends WVNameValue$WVNameNode> values) {
    if (nodesBuilder_ == null) {
      ensureNodesIsMutable();
      // The values are appended after the existing children, in iteration order.
      com.google.protobuf.AbstractMessageLite.Builder.addAll(
          values, nodes_);
      onChanged();
    } else {
      nodesBuilder_.addAllMessages(values);
    }
    return this;
  }
  public WVNameValue$WVNameNode$Builder clearNodes() {
    if (nodesBuilder_ == null) {
      // Children are dropped by going back to the shared empty list, not by clearing the owned
      // list in place.
      nodes_ = Collections.emptyList();
      bitField0_ = (bitField0_ & ~0x00000040);
      onChanged();
    } else {
      nodesBuilder_.clear();
    }
    return this;
  }
  public WVNameValue$WVNameNode$Builder removeNodes(int index) {
    if (nodesBuilder_ == null) {
      ensureNodesIsMutable();
      nodes_.remove(index);
      onChanged();
    } else {
      nodesBuilder_.remove(index);
    }
    return this;
  }
  /**
   * Requesting a child builder switches the children to the RepeatedFieldBuilderV3 path, and every
   * nodes accessor then goes through nodesBuilder_.
   */
  public WVNameValue$WVNameNode$Builder getNodesBuilder(
      int index) {
    return getNodesFieldBuilder().getBuilder(index);
  }
  public WVNameValue$WVNameNodeOrBuilder getNodesOrBuilder(
      int index) {
    if (nodesBuilder_ == null) {
      return nodes_.get(index);  } else {
      return nodesBuilder_.getMessageOrBuilder(index);
    }
  }
  public List<? extends WVNameValue$WVNameNodeOrBuilder>
       getNodesOrBuilderList() {
    if (nodesBuilder_ != null) {
      return nodesBuilder_.getMessageOrBuilderList();
    } else {
      return Collections.unmodifiableList(nodes_);
    }
  }
  /**
   * This appends a default child and returns its builder. The child starts empty, so build rejects
   * it until its required fields are set.
   */
  public WVNameValue$WVNameNode$Builder addNodesBuilder() {
    return getNodesFieldBuilder().addBuilder(
        WVNameValue$WVNameNode.getDefaultInstance());
  }
  private RepeatedFieldBuilderV3<
      WVNameValue$WVNameNode, WVNameValue$WVNameNode$Builder, WVNameValue$WVNameNodeOrBuilder>
      getNodesFieldBuilder() {
    // The current list and its ownership bit are handed to the new RepeatedFieldBuilderV3. nodes_
    // is then set to null so that no path reads the old list.
    if (nodesBuilder_ == null) {
      nodesBuilder_ = new RepeatedFieldBuilderV3<
          WVNameValue$WVNameNode, WVNameValue$WVNameNode$Builder, WVNameValue$WVNameNodeOrBuilder>(
              nodes_,
              ((bitField0_ & 0x00000040) == 0x00000040),
              getParentForChildren(),
              isClean());
      nodes_ = null;
    }
    return nodesBuilder_;
  }

  public final WVNameValue$WVNameNode$Builder setUnknownFields(
      final UnknownFieldSet unknownFields) {
    // The override narrows the return type so that calls can keep chaining on this builder.
    return super.setUnknownFields(unknownFields);
  }

  public final WVNameValue$WVNameNode$Builder mergeUnknownFields(
      final UnknownFieldSet unknownFields) {
    return super.mergeUnknownFields(unknownFields);
  }
}
