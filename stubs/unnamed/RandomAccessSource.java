// Stand-in for an unidentified library's random-access file source (ZipEntryReader reads from its
// file and closes it).
package unnamed;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UncheckedIOException;

public final class RandomAccessSource {
    public final RandomAccessFile file;

    public RandomAccessSource(RandomAccessFile file) {
        this.file = file;
    }

    public void close() {
        try {
            file.close();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
