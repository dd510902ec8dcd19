/*
 * Holds a list of 64-bit values together with its protobuf wire form. Instances come from
 * LongListBuilder.buildPartial, which assigns list_, or from PARSER, which runs a builder over the
 * input. DEFAULT_INSTANCE holds the empty list. writeTo and getSerializedSize walk the list in the
 * same order, and the size is cached in memoizedSize after the first computation.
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
 * Message HDPBLongs of HDPB.proto (descriptor held by MessageProto): one repeated uint64 field, list = 1.
 * Built by LongListBuilder, which sets list_ directly.
 */
@SuppressWarnings("all")
public final class LongListMessage extends GeneratedMessageV3 implements LongListOrBuilder {
  private static final long serialVersionUID = 0L;

  LongListMessage(GeneratedMessageV3.Builder<?> builder) {
    // list_ stays null here until the builder assigns it right after this constructor returns.
    super(builder);
  }

  private LongListMessage() {
    list_ = Collections.emptyList();
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return MessageProto.longListDescriptor;
  }

  protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
    return MessageProto.longListAccessorTable
        .ensureFieldAccessorsInitialized(LongListMessage.class, LongListBuilder.class);
  }

  List<Long> list_;
  public List getList() {
    return list_;
  }
  public int getListCount() {
    return list_.size();
  }
  public long getList(int index) {
    return list_.get(index);
  }

  public final boolean isInitialized() {
    return true;
  }

  public void writeTo(CodedOutputStream output) throws IOException {
    // Writes each value as its own field-1 varint rather than packed. The builder's parser accepts
    // this form as well as the packed one.
    for (int i = 0; i < list_.size(); i++) {
      output.writeUInt64(1, list_.get(i));
    }
    // Unknown fields kept during parsing are written back after the list, so they survive a round
    // trip.
    getUnknownFields().writeTo(output);
  }

  public int getSerializedSize() {
    int size = memoizedSize;
    // -1 means the size is not yet computed. After the first call the cached value is returned
    // without walking the list.
    if (size != -1) return size;
    size = 0;
    for (int i = 0; i < list_.size(); i++) {
      // Each entry costs one tag byte plus its varint length. For [1, 300] that gives (1+1) +
      // (1+2) = 5 bytes.
      size += CodedOutputStream.computeUInt64Size(1, list_.get(i));
    }
    size += getUnknownFields().getSerializedSize();
    memoizedSize = size;
    return size;
  }

  public static LongListMessage parseFrom(ByteString data) throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static LongListMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }

  public LongListBuilder newBuilderForType() { return newBuilder(); }
  public static LongListBuilder newBuilder() {
    return new LongListBuilder();
  }
  public static LongListBuilder newBuilder(LongListMessage prototype) {
    // Copies through mergeFrom. A default-instance prototype yields an empty builder.
    return new LongListBuilder().mergeFrom(prototype);
  }
  public LongListBuilder toBuilder() {
    return newBuilder(this);
  }

  @Override
  protected LongListBuilder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
    return new LongListBuilder(parent);
  }

  // The builder cannot name GeneratedMessageV3.BuilderParent (protected); it hands its parent on through this.
  static GeneratedMessageV3.BuilderParent builderParent(Object parent) {
    return (GeneratedMessageV3.BuilderParent) parent;
  }

  /**
   * Made with the private constructor, so its list is the shared empty list. Builder merges
   * compare against it by identity.
   */
  private static final LongListMessage DEFAULT_INSTANCE = new LongListMessage();

  public static LongListMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static final Parser<LongListMessage> PARSER = new AbstractParser<LongListMessage>() {
    public LongListMessage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      LongListBuilder builder = newBuilder();
      try {
        // On failure, the values read so far are attached to the exception as an unfinished
        // message. A plain IOException is first wrapped in InvalidProtocolBufferException.
        builder.mergeFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(builder.buildPartial());
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(e).setUnfinishedMessage(builder.buildPartial());
      }
      // Uses buildPartial because isInitialized is always true and there is nothing for build to
      // check.
      return builder.buildPartial();
    }
  };

  @Override
  public Parser<LongListMessage> getParserForType() {
    return PARSER;
  }

  public LongListMessage getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }
}
