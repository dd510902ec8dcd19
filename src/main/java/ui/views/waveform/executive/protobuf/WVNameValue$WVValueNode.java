/*
 * Defines an immutable message that pairs a nested WVNode (field 1) with a text value (field 2),
 * and both fields are required. Instances come from one of three places: a builder that fills the
 * package-private fields directly, PARSER, which runs the stream constructor, or the shared
 * DEFAULT_INSTANCE. bitField0_ records which fields were actually set, so getters can return
 * defaults while hasNode and hasValue still report absence. The value is held as either a String
 * or raw UTF-8 bytes and is converted lazily in whichever direction a caller asks for. The
 * validity check, serialized size and hash code are each computed once and cached, which relies on
 * the fields never changing after construction.
 */
package ui.views.waveform.executive.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Parser;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ProtocolStringList;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Message WVValueNode of WVNameValue.proto (descriptor held by WVNameValue); built by WVNameValue$WVValueNode$Builder, which sets the
 * package-private fields below directly. Presence bits in bitField0_ follow the declaration order
 * of the non-repeated fields.
 */
@SuppressWarnings("all")
public final class WVNameValue$WVValueNode extends GeneratedMessageV3 implements WVNameValue$WVValueNodeOrBuilder {
  private static final long serialVersionUID = 0L;
  // The builder is a separate class and cannot read the protected field of GeneratedMessageV3.
  static final boolean alwaysUseFieldBuilders = GeneratedMessageV3.alwaysUseFieldBuilders;

  /**
   * Used by the builder: the base constructor takes over the builder's unknown fields, and the
   * builder then assigns node_, value_ and bitField0_ itself.
   */
  WVNameValue$WVValueNode(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }

  private WVNameValue$WVValueNode() {
    // node_ stays null here, which getNode maps to the WVNode default instance, while value_
    // starts as the empty string, so the default instance reports neither field as present.
    value_ = "";
  }

  private WVNameValue$WVValueNode(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    int mutable_bitField0_ = 0;
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // readTag returns 0 at end of input; otherwise a tag is the field number shifted left by 3
        // plus the wire type, so 10 is field 1 and 18 is field 2, both length-delimited.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          default: {
            // Unrecognised tags are kept in unknownFields so that writeTo emits them again; a
            // false return, for example on an end-group tag, stops the loop.
            if (!parseUnknownField(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          case 10: {
            WVNameValue$WVNode$Builder subBuilder = null;
            // If field 1 occurs more than once, the later copy is merged into the earlier one
            // rather than replacing it, so sub-fields set only in the first occurrence survive.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
              subBuilder = node_.toBuilder();
            }
            node_ = input.readMessage(WVNameValue$WVNode.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(node_);
              node_ = subBuilder.buildPartial();
            }
            bitField0_ |= 0x00000001;
            break;
          }
          case 18: {
            // The bytes are stored undecoded, so invalid UTF-8 does not fail the parse; decoding
            // waits until getValue is called.
            ByteString bs = input.readBytes();
            bitField0_ |= 0x00000002;
            value_ = bs;
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // The partially filled message is attached to the exception so callers can see what was read
      // before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      throw new InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // This runs on both success and failure, so even a partial message never has a null
      // unknownFields.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  public static final Descriptors.Descriptor
      getDescriptor() {
    return WVNameValue.internal_static_WVValueNode_descriptor;
  }

  protected GeneratedMessageV3.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return WVNameValue.internal_static_WVValueNode_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            WVNameValue$WVValueNode.class, WVNameValue$WVValueNode$Builder.class);
  }

  int bitField0_;
  WVNameValue$WVNode node_;
  public boolean hasNode() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public WVNameValue$WVNode getNode() {
    // getNode never returns null; only hasNode tells an unset node apart from one explicitly set
    // to the default.
    return node_ == null ? WVNameValue$WVNode.getDefaultInstance() : node_;
  }
  public WVNameValue$WVNodeOrBuilder getNodeOrBuilder() {
    return node_ == null ? WVNameValue$WVNode.getDefaultInstance() : node_;
  }

  volatile Object value_;
  public boolean hasValue() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  /**
   * Decodes stored bytes on demand and caches the String only when the bytes are valid UTF-8, so
   * invalid input keeps its exact bytes for getValueBytes and writeTo. value_ is volatile so the
   * replaced form is visible to other threads, and either form yields the same text.
   */
  public String getValue() {
    Object ref = value_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        value_ = s;
      }
      return s;
    }
  }
  public ByteString
      getValueBytes() {
    Object ref = value_;
    if (ref instanceof String) {
      // The reverse conversion: the UTF-8 encoding is cached in place of the String, so value_ may
      // switch between the two forms as different getters are called.
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      value_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  /**
   * -1 means not yet checked, 0 means incomplete and 1 means complete.
   */
  private byte memoizedIsInitialized = -1;
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // A message with only the value set fails here, and the nested node's own required fields are
    // checked last, recursively.
    if (!hasNode()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasValue()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!getNode().isInitialized()) {
      memoizedIsInitialized = 0;
      return false;
    }
    memoizedIsInitialized = 1;
    return true;
  }

  public void writeTo(CodedOutputStream output)
                      throws IOException {
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeMessage(1, getNode());
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      // writeString accepts value_ in either of its forms, so no decoding is forced just to
      // serialize.
      GeneratedMessageV3.writeString(output, 2, value_);
    }
    unknownFields.writeTo(output);
  }

  public int getSerializedSize() {
    // memoizedSize is -1 until the first call; caching is sound only because the fields are fixed
    // once the message is built.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += CodedOutputStream
        .computeMessageSize(1, getNode());
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += GeneratedMessageV3.computeStringSize(2, value_);
    }
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof WVNameValue$WVValueNode)) {
      return super.equals(obj);
    }
    WVNameValue$WVValueNode other = (WVNameValue$WVValueNode) obj;

    boolean result = true;
    // Presence is compared before contents, so an unset field never equals one set to its default
    // value.
    result = result && (hasNode() == other.hasNode());
    if (hasNode()) {
      result = result && getNode()
          .equals(other.getNode());
    }
    result = result && (hasValue() == other.hasValue());
    if (hasValue()) {
      // Compares decoded text, so two messages are equal even when one holds bytes and the other a
      // String for the same value.
      result = result && getValue()
          .equals(other.getValue());
    }
    result = result && unknownFields.equals(other.unknownFields);
    return result;
  }

  @Override
  public int hashCode() {
    // A zero cache means not yet computed, so a hash that really is 0 is recomputed on every call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    if (hasNode()) {
      // Each present field mixes in its field number times 37 and then its value times 53, so
      // equal values in different fields hash differently.
      hash = (37 * hash) + 1;
      hash = (53 * hash) + getNode().hashCode();
    }
    if (hasValue()) {
      hash = (37 * hash) + 2;
      hash = (53 * hash) + getValue().hashCode();
    }
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static WVNameValue$WVValueNode parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    // These parse overloads also reject input whose required fields are missing, while
    // PARSER.parsePartialFrom skips that check.
    return PARSER.parseFrom(data);
  }
  public static WVNameValue$WVValueNode parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static WVNameValue$WVValueNode parseFrom(InputStream input)
      throws IOException {
    // The InputStream and CodedInputStream forms let plain I/O failures surface as IOException
    // instead of wrapping them.
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static WVNameValue$WVValueNode parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }

  public WVNameValue$WVValueNode$Builder newBuilderForType() { return newBuilder(); }
  public static WVNameValue$WVValueNode$Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static WVNameValue$WVValueNode$Builder newBuilder(WVNameValue$WVValueNode prototype) {
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  public WVNameValue$WVValueNode$Builder toBuilder() {
    // The default instance has nothing to copy, so it gets a fresh empty builder without a merge.
    return this == DEFAULT_INSTANCE
        ? new WVNameValue$WVValueNode$Builder() : new WVNameValue$WVValueNode$Builder().mergeFrom(this);
  }

  @Override
  protected WVNameValue$WVValueNode$Builder newBuilderForType(
      GeneratedMessageV3.BuilderParent parent) {
    // The parent builder is notified whenever this nested builder changes.
    WVNameValue$WVValueNode$Builder builder = new WVNameValue$WVValueNode$Builder(parent);
    return builder;
  }

  // The builder cannot name GeneratedMessageV3.BuilderParent (protected); it hands its parent on through this.
  static GeneratedMessageV3.BuilderParent builderParent(Object parent) {
    return (GeneratedMessageV3.BuilderParent) parent;
  }

  private static final WVNameValue$WVValueNode DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new WVNameValue$WVValueNode();
  }

  public static WVNameValue$WVValueNode getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static final Parser<WVNameValue$WVValueNode>
      PARSER = new AbstractParser<WVNameValue$WVValueNode>() {
    public WVNameValue$WVValueNode parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Parsing always produces a new instance; it never checks required fields, so an incomplete
      // message can come back from here.
      return new WVNameValue$WVValueNode(input, extensionRegistry);
    }
  };

  public static Parser<WVNameValue$WVValueNode> parser() {
    return PARSER;
  }

  @Override
  public Parser<WVNameValue$WVValueNode> getParserForType() {
    return PARSER;
  }

  public WVNameValue$WVValueNode getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }
}
