/*
 * Abstract base that holds three lookup maps supplied by whoever creates it. Every positioning,
 * reading and writing operation, and copy, is left to subclasses.
 */
package app.parcel;

import android.os.Parcelable;

import androidx.collection.ArrayMap;

import java.lang.reflect.Method;

/**
 * Reads and writes numbered fields of a parcel. The caches are shared by nested accessors.
 */
public abstract class ParcelAccessor {
    public final ArrayMap<String, Method> methodCache;
    public final ArrayMap<String, Method> otherMethodCache;
    public final ArrayMap<String, Class> classCache;

    /**
     * The maps are stored as given, not copied. The creator of an accessor therefore decides which
     * maps it shares with other accessors, and any entry added through one is seen by all that
     * share it.
     */
    public ParcelAccessor(ArrayMap<String, Method> methodCache, ArrayMap<String, Method> otherMethodCache,
                          ArrayMap<String, Class> classCache) {
        this.methodCache = methodCache;
        this.otherMethodCache = otherMethodCache;
        this.classCache = classCache;
    }

    public abstract void writeBlockSize();

    public abstract ParcelAccessor copy();

    public abstract boolean seekToField(int id);

    public abstract void writeField(int code);

    public abstract byte[] readByteArray();

    public abstract boolean readBoolean();

    public abstract CharSequence readCharSequence();

    public abstract int readInt();

    public abstract <T extends Parcelable> T readParcelable();

    public abstract String readString();

    public abstract void writeByteArray(byte[] v);

    public abstract void writeBoolean(boolean v);

    public abstract void writeCharSequence(CharSequence v);

    public abstract void writeInt(int v);

    public abstract void writeParcelable(Parcelable v);

    public abstract void writeString(String v);
}
