/*
 * A FileSource variant that holds an Android AssetFileDescriptor in a public final field, set once
 * by the constructor.
 */
package unnamed;

import android.content.res.AssetFileDescriptor;

public final class AssetFileSource extends FileSource {

    public final AssetFileDescriptor descriptor;

    public AssetFileSource(AssetFileDescriptor descriptor) {
        this.descriptor = descriptor;
    }
}
