/*
 * Each construction replaces the static picasso shared by all callers with a new instance built
 * for the application.
 */
package imaging;

import android.app.Application;

import com.squareup.picasso.Picasso;

/**
 * Builds the application's shared Picasso.
 */
public final class PicassoProvider {
    public static Picasso picasso;

    public PicassoProvider(Application application) {
        picasso = new Picasso.Builder(application).build();
    }
}
