package ui.utils.file;

import java.io.File;
import java.io.IOException;

abstract class FileBytesReader2
    {
        /**
         * Reads up to aLen bytes into aBuf starting at anOffset and returns
         * the number of bytes read, or a negative value at end of input.
         */
        abstract public int read(final byte[] aBuf, int anOffset, int aLen)
        throws IOException;
        
        // Returns a binary representation of the file.
        public byte[] readFully(final File aFile)
        throws IOException {
            long len = aFile.length();
            // A file larger than Integer.MAX_VALUE bytes cannot fit in one array.
            if (len > Integer.MAX_VALUE) {
                throw new IOException("File is too large: " + aFile.getName());
            }
            
            byte[] buf = new byte[(int)len];
            int offset = 0;
            int numRead = 0;
            // Reads until the buffer is full or read returns a negative value. Short reads just
            // advance the offset.
            for (;
                offset < buf.length
                && ((numRead = read(buf, offset, buf.length - offset)) >= 0);
            offset += numRead)
            ;
            
            // A file that turns out shorter than its reported length is an error. Anything past
            // that length is not read.
            if (offset < buf.length) {
                throw new IOException("Could not completely read file: "
                    + aFile.getName());
            }
            return buf;
        }
    }
