package app.resource;

import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.engine.LoadPath;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public final class ResourceCache {
    /**
     * This is one shared LoadPath over Object types, whose single DecodePath has an empty decoder
     * list.
     */
    public static final LoadPath<?, ?, ?> EMPTY_LOAD_PATH = new LoadPath<>(
            Object.class,
            Object.class,
            Object.class,
            Collections.singletonList(new DecodePath<>(Object.class, Object.class,
                    Object.class, Collections.emptyList(), new a6.a_2(), null)),
            null);

    public final AtomicReference<u1.i_2> pendingKey = new AtomicReference<>();
    public final l.a_2<u1.i_2, LoadPath<?, ?, ?>> loadPaths = new l.a_2<>();
}
