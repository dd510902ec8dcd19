/*
 * Holds the settings for showing a value as a real number as a protocol buffer message. These
 * cover the real type, signedness, binary point and exponent and fraction widths with their
 * bounds, and a total width limit. A message is made either by the builder or by the parsing
 * constructor, and each field read sets one presence bit in bitField0_. Serializing, sizing,
 * comparing, hashing and the initialization check all look only at fields whose bit is set. Size,
 * hash and initialization results are cached after the first call.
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
 * Message WVRealSettings of WVDialogs.proto (descriptor held by WVDialogs); built by WVDialogs$WVRealSettings$Builder, which sets the
 * package-private fields below directly. Presence bits in bitField0_ follow the declaration order
 * of the non-repeated fields.
 */
@SuppressWarnings("all")
public final class WVDialogs$WVRealSettings extends GeneratedMessageV3 implements WVDialogs$WVRealSettingsOrBuilder {
  private static final long serialVersionUID = 0L;
  // The builder is a separate class and cannot read the protected field of GeneratedMessageV3.
  static final boolean alwaysUseFieldBuilders = GeneratedMessageV3.alwaysUseFieldBuilders;

  WVDialogs$WVRealSettings(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }

  /**
   * Gives each field its default value; realType defaults to FixedPoint. All presence bits stay
   * clear.
   */
  private WVDialogs$WVRealSettings() {
    realType_ = WVDialogs$WVRealSettings$RealType.FixedPoint.getNumber();
    isSigned_ = false;
    binaryPoint_ = 0;
    minBinaryPoint_ = 0;
    maxBinaryPoint_ = 0;
    exponentWidth_ = 0;
    fractionWidth_ = 0;
    minExponentWidth_ = 0;
    maxExponentWidth_ = 0;
    minFractionWidth_ = 0;
    maxFractionWidth_ = 0;
    maxTotalWidth_ = 0;
  }

  /**
   * Loops until tag 0 or until parseUnknownField signals an end-group tag. All twelve fields are
   * varints, so each tag is simply the field number times eight: 8 is realType (field 1) and 96 is
   * maxTotalWidth (field 12). A repeated field keeps its last value.
   */
  private WVDialogs$WVRealSettings(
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
          // Unmatched tags are saved in unknownFields rather than discarded, and are written out
          // again by writeTo. This includes a known number arriving with another wire type.
          default: {
            if (!parseUnknownField(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          case 8: {
            // A realType number with no constant is stored in unknownFields under field 1 and
            // leaves hasRealType() false. The number is still written back out.
            int rawValue = input.readEnum();
            WVDialogs$WVRealSettings$RealType value = WVDialogs$WVRealSettings$RealType.valueOf(rawValue);
            if (value == null) {
              unknownFields.mergeVarintField(1, rawValue);
            } else {
              bitField0_ |= 0x00000001;
              realType_ = rawValue;
            }
            break;
          }
          case 16: {
            bitField0_ |= 0x00000002;
            isSigned_ = input.readBool();
            break;
          }
          case 24: {
            bitField0_ |= 0x00000004;
            // The unsigned 32-bit wire value lands in a signed int, so values above
            // Integer.MAX_VALUE read as negative.
            binaryPoint_ = input.readUInt32();
            break;
          }
          case 32: {
            bitField0_ |= 0x00000008;
            minBinaryPoint_ = input.readUInt32();
            break;
          }
          case 40: {
            bitField0_ |= 0x00000010;
            maxBinaryPoint_ = input.readUInt32();
            break;
          }
          case 48: {
            bitField0_ |= 0x00000020;
            exponentWidth_ = input.readUInt32();
            break;
          }
          case 56: {
            bitField0_ |= 0x00000040;
            fractionWidth_ = input.readUInt32();
            break;
          }
          case 64: {
            bitField0_ |= 0x00000080;
            minExponentWidth_ = input.readUInt32();
            break;
          }
          case 72: {
            bitField0_ |= 0x00000100;
            maxExponentWidth_ = input.readUInt32();
            break;
          }
          case 80: {
            bitField0_ |= 0x00000200;
            minFractionWidth_ = input.readUInt32();
            break;
          }
          case 88: {
            bitField0_ |= 0x00000400;
            maxFractionWidth_ = input.readUInt32();
            break;
          }
          case 96: {
            bitField0_ |= 0x00000800;
            maxTotalWidth_ = input.readUInt32();
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Gives the exception the partly built message so that a caller can inspect the fields read
      // before the error.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      throw new InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // Runs whether or not parsing failed, so a partial message still has its unknown fields.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  public static final Descriptors.Descriptor
      getDescriptor() {
    return WVDialogs.internal_static_WVRealSettings_descriptor;
  }

  protected GeneratedMessageV3.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return WVDialogs.internal_static_WVRealSettings_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            WVDialogs$WVRealSettings.class, WVDialogs$WVRealSettings$Builder.class);
  }

  /**
   * One bit per field in field-number order: 0x1 is realType and 0x800 is maxTotalWidth.
   */
  int bitField0_;
  int realType_;
  public boolean hasRealType() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  /**
   * Falls back to FixedPoint for a stored number with no constant. The parser never stores such a
   * number, since it keeps those in unknownFields instead.
   */
  public WVDialogs$WVRealSettings$RealType getRealType() {
    WVDialogs$WVRealSettings$RealType result = WVDialogs$WVRealSettings$RealType.valueOf(realType_);
    return result == null ? WVDialogs$WVRealSettings$RealType.FixedPoint : result;
  }

  boolean isSigned_;
  public boolean hasIsSigned() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public boolean getIsSigned() {
    return isSigned_;
  }

  int binaryPoint_;
  public boolean hasBinaryPoint() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public int getBinaryPoint() {
    return binaryPoint_;
  }

  int minBinaryPoint_;
  public boolean hasMinBinaryPoint() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  public int getMinBinaryPoint() {
    return minBinaryPoint_;
  }

  int maxBinaryPoint_;
  public boolean hasMaxBinaryPoint() {
    return ((bitField0_ & 0x00000010) == 0x00000010);
  }
  public int getMaxBinaryPoint() {
    return maxBinaryPoint_;
  }

  int exponentWidth_;
  public boolean hasExponentWidth() {
    return ((bitField0_ & 0x00000020) == 0x00000020);
  }
  public int getExponentWidth() {
    return exponentWidth_;
  }

  int fractionWidth_;
  public boolean hasFractionWidth() {
    return ((bitField0_ & 0x00000040) == 0x00000040);
  }
  public int getFractionWidth() {
    return fractionWidth_;
  }

  int minExponentWidth_;
  public boolean hasMinExponentWidth() {
    return ((bitField0_ & 0x00000080) == 0x00000080);
  }
  public int getMinExponentWidth() {
    return minExponentWidth_;
  }

  int maxExponentWidth_;
  public boolean hasMaxExponentWidth() {
    return ((bitField0_ & 0x00000100) == 0x00000100);
  }
  public int getMaxExponentWidth() {
    return maxExponentWidth_;
  }

  int minFractionWidth_;
  public boolean hasMinFractionWidth() {
    return ((bitField0_ & 0x00000200) == 0x00000200);
  }
  public int getMinFractionWidth() {
    return minFractionWidth_;
  }

  int maxFractionWidth_;
  public boolean hasMaxFractionWidth() {
    return ((bitField0_ & 0x00000400) == 0x00000400);
  }
  public int getMaxFractionWidth() {
    return maxFractionWidth_;
  }

  int maxTotalWidth_;
  public boolean hasMaxTotalWidth() {
    return ((bitField0_ & 0x00000800) == 0x00000800);
  }
  public int getMaxTotalWidth() {
    return maxTotalWidth_;
  }

  /**
   * Caches -1 (unchecked), 0 (a demanded field missing) or 1 (complete) after the first check.
   */
  private byte memoizedIsInitialized = -1;
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // Nine fields are demanded, while binaryPoint, exponentWidth and fractionWidth may be absent.
    // The default instance, with no bits set, fails this check.
    if (!hasRealType()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasIsSigned()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasMinBinaryPoint()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasMaxBinaryPoint()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasMinExponentWidth()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasMaxExponentWidth()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasMinFractionWidth()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasMaxFractionWidth()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasMaxTotalWidth()) {
      memoizedIsInitialized = 0;
      return false;
    }
    memoizedIsInitialized = 1;
    return true;
  }

  /**
   * Emits present fields in field-number order followed by the saved unknown fields, so an
   * unrecognized realType is written last rather than first.
   */
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeEnum(1, realType_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeBool(2, isSigned_);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      output.writeUInt32(3, binaryPoint_);
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      output.writeUInt32(4, minBinaryPoint_);
    }
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      output.writeUInt32(5, maxBinaryPoint_);
    }
    if (((bitField0_ & 0x00000020) == 0x00000020)) {
      output.writeUInt32(6, exponentWidth_);
    }
    if (((bitField0_ & 0x00000040) == 0x00000040)) {
      output.writeUInt32(7, fractionWidth_);
    }
    if (((bitField0_ & 0x00000080) == 0x00000080)) {
      output.writeUInt32(8, minExponentWidth_);
    }
    if (((bitField0_ & 0x00000100) == 0x00000100)) {
      output.writeUInt32(9, maxExponentWidth_);
    }
    if (((bitField0_ & 0x00000200) == 0x00000200)) {
      output.writeUInt32(10, minFractionWidth_);
    }
    if (((bitField0_ & 0x00000400) == 0x00000400)) {
      output.writeUInt32(11, maxFractionWidth_);
    }
    if (((bitField0_ & 0x00000800) == 0x00000800)) {
      output.writeUInt32(12, maxTotalWidth_);
    }
    unknownFields.writeTo(output);
  }

  /**
   * Cached in memoizedSize, which the base class starts at -1. Example: maxTotalWidth 64 takes 2
   * bytes (tag 96 and one varint byte), while 200 takes 3, since it needs two varint bytes. A
   * negative int is sized as its unsigned 32-bit value and takes 5 value bytes.
   */
  public int getSerializedSize() {
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += CodedOutputStream
        .computeEnumSize(1, realType_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream
        .computeBoolSize(2, isSigned_);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      size += CodedOutputStream
        .computeUInt32Size(3, binaryPoint_);
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      size += CodedOutputStream
        .computeUInt32Size(4, minBinaryPoint_);
    }
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      size += CodedOutputStream
        .computeUInt32Size(5, maxBinaryPoint_);
    }
    if (((bitField0_ & 0x00000020) == 0x00000020)) {
      size += CodedOutputStream
        .computeUInt32Size(6, exponentWidth_);
    }
    if (((bitField0_ & 0x00000040) == 0x00000040)) {
      size += CodedOutputStream
        .computeUInt32Size(7, fractionWidth_);
    }
    if (((bitField0_ & 0x00000080) == 0x00000080)) {
      size += CodedOutputStream
        .computeUInt32Size(8, minExponentWidth_);
    }
    if (((bitField0_ & 0x00000100) == 0x00000100)) {
      size += CodedOutputStream
        .computeUInt32Size(9, maxExponentWidth_);
    }
    if (((bitField0_ & 0x00000200) == 0x00000200)) {
      size += CodedOutputStream
        .computeUInt32Size(10, minFractionWidth_);
    }
    if (((bitField0_ & 0x00000400) == 0x00000400)) {
      size += CodedOutputStream
        .computeUInt32Size(11, maxFractionWidth_);
    }
    if (((bitField0_ & 0x00000800) == 0x00000800)) {
      size += CodedOutputStream
        .computeUInt32Size(12, maxTotalWidth_);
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
    // Arguments of any other type go to the superclass comparison.
    if (!(obj instanceof WVDialogs$WVRealSettings)) {
      return super.equals(obj);
    }
    WVDialogs$WVRealSettings other = (WVDialogs$WVRealSettings) obj;

    // Presence is compared first, so an absent field never equals a present field that holds 0 or
    // false.
    boolean result = true;
    result = result && (hasRealType() == other.hasRealType());
    if (hasRealType()) {
      // realType is compared by its stored number.
      result = result && realType_ == other.realType_;
    }
    result = result && (hasIsSigned() == other.hasIsSigned());
    if (hasIsSigned()) {
      result = result && (getIsSigned()
          == other.getIsSigned());
    }
    result = result && (hasBinaryPoint() == other.hasBinaryPoint());
    if (hasBinaryPoint()) {
      result = result && (getBinaryPoint()
          == other.getBinaryPoint());
    }
    result = result && (hasMinBinaryPoint() == other.hasMinBinaryPoint());
    if (hasMinBinaryPoint()) {
      result = result && (getMinBinaryPoint()
          == other.getMinBinaryPoint());
    }
    result = result && (hasMaxBinaryPoint() == other.hasMaxBinaryPoint());
    if (hasMaxBinaryPoint()) {
      result = result && (getMaxBinaryPoint()
          == other.getMaxBinaryPoint());
    }
    result = result && (hasExponentWidth() == other.hasExponentWidth());
    if (hasExponentWidth()) {
      result = result && (getExponentWidth()
          == other.getExponentWidth());
    }
    result = result && (hasFractionWidth() == other.hasFractionWidth());
    if (hasFractionWidth()) {
      result = result && (getFractionWidth()
          == other.getFractionWidth());
    }
    result = result && (hasMinExponentWidth() == other.hasMinExponentWidth());
    if (hasMinExponentWidth()) {
      result = result && (getMinExponentWidth()
          == other.getMinExponentWidth());
    }
    result = result && (hasMaxExponentWidth() == other.hasMaxExponentWidth());
    if (hasMaxExponentWidth()) {
      result = result && (getMaxExponentWidth()
          == other.getMaxExponentWidth());
    }
    result = result && (hasMinFractionWidth() == other.hasMinFractionWidth());
    if (hasMinFractionWidth()) {
      result = result && (getMinFractionWidth()
          == other.getMinFractionWidth());
    }
    result = result && (hasMaxFractionWidth() == other.hasMaxFractionWidth());
    if (hasMaxFractionWidth()) {
      result = result && (getMaxFractionWidth()
          == other.getMaxFractionWidth());
    }
    result = result && (hasMaxTotalWidth() == other.hasMaxTotalWidth());
    if (hasMaxTotalWidth()) {
      result = result && (getMaxTotalWidth()
          == other.getMaxTotalWidth());
    }
    result = result && unknownFields.equals(other.unknownFields);
    return result;
  }

  @Override
  public int hashCode() {
    // A cached 0 cannot be told apart from "not computed", so such a hash is recomputed each time.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // With only realType present, the hash is 29*(53*(37*(19*41 + d) + 1) + realType_) + u, where
    // d is the descriptor's hash and u is the unknown fields' hash; int overflow simply wraps.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    if (hasRealType()) {
      hash = (37 * hash) + 1;
      hash = (53 * hash) + realType_;
    }
    if (hasIsSigned()) {
      hash = (37 * hash) + 2;
      hash = (53 * hash) + Internal.hashBoolean(
          getIsSigned());
    }
    if (hasBinaryPoint()) {
      hash = (37 * hash) + 3;
      hash = (53 * hash) + getBinaryPoint();
    }
    if (hasMinBinaryPoint()) {
      hash = (37 * hash) + 4;
      hash = (53 * hash) + getMinBinaryPoint();
    }
    if (hasMaxBinaryPoint()) {
      hash = (37 * hash) + 5;
      hash = (53 * hash) + getMaxBinaryPoint();
    }
    if (hasExponentWidth()) {
      hash = (37 * hash) + 6;
      hash = (53 * hash) + getExponentWidth();
    }
    if (hasFractionWidth()) {
      hash = (37 * hash) + 7;
      hash = (53 * hash) + getFractionWidth();
    }
    if (hasMinExponentWidth()) {
      hash = (37 * hash) + 8;
      hash = (53 * hash) + getMinExponentWidth();
    }
    if (hasMaxExponentWidth()) {
      hash = (37 * hash) + 9;
      hash = (53 * hash) + getMaxExponentWidth();
    }
    if (hasMinFractionWidth()) {
      hash = (37 * hash) + 10;
      hash = (53 * hash) + getMinFractionWidth();
    }
    if (hasMaxFractionWidth()) {
      hash = (37 * hash) + 11;
      hash = (53 * hash) + getMaxFractionWidth();
    }
    if (hasMaxTotalWidth()) {
      hash = (37 * hash) + 12;
      hash = (53 * hash) + getMaxTotalWidth();
    }
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * All overloads delegate to PARSER, whose AbstractParser entry points turn a message missing any
   * field demanded by isInitialized into an exception. The stream forms may also throw
   * IOException.
   */
  public static WVDialogs$WVRealSettings parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static WVDialogs$WVRealSettings parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static WVDialogs$WVRealSettings parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static WVDialogs$WVRealSettings parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }

  public WVDialogs$WVRealSettings$Builder newBuilderForType() { return newBuilder(); }
  /**
   * Asks the default instance for a builder, which toBuilder makes empty without a merge.
   */
  public static WVDialogs$WVRealSettings$Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static WVDialogs$WVRealSettings$Builder newBuilder(WVDialogs$WVRealSettings prototype) {
    // Merges the prototype's present fields into a fresh builder.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  public WVDialogs$WVRealSettings$Builder toBuilder() {
    // Only a message other than the default instance needs its fields merged into the new builder.
    return this == DEFAULT_INSTANCE
        ? new WVDialogs$WVRealSettings$Builder() : new WVDialogs$WVRealSettings$Builder().mergeFrom(this);
  }

  @Override
  protected WVDialogs$WVRealSettings$Builder newBuilderForType(
      GeneratedMessageV3.BuilderParent parent) {
    // Creates a builder attached to a parent builder, used when this message is edited as part of
    // an enclosing message.
    WVDialogs$WVRealSettings$Builder builder = new WVDialogs$WVRealSettings$Builder(parent);
    return builder;
  }

  // The builder cannot name GeneratedMessageV3.BuilderParent (protected); it hands its parent on through this.
  static GeneratedMessageV3.BuilderParent builderParent(Object parent) {
    return (GeneratedMessageV3.BuilderParent) parent;
  }

  private static final WVDialogs$WVRealSettings DEFAULT_INSTANCE;
  static {
    // Made with the no-arg constructor: defaults everywhere and no presence bits.
    DEFAULT_INSTANCE = new WVDialogs$WVRealSettings();
  }

  public static WVDialogs$WVRealSettings getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static final Parser<WVDialogs$WVRealSettings>
      PARSER = new AbstractParser<WVDialogs$WVRealSettings>() {
    // Parses without enforcing demanded fields; the AbstractParser methods that call this do that
    // check.
    public WVDialogs$WVRealSettings parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return new WVDialogs$WVRealSettings(input, extensionRegistry);
    }
  };

  /**
   * Returns the same shared instance that getParserForType returns.
   */
  public static Parser<WVDialogs$WVRealSettings> parser() {
    return PARSER;
  }

  @Override
  public Parser<WVDialogs$WVRealSettings> getParserForType() {
    return PARSER;
  }

  /**
   * Always the shared default instance, regardless of this message's contents.
   */
  public WVDialogs$WVRealSettings getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }
}
