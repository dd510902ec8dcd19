/*
 * Holds the time-value display preferences: a ruler-link flag, three unit choices for the ruler,
 * cursor and measure bubble, and decimal-place counts for the cursor and measure bubble, under
 * field numbers 1 to 6. Each field has a presence bit in bitField0_, set by the streaming
 * constructor when a value is read and tested by the has-methods, writeTo, getSerializedSize,
 * equals and hashCode. Units are stored as raw enum numbers and turned into
 * WVPrefs$WVTimeValuePrefs$Units only in the getters, which fall back to Auto. Unit numbers that
 * Units does not define are kept as unknown fields, so they survive a parse and rewrite. All six
 * fields are required for isInitialized to pass.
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
 * Message WVTimeValuePrefs of WVPrefs.proto (descriptor held by WVPrefs); built by WVPrefs$WVTimeValuePrefs$Builder, which sets the
 * package-private fields below directly. Presence bits in bitField0_ follow the declaration order
 * of the non-repeated fields.
 */
@SuppressWarnings("all")
public final class WVPrefs$WVTimeValuePrefs extends GeneratedMessageV3 implements WVPrefs$WVTimeValuePrefsOrBuilder {
  private static final long serialVersionUID = 0L;
  // The builder is a separate class and cannot read the protected field of GeneratedMessageV3.
  static final boolean alwaysUseFieldBuilders = GeneratedMessageV3.alwaysUseFieldBuilders;

  /**
   * Fields and bits stay at their zero values until the caller assigns them; for the unit fields
   * raw 0 is whatever Units.valueOf(0) gives, or Auto if none.
   */
  WVPrefs$WVTimeValuePrefs(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }

  /**
   * Defaults seen when a field is absent: false, Auto for all three units and 0 decimal places; no
   * presence bit is set, so every has-method still reports false.
   */
  private WVPrefs$WVTimeValuePrefs() {
    isLinkToRulerOn_ = false;
    rulerUnits_ = WVPrefs$WVTimeValuePrefs$Units.Auto.getNumber();
    cursorUnits_ = WVPrefs$WVTimeValuePrefs$Units.Auto.getNumber();
    cursorDecPlaces_ = 0;
    measureBubbleUnits_ = WVPrefs$WVTimeValuePrefs$Units.Auto.getNumber();
    measureBubbleDecPlaces_ = 0;
  }

  /**
   * Reads tag/value pairs until tag 0 or an end-group tag; a recognised tag sets its bit, and a
   * field that appears again overwrites the earlier value.
   */
  private WVPrefs$WVTimeValuePrefs(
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
        // All six fields are varint-encoded (wire type 0), so their tags are the field number
        // times 8: 8, 16, 24, 32, 40 and 48 for fields 1 to 6.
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
          case 8: {
            bitField0_ |= 0x00000001;
            isLinkToRulerOn_ = input.readBool();
            break;
          }
          case 16: {
            // readEnum accepts any int; a number with no Units constant is stored as an unknown
            // varint under field 2, the bit stays clear and rulerUnits_ keeps its previous value.
            // For example an undefined 99 leaves hasRulerUnits false and getRulerUnits at Auto,
            // yet writeTo emits 99 again from unknownFields.
            int rawValue = input.readEnum();
            WVPrefs$WVTimeValuePrefs$Units value = WVPrefs$WVTimeValuePrefs$Units.valueOf(rawValue);
            if (value == null) {
              unknownFields.mergeVarintField(2, rawValue);
            } else {
              bitField0_ |= 0x00000002;
              rulerUnits_ = rawValue;
            }
            break;
          }
          case 24: {
            int rawValue = input.readEnum();
            WVPrefs$WVTimeValuePrefs$Units value = WVPrefs$WVTimeValuePrefs$Units.valueOf(rawValue);
            if (value == null) {
              unknownFields.mergeVarintField(3, rawValue);
            } else {
              bitField0_ |= 0x00000004;
              cursorUnits_ = rawValue;
            }
            break;
          }
          case 32: {
            bitField0_ |= 0x00000008;
            // readInt32 accepts negatives; nothing in this class bounds the decimal-place count.
            cursorDecPlaces_ = input.readInt32();
            break;
          }
          case 40: {
            int rawValue = input.readEnum();
            WVPrefs$WVTimeValuePrefs$Units value = WVPrefs$WVTimeValuePrefs$Units.valueOf(rawValue);
            if (value == null) {
              unknownFields.mergeVarintField(5, rawValue);
            } else {
              bitField0_ |= 0x00000010;
              measureBubbleUnits_ = rawValue;
            }
            break;
          }
          case 48: {
            bitField0_ |= 0x00000020;
            measureBubbleDecPlaces_ = input.readInt32();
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
    return WVPrefs.internal_static_WVTimeValuePrefs_descriptor;
  }

  protected GeneratedMessageV3.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return WVPrefs.internal_static_WVTimeValuePrefs_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            WVPrefs$WVTimeValuePrefs.class, WVPrefs$WVTimeValuePrefs$Builder.class);
  }

  /**
   * Bits 0x01 through 0x20 mark fields 1 through 6 in order; a value assigned without its bit is
   * skipped by writeTo, getSerializedSize, equals and hashCode.
   */
  int bitField0_;
  boolean isLinkToRulerOn_;
  public boolean hasIsLinkToRulerOn() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public boolean getIsLinkToRulerOn() {
    return isLinkToRulerOn_;
  }

  int rulerUnits_;
  public boolean hasRulerUnits() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  /**
   * Converts the stored number back to a constant; a number with no constant maps to Auto, the
   * same result an absent field gives, so hasRulerUnits is needed to tell them apart.
   */
  public WVPrefs$WVTimeValuePrefs$Units getRulerUnits() {
    WVPrefs$WVTimeValuePrefs$Units result = WVPrefs$WVTimeValuePrefs$Units.valueOf(rulerUnits_);
    return result == null ? WVPrefs$WVTimeValuePrefs$Units.Auto : result;
  }

  int cursorUnits_;
  public boolean hasCursorUnits() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public WVPrefs$WVTimeValuePrefs$Units getCursorUnits() {
    WVPrefs$WVTimeValuePrefs$Units result = WVPrefs$WVTimeValuePrefs$Units.valueOf(cursorUnits_);
    return result == null ? WVPrefs$WVTimeValuePrefs$Units.Auto : result;
  }

  int cursorDecPlaces_;
  public boolean hasCursorDecPlaces() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  /**
   * Returns 0 when the field is absent; check hasCursorDecPlaces to tell that from an explicit 0.
   */
  public int getCursorDecPlaces() {
    return cursorDecPlaces_;
  }

  int measureBubbleUnits_;
  public boolean hasMeasureBubbleUnits() {
    return ((bitField0_ & 0x00000010) == 0x00000010);
  }
  public WVPrefs$WVTimeValuePrefs$Units getMeasureBubbleUnits() {
    WVPrefs$WVTimeValuePrefs$Units result = WVPrefs$WVTimeValuePrefs$Units.valueOf(measureBubbleUnits_);
    return result == null ? WVPrefs$WVTimeValuePrefs$Units.Auto : result;
  }

  int measureBubbleDecPlaces_;
  public boolean hasMeasureBubbleDecPlaces() {
    return ((bitField0_ & 0x00000020) == 0x00000020);
  }
  public int getMeasureBubbleDecPlaces() {
    return measureBubbleDecPlaces_;
  }

  /**
   * Cached answer: -1 not yet computed, 0 false, 1 true.
   */
  private byte memoizedIsInitialized = -1;
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // Every field is required; the first missing one fails the check and caches 0. For example,
    // input holding only tags 8 and 16 passes the first two checks and fails at hasCursorUnits.
    if (!hasIsLinkToRulerOn()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasRulerUnits()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasCursorUnits()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasCursorDecPlaces()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasMeasureBubbleUnits()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasMeasureBubbleDecPlaces()) {
      memoizedIsInitialized = 0;
      return false;
    }
    memoizedIsInitialized = 1;
    return true;
  }

  /**
   * Writes present fields in number order, then unknown fields; unrecognised unit numbers
   * therefore come after all known fields, even if they came earlier in the input.
   */
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeBool(1, isLinkToRulerOn_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeEnum(2, rulerUnits_);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      output.writeEnum(3, cursorUnits_);
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      output.writeInt32(4, cursorDecPlaces_);
    }
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      output.writeEnum(5, measureBubbleUnits_);
    }
    if (((bitField0_ & 0x00000020) == 0x00000020)) {
      output.writeInt32(6, measureBubbleDecPlaces_);
    }
    unknownFields.writeTo(output);
  }

  /**
   * Each present field adds tag plus value bytes: with only the ruler-link flag set,
   * computeBoolSize(1, ...) gives 2 (one tag byte, one value byte). A negative decimal-place count
   * costs 11 bytes, since an int32 below zero is sign-extended into a 10-byte varint.
   */
  public int getSerializedSize() {
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += CodedOutputStream
        .computeBoolSize(1, isLinkToRulerOn_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream
        .computeEnumSize(2, rulerUnits_);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      size += CodedOutputStream
        .computeEnumSize(3, cursorUnits_);
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      size += CodedOutputStream
        .computeInt32Size(4, cursorDecPlaces_);
    }
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      size += CodedOutputStream
        .computeEnumSize(5, measureBubbleUnits_);
    }
    if (((bitField0_ & 0x00000020) == 0x00000020)) {
      size += CodedOutputStream
        .computeInt32Size(6, measureBubbleDecPlaces_);
    }
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  /**
   * Same comparison scheme as the top-level message: identity first, then a superclass fallback
   * for other types.
   */
  @Override
  public boolean equals(final Object obj) {
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof WVPrefs$WVTimeValuePrefs)) {
      return super.equals(obj);
    }
    WVPrefs$WVTimeValuePrefs other = (WVPrefs$WVTimeValuePrefs) obj;

    // Presence is compared before values; unit fields are compared as raw numbers rather than
    // through the getters, so the Auto fallback cannot hide a difference.
    boolean result = true;
    result = result && (hasIsLinkToRulerOn() == other.hasIsLinkToRulerOn());
    if (hasIsLinkToRulerOn()) {
      result = result && (getIsLinkToRulerOn()
          == other.getIsLinkToRulerOn());
    }
    result = result && (hasRulerUnits() == other.hasRulerUnits());
    if (hasRulerUnits()) {
      result = result && rulerUnits_ == other.rulerUnits_;
    }
    result = result && (hasCursorUnits() == other.hasCursorUnits());
    if (hasCursorUnits()) {
      result = result && cursorUnits_ == other.cursorUnits_;
    }
    result = result && (hasCursorDecPlaces() == other.hasCursorDecPlaces());
    if (hasCursorDecPlaces()) {
      result = result && (getCursorDecPlaces()
          == other.getCursorDecPlaces());
    }
    result = result && (hasMeasureBubbleUnits() == other.hasMeasureBubbleUnits());
    if (hasMeasureBubbleUnits()) {
      result = result && measureBubbleUnits_ == other.measureBubbleUnits_;
    }
    result = result && (hasMeasureBubbleDecPlaces() == other.hasMeasureBubbleDecPlaces());
    if (hasMeasureBubbleDecPlaces()) {
      result = result && (getMeasureBubbleDecPlaces()
          == other.getMeasureBubbleDecPlaces());
    }
    // Unknown fields, including any unrecognised unit numbers, take part in equality.
    result = result && unknownFields.equals(other.unknownFields);
    return result;
  }

  /**
   * Empty cache is 0, so a computed hash of 0 is recomputed each call. The boolean goes through
   * Internal.hashBoolean, giving 1231 for true and 1237 for false as Boolean.hashCode does, while
   * unit fields add their raw numbers; each field's number is mixed in first so equal values in
   * different fields hash differently.
   */
  @Override
  public int hashCode() {
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Starts from 41 and multiplies by 19 before adding the descriptor hash, as in the other
    // messages here.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    if (hasIsLinkToRulerOn()) {
      hash = (37 * hash) + 1;
      hash = (53 * hash) + Internal.hashBoolean(
          getIsLinkToRulerOn());
    }
    if (hasRulerUnits()) {
      hash = (37 * hash) + 2;
      hash = (53 * hash) + rulerUnits_;
    }
    if (hasCursorUnits()) {
      hash = (37 * hash) + 3;
      hash = (53 * hash) + cursorUnits_;
    }
    if (hasCursorDecPlaces()) {
      hash = (37 * hash) + 4;
      hash = (53 * hash) + getCursorDecPlaces();
    }
    if (hasMeasureBubbleUnits()) {
      hash = (37 * hash) + 5;
      hash = (53 * hash) + measureBubbleUnits_;
    }
    if (hasMeasureBubbleDecPlaces()) {
      hash = (37 * hash) + 6;
      hash = (53 * hash) + getMeasureBubbleDecPlaces();
    }
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * These go through PARSER.parseFrom, which checks isInitialized after parsing, so input lacking
   * any of the six fields throws.
   */
  public static WVPrefs$WVTimeValuePrefs parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static WVPrefs$WVTimeValuePrefs parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  /**
   * Stream variants use parseWithIOException so plain I/O errors surface as IOException rather
   * than as a protocol error.
   */
  public static WVPrefs$WVTimeValuePrefs parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static WVPrefs$WVTimeValuePrefs parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }

  public WVPrefs$WVTimeValuePrefs$Builder newBuilderForType() { return newBuilder(); }
  /**
   * Starting from the default instance gives a builder with nothing set.
   */
  public static WVPrefs$WVTimeValuePrefs$Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static WVPrefs$WVTimeValuePrefs$Builder newBuilder(WVPrefs$WVTimeValuePrefs prototype) {
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  /**
   * The default instance skips the merge because it holds nothing to copy.
   */
  public WVPrefs$WVTimeValuePrefs$Builder toBuilder() {
    return this == DEFAULT_INSTANCE
        ? new WVPrefs$WVTimeValuePrefs$Builder() : new WVPrefs$WVTimeValuePrefs$Builder().mergeFrom(this);
  }

  /**
   * Creates a builder tied to a parent builder, for editing this message as a nested field of
   * another builder.
   */
  @Override
  protected WVPrefs$WVTimeValuePrefs$Builder newBuilderForType(
      GeneratedMessageV3.BuilderParent parent) {
    WVPrefs$WVTimeValuePrefs$Builder builder = new WVPrefs$WVTimeValuePrefs$Builder(parent);
    return builder;
  }

  // The builder cannot name GeneratedMessageV3.BuilderParent (protected); it hands its parent on through this.
  static GeneratedMessageV3.BuilderParent builderParent(Object parent) {
    return (GeneratedMessageV3.BuilderParent) parent;
  }

  /**
   * Shared instance with the defaults from the private constructor and no presence bits, built
   * once when the class loads.
   */
  private static final WVPrefs$WVTimeValuePrefs DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new WVPrefs$WVTimeValuePrefs();
  }

  public static WVPrefs$WVTimeValuePrefs getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * parsePartialFrom does no required-field check itself; the parseFrom methods inherited from
   * AbstractParser add that step.
   */
  public static final Parser<WVPrefs$WVTimeValuePrefs>
      PARSER = new AbstractParser<WVPrefs$WVTimeValuePrefs>() {
    public WVPrefs$WVTimeValuePrefs parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return new WVPrefs$WVTimeValuePrefs(input, extensionRegistry);
    }
  };

  public static Parser<WVPrefs$WVTimeValuePrefs> parser() {
    return PARSER;
  }

  @Override
  public Parser<WVPrefs$WVTimeValuePrefs> getParserForType() {
    return PARSER;
  }

  public WVPrefs$WVTimeValuePrefs getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }
}
