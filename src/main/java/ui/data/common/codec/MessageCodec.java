/*
 * Converts protobuf messages, integer lists, strings and raw bytes to line-wrapped base64 text and
 * back. Encoding writes a 6-character header holding the payload length as four little-endian
 * bytes. The payload follows in 4-character groups, with a line break after every 18 groups and
 * after the last. Decoding reads the header, checks the length against the text size, and fills an
 * array one byte longer than the payload, whose last slot is zero. The parsing and streaming
 * helpers rely on that extra byte and use only length - 1 bytes.
 */
package ui.data.common.codec;

import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Message;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Collection;
import java.util.List;

import ui.data.common.codec.proto.LongListBuilder;
import ui.data.common.codec.proto.LongListMessage;
import ui.data.common.codec.proto.StringListMessage;
import ui.utils.HSystem;
import ui.utils.system.memory.HMemoryUtils;

public final class MessageCodec {

    /**
     * Maps each 6-bit value 0..63 to its output character, in standard base64 order.
     */
    private static final String base64Alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
    /**
     * Indexed by character minus '+', so only characters from '+' to 'z' are looked up. A '$'
     * entry marks a character the decoder skips; other entries are offsets that decodeInto turns
     * into 6-bit digits.
     */
    private static final String decodeTableString = "|$$$}rstuvwxyz{$$$$$$$>?@ABCDEFGHIJKLMNOPQRSTUVW$$$$$$XYZ[\\]^_`abcdefghijklmnopq";
    private static final byte[] base64AlphabetBytes = base64Alphabet.getBytes();
    private static final byte[] decodeTableBytes = decodeTableString.getBytes();

    /**
     * Characters per output line; the encoder counts 4-character groups, so a break falls after
     * LINE_LENGTH / 4 = 18 groups.
     */
    private static final int LINE_LENGTH = 72;

    /**
     * Returns the payload followed by one zero byte. It throws IllegalArgumentException when the
     * header length is negative or exceeds three quarters of the text length.
     */
    public static byte[] decodeBytes(String data) {
        byte[] len = new byte[4];
        // Reads the 6 header characters into 4 bytes: the first 4 characters give the 3 low bytes
        // and the last 2 give the high byte.
        decodeInto(data, len, 6, 0);
        // Reassembles the little-endian length; for example, header "AgAAAA" decodes to bytes
        // 2,0,0,0, a length of 2.
        int length = (len[3] & 0xFF) << 24 | (len[2] & 0xFF) << 16 | (len[1] & 0xFF) << 8 | (len[0] & 0xFF);
        if (length < 0 || length > (long) data.length() * 3 / 4) {
            throw new IllegalArgumentException("Invalid encoded length: " + length);
        }
        if (length > 8000000) {
            HSystem.log("HProtobufUtils.decodeMessage length (bytes): " + length, false,
                HSystem.isGuiArchitectOrRegressionMode());
        }
        // One extra slot for the trailing zero that callers strip with length - 1.
        byte[] decoded = new byte[length + 1];
        // The body runs from character 6 up to, but not including, the last character; for a
        // non-empty payload that is the newline the encoder ends with.
        decodeInto(data, decoded, data.length() - 1, 6);
        decoded[length] = 0;
        HMemoryUtils.checkMemory(false);
        return decoded;
    }

    public static String encodeMessage(GeneratedMessageV3 message) {
        byte[] bytes = message.toByteArray();
        return encodeBase64(bytes);
    }

    public static String encodeLongList(Collection list) {
        LongListBuilder builder = LongListMessage.newBuilder();
        builder.addAllList(list);
        LongListMessage message = builder.build();
        return encodeMessage(message);
    }

    /**
     * Every element must be an Integer: another type fails the cast with ClassCastException, and a
     * null element throws NullPointerException.
     */
    public static String encodeIntCollection(Collection list) {
        LongListBuilder builder = LongListMessage.newBuilder();
        for (Object item : list) {
            int value = ((Integer) item).intValue();
            builder.addList(value);
        }
        LongListMessage message = builder.build();
        return encodeMessage(message);
    }

    /**
     * Returns the same list message as plain protobuf bytes, with no base64, no header and no
     * trailing zero byte.
     */
    public static byte[] encodeIntCollectionBytes(Collection list) {
        LongListBuilder builder = LongListMessage.newBuilder();
        for (Object item : list) {
            int value = ((Integer) item).intValue();
            builder.addList(value);
        }
        LongListMessage message = builder.build();
        return message.toByteArray();
    }

    /**
     * getBytes uses the platform default charset, so the text is recovered only with the same
     * charset.
     */
    public static String encodeString(String message) {
        return encodeBase64(message.getBytes());
    }

    public static String encodeBytes(byte[] bytes) {
        return encodeBase64(bytes);
    }

    /**
     * Example for a 2-byte input: count is 4 for the padded group plus 6 for the header, 10 in
     * all. One more slot for the single line break gives an 11-byte array: "AgAAAA", three data
     * characters, '=' and '\n'.
     */
    private static String encodeBase64(byte[] input) {
        byte[] buffer = new byte[3];
        byte[] result = new byte[4];
        int lineLength = 0;

        int len = input.length;
        int len2 = len - 4;
        int count = (len / 3) * 4;

        if (len % 3 != 0) {
            count += 4;
        }

        count += 6; // 6-character length header

        // Adds one slot for the newline of each started LINE_LENGTH-character line.
        byte[] encoded = new byte[count + (count / LINE_LENGTH + ((count % LINE_LENGTH == 0) ? 0 : 1))];

        int i = 0;
        int encodedIndex = 0;

        // The length is stored little-endian, and its three low bytes fill one full 4-character
        // group.
        buffer [0]= (byte) (len & 0xFF);
        buffer [1]= (byte) (len >> 8 & 0xFF);
        buffer [2]= (byte) (len >> 16 & 0xFF);

        encodeQuad(buffer, result, 3);
        for (int j = 0; j < 4; j++) {
            encoded[encodedIndex++] = result[j];
        }

        // Only the top byte goes into the last two header characters, since the '=' slots from
        // encodeQuad are not copied. buffer[1] still holds a length byte, but its bits land only
        // in the part of the second character that decoding drops.
        buffer [0]= (byte) (len >> 24 & 0xFF);
        encodeQuad(buffer, result, 1);
        encoded[encodedIndex++] = result[0];
        encoded[encodedIndex++] = result[1];

        while (i < input.length) {
            // Full groups are taken only while at least 5 bytes remain. The final 1 to 4 bytes go
            // to the else branch; for example, with a length of 7, bytes 3..5 form a full group
            // there and byte 6 gets '==' padding.
            if (i < len2) {
                buffer[0] = input[i++];
                buffer[1] = input[i++];
                buffer[2] = input[i++];

                encoded[encodedIndex++] = base64AlphabetBytes[(buffer[0] & 0xFF) >> 2];
                encoded[encodedIndex++] = base64AlphabetBytes[((buffer[0] & 0x03) << 4 | (buffer[1] & 0xF0) >> 4)];
                encoded[encodedIndex++] = base64AlphabetBytes[((buffer[1] & 0x0F) << 2 | (buffer[2] & 0xC0) >> 6)];
                encoded[encodedIndex++] = base64AlphabetBytes[(buffer[2] & 0x3F)];

                lineLength++;
            } else {
                // remaining counts the real bytes; missing ones are zeroed so they add no bits to
                // the emitted characters.
                int remaining = 0;
                for (int k = 0; k < buffer.length; k++) {
                    if (i < input.length) {
                        buffer[k] = input[i++];
                        remaining++;
                    } else {
                        buffer[k] = 0;
                    }
                }
                if (remaining > 0) {
                    encoded[encodedIndex++] = base64AlphabetBytes[(buffer[0] & 0xFF) >> 2];
                    encoded[encodedIndex++] = base64AlphabetBytes[(buffer[0] & 0x03) << 4 | (buffer[1] & 0xF0) >> 4];
                    encoded[encodedIndex++] = (byte) ((remaining > 1) ? base64AlphabetBytes[(buffer[1] & 0x0F) << 2 | (buffer[2] & 0xC0) >> 6] : '=');
                    encoded[encodedIndex++] = (byte) ((remaining > 2) ? base64AlphabetBytes[(buffer[2] & 0x3F)] : '=');
                    lineLength++;
                }
            }

            // Ends the line after 18 groups (72 characters), and always after the final group.
            if (lineLength >= LINE_LENGTH / 4 || i >= input.length) {
                if (lineLength > 0) {
                    encoded[encodedIndex++] = '\n';
                }
                lineLength = 0;
            }
        }
        HMemoryUtils.checkMemory(false);
        return new String(encoded);
    }

    /**
     * Encodes up to three bytes as four characters; length is the count of real bytes, and each
     * output slot after index length becomes '='.
     */
    private static void encodeQuad(byte[] input, byte[] output, int length) {
        output[0] = base64AlphabetBytes[(input[0] & 0xFF) >> 2];
        output[1] = base64AlphabetBytes[(input[0] & 0x03) << 4 | (input[1] & 0xF0) >> 4];
        output[2] = (byte) ((length > 1) ? base64AlphabetBytes[(input[1] & 0x0F) << 2 | (input[2] & 0xC0) >> 6] : '=');
        output[3] = (byte) ((length > 2) ? base64AlphabetBytes[(input[2] & 0x3F)] : '=');
    }

    public static List decodeLongList(String data) {
        byte[] bytes = decodeBytes(data);
        return parseLongList(bytes);
    }

    /**
     * bytes must carry one extra trailing byte, as decodeBytes and
     * ProtobufStringReader.readMessage produce, and only the first length - 1 are parsed. A parse
     * failure is logged through HSystem.debug, and the method returns null instead of throwing.
     */
    public static List parseLongList(byte[] bytes) {
        List list = null;
        LongListMessage message;
        try {
            final Message.Builder msgBuilder = LongListMessage.newBuilder();
            final int decodedLength = bytes.length - 1;

            message = (LongListMessage) msgBuilder.mergeFrom(
                bytes, 0, decodedLength).build();

            list = message.getList();
        } catch (IOException e) {
            HSystem.debug(e);
        }
        return list;
    }

    /**
     * Returns null on a protobuf parse failure. IllegalArgumentException from decodeBytes for a
     * bad header is not caught.
     */
    public static List decodeStringList(String data) {
        List list = null;
        StringListMessage message = null;
        try {
            final Message.Builder msgBuilder = StringListMessage.newBuilder();
            byte[] decoded = decodeBytes(data);
            final int decodedLength = decoded.length - 1;

            message = (StringListMessage) msgBuilder.mergeFrom(
                decoded, 0, decodedLength).build();

            list = message.getList();
        } catch (IOException e) {
            HSystem.debug(e);
        }
        return list;
    }

    public static ByteArrayInputStream  decodeStream(String data) {
        byte[] decoded = decodeBytes(data);
        final int decodedLength = decoded.length - 1;

        return new ByteArrayInputStream(decoded, 0, decodedLength);
    }

    /**
     * decoded must end with one extra byte, as decodeBytes produces; the stream leaves it out.
     */
    public static ByteArrayInputStream  toInputStream(byte[] decoded) {
        final int decodedLength = decoded.length - 1;

        return new ByteArrayInputStream(decoded, 0, decodedLength);
    }

    /**
     * Decodes characters from index start up to index len into output; start and len count
     * characters of data, including skipped ones, not output bytes. Characters with no digit, such
     * as line breaks (below '+'), are consumed without producing a digit.
     */
    private static void decodeInto(String data, byte[] output, int len, int start) {
        int bptr = 0;
        byte[] d = new byte[4];
        byte[] temp = new byte[3];
        int charIndex = start;
        int totalDecoded = start;

        while (totalDecoded < len) {
            int decodedCount = 0;

            for (int i = 0; i < 4 && totalDecoded < len; i++) {
                int value = 0;
                // Keeps reading until a real digit is found or the character limit is reached.
                while (totalDecoded < len && value == 0) {
                    char currentChar = data.charAt(charIndex++);
                    totalDecoded++;

                    value = (currentChar >= '+' && currentChar <= 'z')
                        ? decodeTableBytes[currentChar - '+']
                        : 0;

                    if (value != 0) {
                        value = (value == '$') ? 0 : value - 61;
                    }
                }

                if (totalDecoded <= len) {
                    decodedCount++;
                    if (value != 0) {
                        d[i] = (byte)(value - 1);
                    }
                } else {
                    d[i] = 0;
                }
            }

            // Four digits yield three bytes, and a shorter final group of n digits yields n - 1
            // bytes; for example, the header's last 2 characters give its fourth byte.
            if (decodedCount == 4) {
                output[bptr++] = (byte) (d[0] << 2 | d[1] >> 4);
                output[bptr++] = (byte) (d[1] << 4 | d[2] >> 2);
                output[bptr++] = (byte) (d[2] << 6 & 0xC0 | d[3]);
            } else if (decodedCount > 0) {
                decodeTriple(d, temp);
                for (int j = 0; j < decodedCount - 1; j++) {
                    output[bptr++] = temp[j];
                }
            }
        }
    }

    /**
     * Uses the same bit packing as the full-group case in decodeInto, used for a short final
     * group.
     */
    private static void decodeTriple(byte[] input, byte[] output) {
        output[0] = (byte) (input[0] << 2 | input[1] >> 4);
        output[1] = (byte) (input[1] << 4 | input[2] >> 2);
        output[2] = (byte) (input[2] << 6 & 0xC0 | input[3]);
    }
}
