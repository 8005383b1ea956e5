/*
 * Holds a context and a kind, and each invoke builds and returns a fresh object picked by the
 * kind. The stored context feeds the graph's context module and also sizes and places the two
 * caches. Nothing is cached here, so the caller that holds the result decides whether it is
 * shared.
 */
package unnamed;

import android.content.Context;

import coil3.disk.DiskCache;
import coil3.memory.MemoryCache;

import dagger.hilt.android.internal.modules.ApplicationContextModule;

import kotlin.jvm.functions.Function0;

import okio.Path;

/**
 * The application's lazy initializers: kind 0 builds the graph (ServiceGraph), kind 1 Coil's
 * memory cache, kind 2 its disk cache.
 */
public final class AppInitializer implements Function0 {
    public final Context context;
    public final int kind;

    public AppInitializer(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Any kind other than 0 or 1 falls to the disk cache, not only 2.
        switch (this.kind) {
            case 0:
                return new ServiceGraph(new ApplicationContextModule(this.context));
            case 1:
                // Coil's maxSizePercent takes 0.25 as a fraction of the memory it judges available
                // to the app, so the cache gets a quarter of it.
                return new MemoryCache.Builder().maxSizePercent(this.context, 0.25).build();
            default:
                // The cache sits in an image_cache folder under the app's cache directory.
                return new DiskCache.Builder()
                        .directory(Path.get(new java.io.File(this.context.getCacheDir(), "image_cache")))
                        .build();
        }
    }
}
