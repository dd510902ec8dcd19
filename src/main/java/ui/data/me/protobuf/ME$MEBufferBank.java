/*
 * Defines a protobuf message that nests a buffer message in field 10 and a ME$MEBank message in
 * field 20, plus two unsigned 32-bit numbers in fields 30 and 40, each marked present by a bit in
 * bitField0_. Parsing fills a fresh builder with mergeFrom and finishes with buildParsed.
 * Serialization caches the size, then writes the present fields in field-number order and the
 * unknown fields last. The nested messages are written with a length prefix, so their own cached
 * sizes feed into this message's size.
 */
package ui.data.me.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

public final class ME$MEBufferBank extends GeneratedMessage implements BufferBankOrBuilder {
   /**
    * Its nested fields point at the other types' default instances and its numbers are 0, with no
    * presence bits set.
    */
   private static final ME$MEBufferBank DEFAULT_INSTANCE = new ME$MEBufferBank(true);
   /**
    * Bit 1 marks buffer_, 2 bank_, 4 offset_ and 8 size_; only fields with their bit set are
    * written or counted.
    */
   int bitField0_;
   public static final int BUFFER_FIELD_NUMBER = 10;
   /**
    * On the default instance this is ME$MEBuffer's default instance rather than null.
    */
   ME$MEBuffer buffer_;
   public static final int BANK_FIELD_NUMBER = 20;
   ME$MEBank bank_;
   public static final int OFFSET_FIELD_NUMBER = 30;
   int offset_;
   public static final int SIZE_FIELD_NUMBER = 40;
   int size_;
   private byte memoizedIsInitialized = -1;
   /**
    * Stays -1 until first computed; later calls reuse the total, so fields must not change after
    * that.
    */
   private int memoizedSerializedSize = -1;

   static {
      DEFAULT_INSTANCE.initFields();
   }

   ME$MEBufferBank(MEBufferBankBuilder builder) {
      super(builder);
   }

   private ME$MEBufferBank(boolean noInit) {
   }

   public static ME$MEBufferBank getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   @Override
   public ME$MEBufferBank getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
   }

   public static final Descriptors.Descriptor getDescriptor() {
      return ME.bufferBankDescriptor;
   }

   protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
      return ME.bufferBankFieldAccessorTable;
   }

   @Override
   public boolean hasBuffer() {
      return (this.bitField0_ & 1) == 1;
   }

   @Override
   public ME$MEBuffer getBuffer() {
      // Returns the stored message even when hasBuffer is false, so check hasBuffer to tell an
      // absent buffer from a set one.
      return this.buffer_;
   }

   @Override
   public BufferOrBuilder getBufferOrBuilder() {
      // The stored message serves as its own read-only view, so this returns the same object as
      // getBuffer.
      return this.buffer_;
   }

   @Override
   public boolean hasBank() {
      return (this.bitField0_ & 2) == 2;
   }

   @Override
   public ME$MEBank getBank() {
      return this.bank_;
   }

   @Override
   public BankLocationOrBuilder getBankOrBuilder() {
      return this.bank_;
   }

   @Override
   public boolean hasOffset() {
      return (this.bitField0_ & 4) == 4;
   }

   @Override
   public int getOffset() {
      return this.offset_;
   }

   @Override
   public boolean hasSize() {
      return (this.bitField0_ & 8) == 8;
   }

   @Override
   public int getSize() {
      return this.size_;
   }

   private void initFields() {
      this.buffer_ = ME$MEBuffer.getDefaultInstance();
      this.bank_ = ME$MEBank.getDefaultInstance();
      this.offset_ = 0;
      this.size_ = 0;
   }

   public final boolean isInitialized() {
      byte initialized = this.memoizedIsInitialized;
      if(initialized != -1) {
         return initialized == 1;
      } else {
         this.memoizedIsInitialized = 1;
         return true;
      }
   }

   public void writeTo(CodedOutputStream stream) throws IOException {
      // Fills memoizedSerializedSize here and, through computeMessageSize, in both nested
      // messages, so writeMessage below reads cached lengths.
      this.getSerializedSize();
      if((this.bitField0_ & 1) == 1) {
         stream.writeMessage(10, this.buffer_);
      }

      if((this.bitField0_ & 2) == 2) {
         stream.writeMessage(20, this.bank_);
      }

      if((this.bitField0_ & 4) == 4) {
         // writeUInt32 treats the int as unsigned, so a negative offset_ is written as a 5-byte
         // varint.
         stream.writeUInt32(30, this.offset_);
      }

      if((this.bitField0_ & 8) == 8) {
         stream.writeUInt32(40, this.size_);
      }

      // Unknown fields go last, so unrecognised data survives a parse and rewrite.
      this.getUnknownFields().writeTo(stream);
   }

   public int getSerializedSize() {
      int size = this.memoizedSerializedSize;
      if(size != -1) {
         return size;
      } else {
         size = 0;
         if((this.bitField0_ & 1) == 1) {
            // Tag, then length varint, then the nested bytes: a buffer holding only cptr = 5 is 2
            // bytes, so this adds 1 + 1 + 2 = 4.
            size = 0 + CodedOutputStream.computeMessageSize(10, this.buffer_);
         }

         int nextSize = size;
         if((this.bitField0_ & 2) == 2) {
            nextSize = size + CodedOutputStream.computeMessageSize(20, this.bank_);
         }

         size = nextSize;
         if((this.bitField0_ & 4) == 4) {
            // Field 30's tag (240) needs 2 varint bytes, so offset_ = 300, which takes two value
            // bytes, adds 4.
            size = nextSize + CodedOutputStream.computeUInt32Size(30, this.offset_);
         }

         nextSize = size;
         if((this.bitField0_ & 8) == 8) {
            // Field 40's tag is 320 and also takes 2 bytes, so size_ = 0 with its bit set still
            // adds 3.
            nextSize = size + CodedOutputStream.computeUInt32Size(40, this.size_);
         }

         nextSize += this.getUnknownFields().getSerializedSize();
         this.memoizedSerializedSize = nextSize;
         return nextSize;
      }
   }

   @Override
   protected Object writeReplace() throws ObjectStreamException {
      return super.writeReplace();
   }

   public static ME$MEBufferBank parseFrom(ByteString data) throws InvalidProtocolBufferException {
      // All parseFrom overloads merge the input into a fresh builder and finish with buildParsed.
      return ((MEBufferBankBuilder)newBuilder().mergeFrom(data)).buildParsed();
   }

   public static ME$MEBufferBank parseFrom(ByteString data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      return ((MEBufferBankBuilder)newBuilder().mergeFrom(data, registry)).buildParsed();
   }

   public static ME$MEBufferBank parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return ((MEBufferBankBuilder)newBuilder().mergeFrom(data)).buildParsed();
   }

   public static ME$MEBufferBank parseFrom(byte[] data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      return ((MEBufferBankBuilder)newBuilder().mergeFrom(data, registry)).buildParsed();
   }

   public static ME$MEBufferBank parseFrom(InputStream input) throws IOException {
      return ((MEBufferBankBuilder)newBuilder().mergeFrom(input)).buildParsed();
   }

   public static ME$MEBufferBank parseFrom(InputStream input, ExtensionRegistryLite registry) throws IOException {
      return ((MEBufferBankBuilder)newBuilder().mergeFrom(input, registry)).buildParsed();
   }

   public static ME$MEBufferBank parseDelimitedFrom(InputStream input) throws IOException {
      MEBufferBankBuilder builder = newBuilder();
      // Returns null when mergeDelimitedFrom finds the stream already at its end.
      return builder.mergeDelimitedFrom(input)?builder.buildParsed():null;
   }

   public static ME$MEBufferBank parseDelimitedFrom(InputStream input, ExtensionRegistryLite registry) throws IOException {
      MEBufferBankBuilder builder = newBuilder();
      return builder.mergeDelimitedFrom(input, registry)?builder.buildParsed():null;
   }

   public static ME$MEBufferBank parseFrom(CodedInputStream input) throws IOException {
      return ((MEBufferBankBuilder)newBuilder().mergeFrom(input)).buildParsed();
   }

   public static ME$MEBufferBank parseFrom(CodedInputStream input, ExtensionRegistryLite registry) throws IOException {
      return newBuilder().mergeFrom(input, registry).buildParsed();
   }

   public static MEBufferBankBuilder newBuilder() {
      return MEBufferBankBuilder.create();
   }

   @Override
   public MEBufferBankBuilder newBuilderForType() {
      return newBuilder();
   }

   public static MEBufferBankBuilder newBuilder(ME$MEBufferBank prototype) {
      // Copies the prototype's fields into a fresh builder; toBuilder goes through here.
      return newBuilder().mergeFrom(prototype);
   }

   @Override
   public MEBufferBankBuilder toBuilder() {
      return newBuilder(this);
   }

   @Override
   protected MEBufferBankBuilder newBuilderForType(GeneratedMessage.BuilderParent parent) {
      return new MEBufferBankBuilder(parent);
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
