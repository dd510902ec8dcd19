/*
 * Holds one named colour: a UTF-8 description in field 1 and red, green and blue components in
 * fields 2 to 4 as unsigned 32-bit varints, converted to and from protobuf wire format. PARSER
 * drives the parsing constructor, which sets a presence bit in bitField0_ for every field it
 * reads. The has-methods, isInitialized, writeTo, getSerializedSize, equals and hashCode all
 * branch on those bits, so a component set to 0 differs from one never set. isInitialized requires
 * all four fields. The description is held as either a String or a ByteString and converted lazily
 * by its getters.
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
 * Message WVColoredObject of WVPrefs.proto (descriptor held by WVPrefs); built by WVPrefs$WVColoredObject$Builder, which sets the
 * package-private fields below directly. Presence bits in bitField0_ follow the declaration order
 * of the non-repeated fields.
 */
@SuppressWarnings("all")
public final class WVPrefs$WVColoredObject extends GeneratedMessageV3 implements WVPrefs$WVColoredObjectOrBuilder {
  private static final long serialVersionUID = 0L;
  // The builder is a separate class and cannot read the protected field of GeneratedMessageV3.
  static final boolean alwaysUseFieldBuilders = GeneratedMessageV3.alwaysUseFieldBuilders;

  /**
   * Skips the no-arg constructor, so description_ stays null and the components stay 0 until the
   * builder assigns them.
   */
  WVPrefs$WVColoredObject(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }

  /**
   * These are the values getters report for absent fields: an empty description and 0 for each
   * component. No presence bit is set, so the default instance fails isInitialized.
   */
  private WVPrefs$WVColoredObject() {
    description_ = "";
    red_ = 0;
    green_ = 0;
    blue_ = 0;
  }

  private WVPrefs$WVColoredObject(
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
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          default: {
            if (!parseUnknownField(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          // Tag 10 is field 1, wire type 2 (1 << 3 | 2). The raw bytes are stored without UTF-8
          // validation, and decoding waits until getDescription.
          case 10: {
            ByteString bs = input.readBytes();
            bitField0_ |= 0x00000001;
            description_ = bs;
            break;
          }
          // Tags 16, 24 and 32 are fields 2, 3 and 4 as varints (2 << 3 | 0, and so on). A field
          // that appears twice keeps its last value. readUInt32 returns the 32 bits in a Java int,
          // so a component above 2147483647 reads back negative.
          case 16: {
            bitField0_ |= 0x00000002;
            red_ = input.readUInt32();
            break;
          }
          case 24: {
            bitField0_ |= 0x00000004;
            green_ = input.readUInt32();
            break;
          }
          case 32: {
            bitField0_ |= 0x00000008;
            blue_ = input.readUInt32();
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      throw new InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  public static final Descriptors.Descriptor
      getDescriptor() {
    return WVPrefs.internal_static_WVColoredObject_descriptor;
  }

  protected GeneratedMessageV3.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return WVPrefs.internal_static_WVColoredObject_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            WVPrefs$WVColoredObject.class, WVPrefs$WVColoredObject$Builder.class);
  }

  /**
   * Bit 0x1 is description, 0x2 red, 0x4 green and 0x8 blue. For example, a message with only the
   * description and blue set holds 0x9.
   */
  int bitField0_;
  /**
   * Declared volatile because the getters below swap it between String and ByteString after
   * construction. Either form may be present at any time.
   */
  volatile Object description_;
  public boolean hasDescription() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  /**
   * Decodes the bytes on each call until they prove to be valid UTF-8, then stores the String so
   * later calls return it directly. Invalid bytes are never replaced, so getDescriptionBytes keeps
   * returning the original bytes.
   */
  public String getDescription() {
    Object ref = description_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        description_ = s;
      }
      return s;
    }
  }
  /**
   * Encodes the String once and stores the ByteString back in description_, so a later call
   * returns it without encoding again. getDescription may later swap it back.
   */
  public ByteString
      getDescriptionBytes() {
    Object ref = description_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      description_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  int red_;
  public boolean hasRed() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  /**
   * Without bit 0x2 this returns the constructor default of 0, so only hasRed tells an explicit 0
   * from an absent value. The same holds for green and blue.
   */
  public int getRed() {
    return red_;
  }

  int green_;
  public boolean hasGreen() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public int getGreen() {
    return green_;
  }

  int blue_;
  public boolean hasBlue() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  public int getBlue() {
    return blue_;
  }

  private byte memoizedIsInitialized = -1;
  /**
   * Every field is required. The first missing one, checked in field order, caches 0 and returns
   * false. The cached answer is never recomputed.
   */
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    if (!hasDescription()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasRed()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasGreen()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasBlue()) {
      memoizedIsInitialized = 0;
      return false;
    }
    memoizedIsInitialized = 1;
    return true;
  }

  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Only present fields are written, in field-number order, followed by unknown fields.
    // writeString is handed description_ in whichever form it currently holds.
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      GeneratedMessageV3.writeString(output, 1, description_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeUInt32(2, red_);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      output.writeUInt32(3, green_);
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      output.writeUInt32(4, blue_);
    }
    unknownFields.writeTo(output);
  }

  public int getSerializedSize() {
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    // Mirrors writeTo branch by branch. For example, red = 300 costs 1 tag byte plus 2 varint
    // bytes, 3 bytes in all.
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += GeneratedMessageV3.computeStringSize(1, description_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream
        .computeUInt32Size(2, red_);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      size += CodedOutputStream
        .computeUInt32Size(3, green_);
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      size += CodedOutputStream
        .computeUInt32Size(4, blue_);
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
    if (!(obj instanceof WVPrefs$WVColoredObject)) {
      return super.equals(obj);
    }
    WVPrefs$WVColoredObject other = (WVPrefs$WVColoredObject) obj;

    boolean result = true;
    // Presence must match before values are compared, so an explicit red of 0 differs from an
    // absent red. Descriptions compare as decoded Strings, which may convert description_ as a
    // side effect.
    result = result && (hasDescription() == other.hasDescription());
    if (hasDescription()) {
      result = result && getDescription()
          .equals(other.getDescription());
    }
    result = result && (hasRed() == other.hasRed());
    if (hasRed()) {
      result = result && (getRed()
          == other.getRed());
    }
    result = result && (hasGreen() == other.hasGreen());
    if (hasGreen()) {
      result = result && (getGreen()
          == other.getGreen());
    }
    result = result && (hasBlue() == other.hasBlue());
    if (hasBlue()) {
      result = result && (getBlue()
          == other.getBlue());
    }
    result = result && unknownFields.equals(other.unknownFields);
    return result;
  }

  @Override
  public int hashCode() {
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Worked example with only red = 5 set, no unknown fields, and d the descriptor hash: h = 19 *
    // 41 + d, then 37 * h + 2, then 53 times that + 5, then 29 times that + the unknownFields
    // hash. int overflow simply wraps.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    if (hasDescription()) {
      hash = (37 * hash) + 1;
      hash = (53 * hash) + getDescription().hashCode();
    }
    if (hasRed()) {
      hash = (37 * hash) + 2;
      hash = (53 * hash) + getRed();
    }
    if (hasGreen()) {
      hash = (37 * hash) + 3;
      hash = (53 * hash) + getGreen();
    }
    if (hasBlue()) {
      hash = (37 * hash) + 4;
      hash = (53 * hash) + getBlue();
    }
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static WVPrefs$WVColoredObject parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    // parseFrom throws when any of the four required fields is missing, because it checks
    // isInitialized on the parsed result.
    return PARSER.parseFrom(data);
  }
  public static WVPrefs$WVColoredObject parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static WVPrefs$WVColoredObject parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static WVPrefs$WVColoredObject parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }

  public WVPrefs$WVColoredObject$Builder newBuilderForType() { return newBuilder(); }
  public static WVPrefs$WVColoredObject$Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static WVPrefs$WVColoredObject$Builder newBuilder(WVPrefs$WVColoredObject prototype) {
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  /**
   * The default instance gets a bare builder. Any other message is merged into a fresh builder so
   * the builder starts with its values.
   */
  public WVPrefs$WVColoredObject$Builder toBuilder() {
    return this == DEFAULT_INSTANCE
        ? new WVPrefs$WVColoredObject$Builder() : new WVPrefs$WVColoredObject$Builder().mergeFrom(this);
  }

  @Override
  protected WVPrefs$WVColoredObject$Builder newBuilderForType(
      GeneratedMessageV3.BuilderParent parent) {
    WVPrefs$WVColoredObject$Builder builder = new WVPrefs$WVColoredObject$Builder(parent);
    return builder;
  }

  // The builder cannot name GeneratedMessageV3.BuilderParent (protected); it hands its parent on through this.
  static GeneratedMessageV3.BuilderParent builderParent(Object parent) {
    // The cast throws ClassCastException when given anything other than a BuilderParent.
    return (GeneratedMessageV3.BuilderParent) parent;
  }

  private static final WVPrefs$WVColoredObject DEFAULT_INSTANCE;
  static {
    // Holds no presence bits, so isInitialized returns false for this instance.
    DEFAULT_INSTANCE = new WVPrefs$WVColoredObject();
  }

  public static WVPrefs$WVColoredObject getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static final Parser<WVPrefs$WVColoredObject>
      PARSER = new AbstractParser<WVPrefs$WVColoredObject>() {
    public WVPrefs$WVColoredObject parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Returns the message even when required fields are missing. Only parseFrom adds the
      // isInitialized check.
      return new WVPrefs$WVColoredObject(input, extensionRegistry);
    }
  };

  public static Parser<WVPrefs$WVColoredObject> parser() {
    return PARSER;
  }

  @Override
  public Parser<WVPrefs$WVColoredObject> getParserForType() {
    return PARSER;
  }

  public WVPrefs$WVColoredObject getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }
}
