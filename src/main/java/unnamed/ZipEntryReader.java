/*
 * Closeable wrapper around either a RandomAccessSource (mode 0) or a raw-deflate Inflater (mode
 * 1), depending on the constructor used. readLengthPrefixedBytes reads a varint length from the
 * source's file and then that many bytes. close releases whichever resource the mode selects.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.zip.Inflater;

public final class ZipEntryReader implements Closeable {
	
	public final byte mode;
	public final Object source;

	public ZipEntryReader() {
		this.mode = (byte) 1;
		// Passing true makes the Inflater expect raw deflate data with no zlib header.
		this.source = new Inflater(true);
	}

	// Legge un byte array preceduto dalla sua lunghezza codificata come varint
	public final byte[] readLengthPrefixedBytes() {
		try {
			// Requires the RandomAccessSource constructor; in mode 1 this cast fails.
			RandomAccessFile file = (RandomAccessFile) ((RandomAccessSource) this.source).file;
			int offset = 0;
			int length;

			readLength:
			{
				try {
					length = file.read();
					if (length != -1) {
						// The varint holds seven bits per byte, low group first, and the high bit
						// is set while more bytes follow. For example, the bytes 0x96 0x01 give
						// 0x16 | (1 << 7) = 150.
						if ((length & 0x80) != 0) {
							length &= 0x7f;
							int shift;
							for (shift = 7; shift < 32; shift += 7) {
								int next = file.read();
								if (next == -1) {
									throw new IllegalStateException();
								}

								length |= (next & 0x7f) << shift;
								if ((next & 0x80) == 0) {
									break readLength;
								}
							}

							// i byte oltre i 32 bit vengono letti ma ignorati
							for (; shift < 64; shift += 7) {
								int next = file.read();
								if (next == -1) {
									throw new IllegalStateException();
								}

								if ((next & 0x80) == 0) {
									break readLength;
								}
							}

							// If all ten bytes of a 64-bit varint still carry the continuation
							// bit, the length is malformed and this throws.
							throw new IllegalStateException();
						}
					} else {
						// End of file, or an IOException while reading the length, counts as
						// length 0, which returns null below.
						length = 0;
					}
				} catch (IOException e) {
					length = 0;
				}
			}

			// A zero length returns null rather than an empty array.
			if (length >= 1) {
				byte[] buffer = new byte[length];

				// legge finché il buffer non è pieno o il file finisce
				int count;
				do {
					count = file.read(buffer, offset, length - offset);
					offset += count;
				} while (count != -1 && offset < length);

				// At end of file read returns -1, which also lowers offset by one, so a short file
				// can never match length.
				if (offset != length) {
					// meno byte del previsto: dati incompleti
					return null;
				}
				return buffer;
			}
			return null;
		} catch (Throwable thrown) {
			// Checked exceptions are rethrown unchanged without being declared.
			throw rethrow(thrown);
		}
	}


	@Override
	public final void close() {
		byte mode = this.mode;
		Object source = this.source;
		switch (mode) {
			case 0:
				((RandomAccessSource) source).close();
				return;
			default:
				((Inflater)source).end();
				return;
		}
	}

	public ZipEntryReader(RandomAccessSource source) {
		this.mode = 0;
		this.source = source;
	}

	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
