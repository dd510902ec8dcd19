/*
 * Builds WVValueNode messages, which hold a nested WVNode message and a string value, and tracks
 * whether each is set with a bit in bitField0_ (0x1 for the node, 0x2 for the value). The node
 * lives in node_ until a SingleFieldBuilderV3 is created by getNodeBuilder or forced
 * initialization. From then on that field builder holds it and node_ is set to null, so every node
 * accessor checks which holder is active. The value is stored as either a String or a UTF-8
 * ByteString and converted lazily when read in the other form. buildPartial copies both fields and
 * their bits into a new message, and build also rejects the result unless both fields are set and
 * the node is initialized. Parsing from a stream merges whatever was read into this builder, even
 * when parsing fails, before the error is rethrown.
 */
package ui.views.waveform.executive.protobuf;

import com.google.protobuf.ByteString;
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
 * Protobuf type {@code WVValueNode}
 */
public  final class WVNameValue$WVValueNode$Builder extends
        GeneratedMessageV3.Builder<WVNameValue$WVValueNode$Builder> implements
        WVNameValue$WVValueNodeOrBuilder {
        public static final Descriptors.Descriptor
                getDescriptor() {
                return WVNameValue.internal_static_WVValueNode_descriptor;
            }

        /**
         * Binds the reflection accessors for the message and builder classes on first use, so the
         * superclass's setField, clearField and mergeFrom(Message) can reach this type's fields.
         */
        protected GeneratedMessageV3.FieldAccessorTable
                internalGetFieldAccessorTable() {
                return WVNameValue.internal_static_WVValueNode_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                        WVNameValue$WVValueNode.class, WVNameValue$WVValueNode$Builder.class);
            }

        WVNameValue$WVValueNode$Builder() {
                maybeForceBuilderInitialization();
            }

        /**
         * The parent is passed through the message class's builderParent before reaching the
         * superclass, which lets this builder act as a nested builder that reports changes upward.
         */
        WVNameValue$WVValueNode$Builder(
                Object parent) {
                super(WVNameValue$WVValueNode.builderParent(parent));
                maybeForceBuilderInitialization();
            }
        /**
         * When alwaysUseFieldBuilders is set, the node field builder is created at construction,
         * so node_ is never the active holder.
         */
        private void maybeForceBuilderInitialization() {
                if (WVNameValue$WVValueNode.alwaysUseFieldBuilders) {
                        getNodeFieldBuilder();
                    }
            }
        /**
         * Clears the node in whichever holder is active, so an existing field builder is reused
         * rather than dropped, then resets the value to the empty default and drops both bits.
         */
        public WVNameValue$WVValueNode$Builder clear() {
                super.clear();
                if (nodeBuilder_ == null) {
                        node_ = null;
                    } else {
                        nodeBuilder_.clear();
                    }
                bitField0_ = (bitField0_ & ~0x00000001);
                value_ = "";
                bitField0_ = (bitField0_ & ~0x00000002);
                return this;
            }

        public Descriptors.Descriptor
                getDescriptorForType() {
                return WVNameValue.internal_static_WVValueNode_descriptor;
            }

        public WVNameValue$WVValueNode getDefaultInstanceForType() {
                return WVNameValue$WVValueNode.getDefaultInstance();
            }

        /**
         * The check on the result fails when the node or the value is unset, or when the node is
         * not initialized. For example, a builder with only setValue called throws here, while
         * buildPartial would still return a message.
         */
        public WVNameValue$WVValueNode build() {
                WVNameValue$WVValueNode result = buildPartial();
                if (!result.isInitialized()) {
                        throw newUninitializedMessageException(result);
                    }
                return result;
            }

        /**
         * Only bits 0x1 and 0x2 are carried into the result's bit field. If the field builder is
         * active, its node is built here. value_ is copied in whatever form it has, String or
         * ByteString.
         */
        public WVNameValue$WVValueNode buildPartial() {
                WVNameValue$WVValueNode result = new WVNameValue$WVValueNode(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                        to_bitField0_ |= 0x00000001;
                    }
                if (nodeBuilder_ == null) {
                        result.node_ = node_;
                    } else {
                        result.node_ = (WVNameValue$WVNode) nodeBuilder_.build();
                    }
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                        to_bitField0_ |= 0x00000002;
                    }
                result.value_ = value_;
                result.bitField0_ = to_bitField0_;
                // Tells the superclass that a message has been built from this builder's current
                // state.
                onBuilt();
                return result;
            }

        public WVNameValue$WVValueNode$Builder clone() {
                return (WVNameValue$WVValueNode$Builder) super.clone();
            }
        public WVNameValue$WVValueNode$Builder setField(
                Descriptors.FieldDescriptor field,
                Object value) {
                return (WVNameValue$WVValueNode$Builder) super.setField(field, value);
            }
        public WVNameValue$WVValueNode$Builder clearField(
                Descriptors.FieldDescriptor field) {
                return (WVNameValue$WVValueNode$Builder) super.clearField(field);
            }
        public WVNameValue$WVValueNode$Builder clearOneof(
                Descriptors.OneofDescriptor oneof) {
                return (WVNameValue$WVValueNode$Builder) super.clearOneof(oneof);
            }
        public WVNameValue$WVValueNode$Builder setRepeatedField(
                Descriptors.FieldDescriptor field,
                int index, Object value) {
                return (WVNameValue$WVValueNode$Builder) super.setRepeatedField(field, index, value);
            }
        public WVNameValue$WVValueNode$Builder addRepeatedField(
                Descriptors.FieldDescriptor field,
                Object value) {
                return (WVNameValue$WVValueNode$Builder) super.addRepeatedField(field, value);
            }
        /**
         * Messages of this exact type take the field-by-field merge below. Any other Message goes
         * through the superclass's reflection-based merge.
         */
        public WVNameValue$WVValueNode$Builder mergeFrom(Message other) {
                if (other instanceof WVNameValue$WVValueNode) {
                        return mergeFrom((WVNameValue$WVValueNode)other);
                    } else {
                        super.mergeFrom(other);
                        return this;
                    }
            }

        /**
         * The default instance has nothing to merge. Otherwise a present node is merged
         * recursively through mergeNode, a present value overwrites this one, and unknown fields
         * are appended.
         */
        public WVNameValue$WVValueNode$Builder mergeFrom(WVNameValue$WVValueNode other) {
                if (other == WVNameValue$WVValueNode.getDefaultInstance()) return this;
                if (other.hasNode()) {
                        mergeNode(other.getNode());
                    }
                if (other.hasValue()) {
                        bitField0_ |= 0x00000002;
                        value_ = other.value_;
                        onChanged();
                    }
                this.mergeUnknownFields(other.getUnknownFields());
                onChanged();
                return this;
            }

        /**
         * Applies the same rules that build enforces, checked against the builder's current state.
         */
        public final boolean isInitialized() {
                if (!hasNode()) {
                        return false;
                    }
                if (!hasValue()) {
                        return false;
                    }
                if (!getNode().isInitialized()) {
                        return false;
                    }
                return true;
            }

        /**
         * If InvalidProtocolBufferException is thrown, the partly read message is recovered, and
         * the finally block merges it before the unwrapped IOException propagates. Fields read
         * before the error therefore still reach this builder.
         */
        public WVNameValue$WVValueNode$Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry) {
                try {
                        WVNameValue$WVValueNode parsedMessage = null;
                        try {
                                parsedMessage = (WVNameValue$WVValueNode) WVNameValue$WVValueNode.PARSER.parsePartialFrom(input, extensionRegistry);
                            } catch (InvalidProtocolBufferException e) {
                                parsedMessage = (WVNameValue$WVValueNode) e.getUnfinishedMessage();
                                throw e.unwrapIOException();
                            } finally {
                                if (parsedMessage != null) {
                                        mergeFrom(parsedMessage);
                                    }
                            }
                        return this;
                    } catch (Throwable undeclared) {
                        // Rethrows checked exceptions such as IOException even though this method
                        // does not declare them.
                        throw sneakyThrow(undeclared);
                    }
            }
        /**
         * Bit 0x1 marks the node as set and bit 0x2 the value. Setters, mergers and getNodeBuilder
         * set a bit, while clear and the clearX methods drop it.
         */
        private int bitField0_;

        /**
         * Holds the node only while nodeBuilder_ is null. It stays null until a node is set, and
         * getters then return the default instance instead.
         */
        private WVNameValue$WVNode node_ = null;
        /**
         * Once created, this is the only holder of the node for the rest of this builder's life.
         */
        private SingleFieldBuilderV3 nodeBuilder_;
        public boolean hasNode() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }
        /**
         * Never returns null. An unset node reads as the WVNode default instance.
         */
        public WVNameValue$WVNode getNode() {
                if (nodeBuilder_ == null) {
                        return node_ == null ? WVNameValue$WVNode.getDefaultInstance() : node_;
                    } else {
                        return (WVNameValue$WVNode) nodeBuilder_.getMessage();
                    }
            }
        /**
         * The value is stored in whichever holder is active, and then the node is marked as set.
         */
        public WVNameValue$WVValueNode$Builder setNode(WVNameValue$WVNode value) {
                if (nodeBuilder_ == null) {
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
        /**
         * The given builder is built right away, so later changes to builderForValue do not affect
         * this node.
         */
        public WVNameValue$WVValueNode$Builder setNode(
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
        /**
         * If a non-default node is already set, the incoming node is merged into a copy of it
         * through a new WVNode builder. Otherwise the incoming node simply replaces node_, for
         * example when no node was set before. buildPartial is used so the merged node need not be
         * initialized.
         */
        public WVNameValue$WVValueNode$Builder mergeNode(WVNameValue$WVNode value) {
                if (nodeBuilder_ == null) {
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
        public WVNameValue$WVValueNode$Builder clearNode() {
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
         * Marks the node as set before any edit and moves storage into the field builder for good.
         * A caller who fetches the builder and changes nothing still gets hasNode() true.
         */
        public WVNameValue$WVNode$Builder getNodeBuilder() {
                bitField0_ |= 0x00000001;
                onChanged();
                return (WVNameValue$WVNode$Builder) getNodeFieldBuilder().getBuilder();
            }
        /**
         * Gives read access without creating a field builder, unlike getNodeBuilder.
         */
        public WVNameValue$WVNodeOrBuilder getNodeOrBuilder() {
                if (nodeBuilder_ != null) {
                        return (WVNameValue$WVNodeOrBuilder) nodeBuilder_.getMessageOrBuilder();
                    } else {
                        return node_ == null ?
                                WVNameValue$WVNode.getDefaultInstance() : node_;
                    }
            }
        /**
         * The field builder is seeded with the current node (or the default), the parent for
         * change notices and the clean state. node_ is then set to null so there is only one
         * holder.
         */
        private SingleFieldBuilderV3
                getNodeFieldBuilder() {
                if (nodeBuilder_ == null) {
                        nodeBuilder_ = new SingleFieldBuilderV3(
                                getNode(),
                                getParentForChildren(),
                                isClean());
                        node_ = null;
                    }
                return nodeBuilder_;
            }

        /**
         * Holds either a String or a ByteString and starts as an empty string.
         */
        private Object value_ = "";
        public boolean hasValue() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }
        /**
         * Bytes are decoded as UTF-8 on each read. The decoded String replaces them only when the
         * bytes are valid UTF-8, so invalid input keeps its original bytes and is decoded again on
         * every call.
         */
        public String getValue() {
                Object ref = value_;
                if (!(ref instanceof String)) {
                        ByteString bs =
                                (ByteString) ref;
                        String s = bs.toStringUtf8();
                        if (bs.isValidUtf8()) {
                                value_ = s;
                            }
                        return s;
                    } else {
                        return (String) ref;
                    }
            }
        /**
         * A String is encoded to UTF-8 once, and the ByteString is cached in value_ for later
         * calls.
         */
        public ByteString
                getValueBytes() {
                Object ref = value_;
                if (ref instanceof String) {
                        ByteString b =
                                ByteString.copyFromUtf8(
                                (String) ref);
                        value_ = b;
                        return b;
                    } else {
                        return (ByteString) ref;
                    }
            }
        public WVNameValue$WVValueNode$Builder setValue(
                String value) {
                if (value == null) {
                        throw new NullPointerException();
                    }
                bitField0_ |= 0x00000002;
                value_ = value;
                onChanged();
                return this;
            }
        /**
         * Restores the value from the default instance and drops bit 0x2.
         */
        public WVNameValue$WVValueNode$Builder clearValue() {
                bitField0_ = (bitField0_ & ~0x00000002);
                value_ = WVNameValue$WVValueNode.getDefaultInstance().getValue();
                onChanged();
                return this;
            }
        /**
         * Stores the bytes without a UTF-8 check. Validity is only checked later, when getValue
         * decodes them.
         */
        public WVNameValue$WVValueNode$Builder setValueBytes(
                ByteString value) {
                if (value == null) {
                        throw new NullPointerException();
                    }
                bitField0_ |= 0x00000002;
                value_ = value;
                onChanged();
                return this;
            }
        public final WVNameValue$WVValueNode$Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
                return (WVNameValue$WVValueNode$Builder) super.setUnknownFields(unknownFields);
            }

        public final WVNameValue$WVValueNode$Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
                return (WVNameValue$WVValueNode$Builder) super.mergeUnknownFields(unknownFields);
            }

        // Rethrows a checked exception without declaring it.
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                // The cast to T is unchecked and erased at runtime, so the exception leaves with
                // its real type.
                throw (T) thrown;
            }
    }
