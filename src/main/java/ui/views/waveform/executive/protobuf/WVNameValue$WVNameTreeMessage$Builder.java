/*
 * Collects two int fields, count and yOffset, plus one nested node message, then turns them into
 * an immutable tree message. One int bitmask records which of the three fields have been set. Each
 * setter, clearer and merge updates both the value and its bit, and calls onChanged so that a
 * parent builder learns of the edit. buildPartial copies the values and bits into a new message,
 * and build also rejects a message that fails its isInitialized check. The node lives either as a
 * plain message in node_ or, once a nested builder is requested, inside nodeBuilder_; the
 * accessors that read or write its value branch on which of the two is active.
 */
package ui.views.waveform.executive.protobuf;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.Descriptors;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

/**
 * Implements the shared read interface, so count, yOffset and node can be read the same way from
 * this builder or from a built message.
 */
public final class WVNameValue$WVNameTreeMessage$Builder extends
        GeneratedMessageV3.Builder<WVNameValue$WVNameTreeMessage$Builder>
        implements
        WVNameValue$WVNameTreeMessageOrBuilder {
    /**
     * Returns the same static descriptor as getDescriptorForType, held by the outer WVNameValue
     * class.
     */
    public static final Descriptors.Descriptor
    getDescriptor() {
        return WVNameValue.internal_static_WVNameTreeMessage_descriptor;
    }

    @Override
    protected GeneratedMessageV3.FieldAccessorTable
    internalGetFieldAccessorTable() {
        // Binds reflective access such as setField and clearField to this message and builder
        // pair; ensureFieldAccessorsInitialized is called on every use but prepares the table only
        // once.
        return WVNameValue.internal_static_WVNameTreeMessage_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        WVNameValue$WVNameTreeMessage.class,
                        WVNameValue$WVNameTreeMessage$Builder.class);
    }

    WVNameValue$WVNameTreeMessage$Builder() {
        maybeForceBuilderInitialization();
    }

    WVNameValue$WVNameTreeMessage$Builder(
            Object parent) {
        // The parent is wrapped by builderParent so that edits made here can be reported upward
        // through onChanged; the no-argument constructor has no parent.
        super(WVNameValue$WVNameTreeMessage.builderParent(parent));
        maybeForceBuilderInitialization();
    }

    private void maybeForceBuilderInitialization() {
        // When the message class's alwaysUseFieldBuilders flag is true, the nested node builder is
        // created now instead of on the first getNodeBuilder call.
        if (WVNameValue$WVNameTreeMessage.alwaysUseFieldBuilders) {
            getNodeFieldBuilder();
        }
    }

    @Override
    public WVNameValue$WVNameTreeMessage$Builder clear() {
        // The base state such as unknown fields is reset first; then each value returns to its
        // zero default and its presence bit is removed.
        super.clear();
        count_ = 0;
        bitField0_ = (bitField0_ & ~0x00000001);
        yOffset_ = 0;
        bitField0_ = (bitField0_ & ~0x00000002);
        // An existing nested builder is cleared and kept rather than dropped, so its parent link
        // stays in place and node_ stays null.
        if (nodeBuilder_ == null) {
            node_ = null;
        } else {
            nodeBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
    }

    @Override
    public Descriptors.Descriptor
    getDescriptorForType() {
        return WVNameValue.internal_static_WVNameTreeMessage_descriptor;
    }

    @Override
    public WVNameValue$WVNameTreeMessage getDefaultInstanceForType() {
        return WVNameValue$WVNameTreeMessage.getDefaultInstance();
    }

    @Override
    public WVNameValue$WVNameTreeMessage build() {
        // Anything that fails the built message's isInitialized check becomes an exception here,
        // while buildPartial hands back the same message unchecked.
        WVNameValue$WVNameTreeMessage result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public WVNameValue$WVNameTreeMessage buildPartial() {
        WVNameValue$WVNameTreeMessage result = new WVNameValue$WVNameTreeMessage(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        // Values are copied even when their bit is clear, but only set bits are copied, so an
        // unset count reaches the message as its default 0 yet reports not present.
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
            to_bitField0_ |= 0x00000001;
        }
        result.count_ = count_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
            to_bitField0_ |= 0x00000002;
        }
        result.yOffset_ = yOffset_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
            to_bitField0_ |= 0x00000004;
        }
        // With a live nested builder the node is taken from it, otherwise node_ is used as is,
        // which is null if no node was ever set.
        if (nodeBuilder_ == null) {
            result.node_ = node_;
        } else {
            result.node_ = (WVNameValue$WVNameNode) nodeBuilder_.build();
        }
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
    }

    @Override
    public WVNameValue$WVNameTreeMessage$Builder clone() {
        return (WVNameValue$WVNameTreeMessage$Builder) super.clone();
    }
    @Override
    public WVNameValue$WVNameTreeMessage$Builder setField(
            Descriptors.FieldDescriptor field,
            Object value) {
        return (WVNameValue$WVNameTreeMessage$Builder) super.setField(field, value);
    }
    @Override
    public WVNameValue$WVNameTreeMessage$Builder clearField(
            Descriptors.FieldDescriptor field) {
        return (WVNameValue$WVNameTreeMessage$Builder) super.clearField(field);
    }
    @Override
    public WVNameValue$WVNameTreeMessage$Builder clearOneof(
            Descriptors.OneofDescriptor oneof) {
        return (WVNameValue$WVNameTreeMessage$Builder) super.clearOneof(oneof);
    }
    @Override
    public WVNameValue$WVNameTreeMessage$Builder setRepeatedField(
            Descriptors.FieldDescriptor field,
            int index, Object value) {
        return (WVNameValue$WVNameTreeMessage$Builder) super.setRepeatedField(field, index, value);
    }
    @Override
    public WVNameValue$WVNameTreeMessage$Builder addRepeatedField(
            Descriptors.FieldDescriptor field,
            Object value) {
        return (WVNameValue$WVNameTreeMessage$Builder) super.addRepeatedField(field, value);
    }
    @Override
    public WVNameValue$WVNameTreeMessage$Builder mergeFrom(Message other) {
        // A message of this exact type takes the typed path below; any other Message is merged
        // reflectively by the base class.
        if (other instanceof WVNameValue$WVNameTreeMessage) {
            return mergeFrom((WVNameValue$WVNameTreeMessage)other);
        } else {
            super.mergeFrom(other);
            return this;
        }
    }

    public WVNameValue$WVNameTreeMessage$Builder mergeFrom(WVNameValue$WVNameTreeMessage other) {
        // Merging the shared default instance would change nothing, so it returns at once; set
        // scalars in other overwrite ours, the node goes through mergeNode, and unknown fields are
        // merged in.
        if (other == WVNameValue$WVNameTreeMessage.getDefaultInstance()) return this;
        if (other.hasCount()) {
            setCount(other.getCount());
        }
        if (other.hasYOffset()) {
            setYOffset(other.getYOffset());
        }
        if (other.hasNode()) {
            mergeNode(other.getNode());
        }
        this.mergeUnknownFields(other.getUnknownFields());
        onChanged();
        return this;
    }

    @Override
    public final boolean isInitialized() {
        // All three fields must be present and the node must pass its own check; for example,
        // after only setCount(3) and setYOffset(0), bitField0_ is 0x3, bit 0x4 is missing and this
        // returns false.
        if (!hasCount()) {
            return false;
        }
        if (!hasYOffset()) {
            return false;
        }
        if (!hasNode()) {
            return false;
        }
        if (!getNode().isInitialized()) {
            return false;
        }
        return true;
    }

    @Override
    public WVNameValue$WVNameTreeMessage$Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        WVNameValue$WVNameTreeMessage parsedMessage = null;
        try {
            // parsePartialFrom skips the required-field check; on a malformed stream the fields
            // read so far are still merged by the finally block before the unwrapped IOException
            // is thrown, so this builder can be left partly updated.
            parsedMessage = (WVNameValue$WVNameTreeMessage) WVNameValue$WVNameTreeMessage.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (WVNameValue$WVNameTreeMessage) e.getUnfinishedMessage();
            throw e.unwrapIOException();
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }
    /**
     * Presence bits: 0x1 count, 0x2 yOffset, 0x4 node.
     */
    private int bitField0_;

    private int count_ ;
    /**
     * @return Whether the count field is set.
     */
    public boolean hasCount() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * @return The count.
     */
    public int getCount() {
        return count_;
    }
    /**
     * @param value The count to set.
     * @return This builder for chaining.
     */
    public WVNameValue$WVNameTreeMessage$Builder setCount(int value) {
        // Setting marks the field present even for 0, so after setCount(0) hasCount is true while
        // getCount returns the same value an unset count would.
        bitField0_ |= 0x00000001;
        count_ = value;
        onChanged();
        return this;
    }
    /**
     * @return This builder for chaining.
     */
    public WVNameValue$WVNameTreeMessage$Builder clearCount() {
        // Clearing drops the bit and restores 0, so hasCount turns false and isInitialized fails
        // until count is set again.
        bitField0_ = (bitField0_ & ~0x00000001);
        count_ = 0;
        onChanged();
        return this;
    }

    private int yOffset_ ;
    /**
     * @return Whether the yOffset field is set.
     */
    public boolean hasYOffset() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * @return The yOffset.
     */
    public int getYOffset() {
        return yOffset_;
    }
    /**
     * @param value The yOffset to set.
     * @return This builder for chaining.
     */
    public WVNameValue$WVNameTreeMessage$Builder setYOffset(int value) {
        // Same pattern as count but on bit 0x2; any int, negative included, is stored without
        // checks.
        bitField0_ |= 0x00000002;
        yOffset_ = value;
        onChanged();
        return this;
    }
    /**
     * @return This builder for chaining.
     */
    public WVNameValue$WVNameTreeMessage$Builder clearYOffset() {
        bitField0_ = (bitField0_ & ~0x00000002);
        yOffset_ = 0;
        onChanged();
        return this;
    }

    /**
     * Holds the node only while nodeBuilder_ is null; once the nested builder exists, node_ is set
     * to null and the builder owns the value.
     */
    private WVNameValue$WVNameNode node_;
    private SingleFieldBuilderV3 nodeBuilder_;
    /**
     * @return Whether the node field is set.
     */
    public boolean hasNode() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * @return The node.
     */
    public WVNameValue$WVNameNode getNode() {
        if (nodeBuilder_ == null) {
            // Never returns null: an absent node reads as the default instance, so hasNode is the
            // way to tell absence from an empty node.
            return node_ == null ? WVNameValue$WVNameNode.getDefaultInstance() : node_;
        } else {
            return (WVNameValue$WVNameNode) nodeBuilder_.getMessage();
        }
    }
    public WVNameValue$WVNameTreeMessage$Builder setNode(WVNameValue$WVNameNode value) {
        if (nodeBuilder_ == null) {
            // Null is rejected explicitly only on this path; with a nested builder active the
            // value goes straight to setMessage.
            if (value == null) {
                throw new NullPointerException();
            }
            node_ = value;
            onChanged();
        } else {
            nodeBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000004;
        return this;
    }
    public WVNameValue$WVNameTreeMessage$Builder setNode(
        WVNameValue$WVNameNode$Builder builderForValue) {
        if (nodeBuilder_ == null) {
            // The given builder is built at this call, so later edits to builderForValue do not
            // reach this field.
            node_ = builderForValue.build();
            onChanged();
        } else {
            nodeBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000004;
        return this;
    }
    public WVNameValue$WVNameTreeMessage$Builder mergeNode(WVNameValue$WVNameNode value) {
        if (nodeBuilder_ == null) {
            // Merges into the existing node only when one is set and is not the default instance,
            // otherwise the incoming node replaces node_; for example, if node_ already has some
            // fields and value sets others, the result keeps both, and value wins where both set
            // the same field.
            if (((bitField0_ & 0x00000004) == 0x00000004) && node_ != null && node_ != WVNameValue$WVNameNode.getDefaultInstance()) {
                node_ = WVNameValue$WVNameNode.newBuilder(node_).mergeFrom(value).buildPartial();
            } else {
                node_ = value;
            }
            onChanged();
        } else {
            nodeBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000004;
        return this;
    }
    public WVNameValue$WVNameTreeMessage$Builder clearNode() {
        if (nodeBuilder_ == null) {
            node_ = null;
            onChanged();
        } else {
            nodeBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
    }
    public WVNameValue$WVNameNode$Builder getNodeBuilder() {
        // Asking for the builder marks the node present and notifies the parent before any field
        // is edited, so even an untouched nested builder makes hasNode true.
        bitField0_ |= 0x00000004;
        onChanged();
        return (WVNameValue$WVNameNode$Builder) getNodeFieldBuilder().getBuilder();
    }
    public WVNameValue$WVNameNodeOrBuilder getNodeOrBuilder() {
        // Gives read access without building: the live builder if there is one, else the stored
        // node or the default instance.
        if (nodeBuilder_ != null) {
            return (WVNameValue$WVNameNodeOrBuilder) nodeBuilder_.getMessageOrBuilder();
        } else {
            return node_ == null ?
                    WVNameValue$WVNameNode.getDefaultInstance() : node_;
        }
    }
    /**
     * Creates the nested builder on first use and hands the current node over to it.
     */
    private SingleFieldBuilderV3
            getNodeFieldBuilder() {
        // isClean tells the nested builder whether its changes must be reported upward; node_ is
        // nulled after the handoff so the two kinds of storage never both hold a value.
        if (nodeBuilder_ == null) {
            nodeBuilder_ = new SingleFieldBuilderV3(
                    getNode(),
                    getParentForChildren(),
                    isClean());
            node_ = null;
        }
        return nodeBuilder_;
    }
    @Override
    public final WVNameValue$WVNameTreeMessage$Builder setUnknownFields(
            final UnknownFieldSet unknownFields) {
        // Casts the base result back to this builder type so that chained calls keep this
        // builder's setters.
        return (WVNameValue$WVNameTreeMessage$Builder) super.setUnknownFields(unknownFields);
    }

    @Override
    public final WVNameValue$WVNameTreeMessage$Builder mergeUnknownFields(
            final UnknownFieldSet unknownFields) {
        return (WVNameValue$WVNameTreeMessage$Builder) super.mergeUnknownFields(unknownFields);
    }
}
