/*
 * Reads US-ASCII text lines from a FileInputStream through an 8192-byte buffer, where the bytes
 * from pos up to limit are read but not yet returned. readLine first looks for a newline inside
 * that window. If there is none, it copies the window into a growable byte stream and refills
 * until a newline appears. Each line is returned without its \n or a \r just before it. readLine
 * and close both lock on inputStream; after close the buffer is null and readLine throws
 * IOException. End of stream throws EOFException, even partway through a line, and those partial
 * bytes are dropped.
 */
package app.io;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class LineReader implements Closeable {
	
	/**
	 * Null once close has run; readLine checks this to detect a closed reader.
	 */
	public byte[] buffer;
	
	public final InputStream inputStream;
	
	public final Charset charset;
	
	/**
	 * Index of the next unread byte; readLine refills whenever pos >= limit.
	 */
	public int pos;
	
	public int limit;

	public LineReader(FileInputStream inputStream, Charset charset) {
		// Any charset other than US_ASCII is refused, so every byte maps to one char and a
		// byte-wise search for '\n' and '\r' is exact.
		if (charset == null) {
			throw new NullPointerException();
		}
		else if (!charset.equals(StandardCharsets.US_ASCII)) {
			throw new IllegalArgumentException("Unsupported encoding");
		}
		this.inputStream = inputStream;
		this.charset = charset;
		buffer = new byte[8192];
	}

	public String readLine() throws IOException {
		synchronized (inputStream) {
			if (buffer == null) {
				throw new IOException("LineReader is closed");
			}
			if (pos >= limit) {
				int count = inputStream.read(buffer, 0, buffer.length);
				if (count == -1) {
					throw new EOFException();
				}
				pos = 0;
				limit = count;
			}
			
			// Optimize for line does not cross boundary
			for (int i = pos; i != limit; ++i) {
				if (buffer[i] == '\n') {
					// Drops a \r only when it is inside this line. For example, with buffer
					// "ab\r\n" and pos 0, i is 3, buffer[2] is '\r', lineEnd is 2, the line is
					// "ab" and pos becomes 4.
					int lineEnd = i != pos && buffer[i - 1] == '\r' ? i - 1 : i;
					String line = new String(buffer, pos, lineEnd - pos, charset.name());
					pos = i + 1;
					return line;
				}
			}
			
			// Initial capacity is the leftover bytes plus 80 bytes of room for the rest of the
			// line.
			ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(limit - pos + 80) {
				@Override
				public String toString() {
                    int count = this.count;
                    // Strips a \r that arrived at the end of one fill when its \n began the next
                    // fill; the \r is then the last byte collected here.
                    if (count > 0 && buf[count - 1] == '\r') {
                        count = count - 1;
                    }
                    try {
                        return new String(buf, 0, count, charset.name());
                    } catch (UnsupportedEncodingException e) {
                        throw new AssertionError(e); // Charset exists, so can't happen
                    }
                }
			};
			
			loop:
			for (;;) {
				byteArrayOutputStream.write(buffer, pos, limit - pos);
                // Mark the buffer as consumed in-case an exception is thrown later
				limit = -1;
				
				int count = inputStream.read(buffer, 0, buffer.length);
				if (count == -1) {
					throw new EOFException();
				}
				
				pos = 0;
				limit = count;
				
				for (int i = pos; i != limit; ++i) {
					if (buffer[i] == '\n') {
						// A '\n' at the very start of a fresh fill adds no bytes, so the line is
						// exactly what earlier fills collected.
						if (i != pos) {
                            byteArrayOutputStream.write(buffer, pos, i - pos);
                        }
						pos = i + 1;
                        break loop;
					}
				}
			}
			return byteArrayOutputStream.toString();
		}
	}

	@Override
	public void close() throws IOException {
		synchronized (inputStream) {
			if (buffer != null) {
				buffer = null;
				inputStream.close();
			}
		}
	}
}
