/*
 * Holds a map from MultiClassKey to Glide LoadPath instances, one atomically swapped
 * MultiClassKey, and a shared LoadPath typed Object to Object.
 */
package app.resource;

import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.engine.LoadPath;
import com.bumptech.glide.load.resource.transcode.UnitTranscoder;
import com.bumptech.glide.util.MultiClassKey;

import androidx.collection.ArrayMap;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public final class ResourceCache {
    /**
     * Its only DecodePath has an empty decoder list and passes results through a UnitTranscoder.
     */
    public static final LoadPath<?, ?, ?> EMPTY_LOAD_PATH = new LoadPath<>(
            Object.class,
            Object.class,
            Object.class,
            Collections.singletonList(new DecodePath<>(Object.class, Object.class,
                    Object.class, Collections.emptyList(), new UnitTranscoder<>(), null)),
            null);

    public final AtomicReference<MultiClassKey> pendingKey = new AtomicReference<>();
    public final ArrayMap<MultiClassKey, LoadPath<?, ?, ?>> loadPaths = new ArrayMap<>();
}
