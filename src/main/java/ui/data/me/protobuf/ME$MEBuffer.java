/*
 * Defines a protobuf message with an unsigned 64-bit number in field 10 and two strings in fields
 * 20 and 30, each marked present by its own bit in bitField0_. Parsing fills a fresh builder with
 * mergeFrom and finishes with buildParsed. Serialization computes and caches the size first, then
 * writes only the present fields in field-number order, followed by unknown fields. The two string
 * fields hold either a String or a ByteString and switch form lazily as callers ask for text or
 * bytes.
 */
package ui.data.me.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

public final class ME$MEBuffer extends GeneratedMessage implements BufferOrBuilder {
   /**
    * Built by the no-init constructor and then filled by the static block, so it has zero and
    * empty values and no presence bits set.
    */
   private static final ME$MEBuffer DEFAULT_INSTANCE = new ME$MEBuffer(true);
   /**
    * Bit 1 marks cptr, bit 2 handle and bit 4 name; a field whose bit is clear is never written or
    * counted, whatever its value.
    */
   int bitField0_;
   public static final int CPTR_FIELD_NUMBER = 10;
   long cptr;
   public static final int HANDLE_FIELD_NUMBER = 20;
   /**
    * Either a String or a ByteString; the accessors cache whichever form they produce.
    */
   Object handle;
   public static final int NAME_FIELD_NUMBER = 30;
   Object name_;
   private byte memoizedIsInitialized = -1;
   /**
    * Stays -1 until the first getSerializedSize call stores the total; later calls reuse it, so
    * fields must not change once it is set.
    */
   private int memoizedSerializedSize = -1;

   static {
      DEFAULT_INSTANCE.initFields();
   }

   ME$MEBuffer(MEBufferBuilder builder) {
      super(builder);
   }

   private ME$MEBuffer(boolean noInit) {
   }

   public static ME$MEBuffer getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   @Override
   public ME$MEBuffer getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
   }

   public static final Descriptors.Descriptor getDescriptor() {
      return ME.bufferDescriptor;
   }

   protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
      return ME.bufferFieldAccessorTable;
   }

   @Override
   public boolean hasCptr() {
      // Tests presence rather than value, so a cptr set explicitly to 0 still reports true.
      return (this.bitField0_ & 1) == 1;
   }

   @Override
   public long getCptr() {
      return this.cptr;
   }

   @Override
   public boolean hasHandle() {
      return (this.bitField0_ & 2) == 2;
   }

   // Caches the decoded string only when the bytes are valid UTF-8.
   @Override
   public String getHandle() {
      // Bytes that are not valid UTF-8 stay as the original ByteString and are decoded again on
      // every call, so writeTo still emits them unchanged.
      Object value = this.handle;
      if(value instanceof String) {
         return (String)value;
      } else {
         ByteString bytes = (ByteString)value;
         String text = bytes.toStringUtf8();
         if(Internal.isValidUtf8(bytes)) {
            this.handle = text;
         }

         return text;
      }
   }

   public ByteString getHandleBytes() {
      Object value = this.handle;
      if(value instanceof String) {
         // Replaces the String with its encoding, so getSerializedSize and the writeTo after it
         // share one ByteString.
         ByteString bytes = ByteString.copyFromUtf8((String)value);
         this.handle = bytes;
         return bytes;
      } else {
         return (ByteString)value;
      }
   }

   @Override
   public boolean hasName() {
      return (this.bitField0_ & 4) == 4;
   }

   @Override
   public String getName() {
      // Same lazy decoding and caching rule as getHandle.
      Object value = this.name_;
      if(value instanceof String) {
         return (String)value;
      } else {
         ByteString bytes = (ByteString)value;
         String text = bytes.toStringUtf8();
         if(Internal.isValidUtf8(bytes)) {
            this.name_ = text;
         }

         return text;
      }
   }

   public ByteString getNameBytes() {
      Object value = this.name_;
      if(value instanceof String) {
         ByteString bytes = ByteString.copyFromUtf8((String)value);
         this.name_ = bytes;
         return bytes;
      } else {
         return (ByteString)value;
      }
   }

   private void initFields() {
      this.cptr = 0L;
      this.handle = "";
      this.name_ = "";
   }

   public final boolean isInitialized() {
      byte initialized = this.memoizedIsInitialized;
      if(initialized != -1) {
         return initialized == 1;
      } else {
         // No field is required, so the check always passes and caches 1.
         this.memoizedIsInitialized = 1;
         return true;
      }
   }

   public void writeTo(CodedOutputStream stream) throws IOException {
      // Caches the size and, through getHandleBytes and getNameBytes, turns both strings into
      // ByteStrings before any writing starts.
      this.getSerializedSize();
      if((this.bitField0_ & 1) == 1) {
         // Written as an unsigned varint: a negative long takes 10 value bytes, so cptr = -1 costs
         // 11 bytes with the tag.
         stream.writeUInt64(10, this.cptr);
      }

      if((this.bitField0_ & 2) == 2) {
         stream.writeBytes(20, this.getHandleBytes());
      }

      if((this.bitField0_ & 4) == 4) {
         stream.writeBytes(30, this.getNameBytes());
      }

      // Appending unknown fields lets data with unrecognised field numbers survive a parse and
      // rewrite.
      this.getUnknownFields().writeTo(stream);
   }

   public int getSerializedSize() {
      int size = this.memoizedSerializedSize;
      if(size != -1) {
         return size;
      } else {
         size = 0;
         if((this.bitField0_ & 1) == 1) {
            // Example: cptr = 5 costs 1 tag byte (10 << 3 = 80) plus 1 value byte, so 2.
            size = 0 + CodedOutputStream.computeUInt64Size(10, this.cptr);
         }

         int nextSize = size;
         if((this.bitField0_ & 2) == 2) {
            // Tag, then length varint, then bytes. Field 20's tag (20 << 3 | 2 = 162) needs 2
            // varint bytes, so handle "ab" adds 2 + 1 + 2 = 5, making 7 after the cptr example.
            nextSize = size + CodedOutputStream.computeBytesSize(20, this.getHandleBytes());
         }

         size = nextSize;
         if((this.bitField0_ & 4) == 4) {
            size = nextSize + CodedOutputStream.computeBytesSize(30, this.getNameBytes());
         }

         int totalSize = size + this.getUnknownFields().getSerializedSize();
         this.memoizedSerializedSize = totalSize;
         return totalSize;
      }
   }

   @Override
   protected Object writeReplace() throws ObjectStreamException {
      return super.writeReplace();
   }

   public static ME$MEBuffer parseFrom(ByteString data) throws InvalidProtocolBufferException {
      // Every parseFrom overload follows this path: a fresh builder merges the whole input, then
      // buildParsed yields the message.
      return ((MEBufferBuilder)newBuilder().mergeFrom(data)).buildParsed();
   }

   public static ME$MEBuffer parseFrom(ByteString data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      return ((MEBufferBuilder)newBuilder().mergeFrom(data, registry)).buildParsed();
   }

   public static ME$MEBuffer parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return ((MEBufferBuilder)newBuilder().mergeFrom(data)).buildParsed();
   }

   public static ME$MEBuffer parseFrom(byte[] data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      return ((MEBufferBuilder)newBuilder().mergeFrom(data, registry)).buildParsed();
   }

   public static ME$MEBuffer parseFrom(InputStream input) throws IOException {
      return ((MEBufferBuilder)newBuilder().mergeFrom(input)).buildParsed();
   }

   public static ME$MEBuffer parseFrom(InputStream input, ExtensionRegistryLite registry) throws IOException {
      return ((MEBufferBuilder)newBuilder().mergeFrom(input, registry)).buildParsed();
   }

   public static ME$MEBuffer parseDelimitedFrom(InputStream input) throws IOException {
      MEBufferBuilder builder = newBuilder();
      // mergeDelimitedFrom reads a varint length and then that many bytes; if the stream is
      // already at its end it returns false, which is reported here as null.
      return builder.mergeDelimitedFrom(input)?builder.buildParsed():null;
   }

   public static ME$MEBuffer parseDelimitedFrom(InputStream input, ExtensionRegistryLite registry) throws IOException {
      MEBufferBuilder builder = newBuilder();
      return builder.mergeDelimitedFrom(input, registry)?builder.buildParsed():null;
   }

   public static ME$MEBuffer parseFrom(CodedInputStream input) throws IOException {
      return ((MEBufferBuilder)newBuilder().mergeFrom(input)).buildParsed();
   }

   public static ME$MEBuffer parseFrom(CodedInputStream input, ExtensionRegistryLite registry) throws IOException {
      return newBuilder().mergeFrom(input, registry).buildParsed();
   }

   public static MEBufferBuilder newBuilder() {
      return MEBufferBuilder.create();
   }

   @Override
   public MEBufferBuilder newBuilderForType() {
      return newBuilder();
   }

   public static MEBufferBuilder newBuilder(ME$MEBuffer prototype) {
      return newBuilder().mergeFrom(prototype);
   }

   @Override
   public MEBufferBuilder toBuilder() {
      return newBuilder(this);
   }

   @Override
   protected MEBufferBuilder newBuilderForType(GeneratedMessage.BuilderParent parent) {
      return new MEBufferBuilder(parent);
   }

   // GeneratedMessage keeps the builder's unknown fields but leaves this accessor to the message.
   @Override
   public final com.google.protobuf.UnknownFieldSet getUnknownFields() {
      return unknownFields;
   }

   // The builder cannot name GeneratedMessage.BuilderParent (protected); it hands its parent on through this.
   static BuilderParent builderParent(Object parent) {
      return (BuilderParent) parent;
   }
}
