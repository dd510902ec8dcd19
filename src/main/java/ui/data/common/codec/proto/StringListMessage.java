/*
 * Holds a list of byte strings together with its protobuf wire form. Instances come from
 * StringListBuilder.buildPartial, which assigns list_, or from PARSER, which drives a builder over
 * the input. DEFAULT_INSTANCE carries the empty list. writeTo and getSerializedSize walk the
 * entries in the same order, and the size is cached in memoizedSize after the first computation.
 */
package ui.data.common.codec.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * Message HDPBStrings of HDPB.proto (descriptor held by MessageProto): one repeated bytes field, list = 1.
 * Built by StringListBuilder, which sets list_ directly.
 */
@SuppressWarnings("all")
public final class StringListMessage extends GeneratedMessageV3 implements BytesListOrBuilder {
  private static final long serialVersionUID = 0L;

  StringListMessage(GeneratedMessageV3.Builder<?> builder) {
    // list_ is null here until the builder assigns it right after this constructor returns.
    super(builder);
  }

  private StringListMessage() {
    list_ = Collections.emptyList();
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return MessageProto.stringListDescriptor;
  }

  protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
    return MessageProto.stringListAccessorTable
        .ensureFieldAccessorsInitialized(StringListMessage.class, StringListBuilder.class);
  }

  List<ByteString> list_;
  public List getList() {
    return list_;
  }
  public int getListCount() {
    return list_.size();
  }
  public ByteString getList(int index) {
    return list_.get(index);
  }

  public final boolean isInitialized() {
    return true;
  }

  public void writeTo(CodedOutputStream output) throws IOException {
    // Each entry becomes tag 10, its length as a varint, then its bytes, in list order.
    for (int i = 0; i < list_.size(); i++) {
      output.writeBytes(1, list_.get(i));
    }
    // Unknown fields kept during parsing are written after the list, so they survive a round trip.
    getUnknownFields().writeTo(output);
  }

  public int getSerializedSize() {
    int size = memoizedSize;
    // -1 means the size is not yet computed. Later calls return the cached value without walking
    // the list.
    if (size != -1) return size;
    size = 0;
    for (int i = 0; i < list_.size(); i++) {
      // Each entry costs one tag byte, the length varint and the bytes. A 3-byte and a 200-byte
      // entry give (1+1+3) + (1+2+200) = 208 bytes.
      size += CodedOutputStream.computeBytesSize(1, list_.get(i));
    }
    size += getUnknownFields().getSerializedSize();
    memoizedSize = size;
    return size;
  }

  public static StringListMessage parseFrom(ByteString data) throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static StringListMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }

  public StringListBuilder newBuilderForType() { return newBuilder(); }
  public static StringListBuilder newBuilder() {
    return new StringListBuilder();
  }
  public static StringListBuilder newBuilder(StringListMessage prototype) {
    // Copies through mergeFrom. A default-instance prototype yields an empty builder.
    return new StringListBuilder().mergeFrom(prototype);
  }
  public StringListBuilder toBuilder() {
    return newBuilder(this);
  }

  @Override
  protected StringListBuilder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
    return new StringListBuilder(parent);
  }

  // The builder cannot name GeneratedMessageV3.BuilderParent (protected); it hands its parent on through this.
  static GeneratedMessageV3.BuilderParent builderParent(Object parent) {
    return (GeneratedMessageV3.BuilderParent) parent;
  }

  /**
   * Made with the private constructor, so its list is the shared empty list. Builder merges
   * compare against it by identity.
   */
  private static final StringListMessage DEFAULT_INSTANCE = new StringListMessage();

  public static StringListMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static final Parser<StringListMessage> PARSER = new AbstractParser<StringListMessage>() {
    public StringListMessage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      StringListBuilder builder = newBuilder();
      try {
        // On failure, the entries read so far are attached to the exception as an unfinished
        // message. A plain IOException is first wrapped in InvalidProtocolBufferException.
        builder.mergeFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(builder.buildPartial());
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(e).setUnfinishedMessage(builder.buildPartial());
      }
      // Uses buildPartial because there are no required fields for build to check.
      return builder.buildPartial();
    }
  };

  @Override
  public Parser<StringListMessage> getParserForType() {
    return PARSER;
  }

  public StringListMessage getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }
}
