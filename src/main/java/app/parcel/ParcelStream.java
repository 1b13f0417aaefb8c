/*
 * Reads and writes values on an Android Parcel in which each field is a block headed by two ints,
 * its byte length and its id. writeField notes the block start in offsets, writes a zero length
 * and the id, and first closes the previous block via writeBlockSize, which seeks back, writes the
 * real length and restores the position. The final block is patched only if writeBlockSize is
 * called after the last value. seekToField walks blocks by these lengths, and copy opens a nested
 * stream over the current block sharing the three caches.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import androidx.collection.ArrayMap;

import com.infra.kdcc.utils.StringBuilderUtils;

import java.lang.reflect.Method;

public final class ParcelStream extends ParcelAccessor {
    public final Parcel parcel;
    public final int startPosition;
    public final int endPosition;
    public final String prefix;
    /**
     * Maps a field code to its block start offset; a repeated code keeps only the later offset.
     */
    public final SparseIntArray offsets = new SparseIntArray();
    public int position;
    /**
     * -1 means no open block, so the first writeField patches nothing.
     */
    public int currentField = -1;
    public int currentFieldId = -1;

    public ParcelStream(Parcel parcel, int startPosition, int endPosition, String prefix,
                        ArrayMap<String, Method> methodCache, ArrayMap<String, Method> otherMethodCache,
                        ArrayMap<String, Class> classCache) {
        super(methodCache, otherMethodCache, classCache);
        this.parcel = parcel;
        this.startPosition = startPosition;
        this.endPosition = endPosition;
        this.position = startPosition;
        this.prefix = prefix;
    }

    public ParcelStream(Parcel parcel) {
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new ArrayMap<>(), new ArrayMap<>(), new ArrayMap<>());
    }

    @Override
    public final void writeBlockSize() {
        // Length includes the header: writeField(3) at offset 100 writes 0 and 3 (now at 108), one
        // writeInt reaches 112, and this then writes 12 at 100.
        if (currentField >= 0) {
            int offset = offsets.get(currentField);
            int pos = parcel.dataPosition();
            parcel.setDataPosition(offset);
            parcel.writeInt(pos - offset);
            parcel.setDataPosition(pos);
        }
    }

    @Override
    public final ParcelAccessor copy() {
        // The child starts at the current parcel position and ends at position, the end of the
        // block last found by seekToField, or at endPosition if nothing was walked.
        return new ParcelStream(parcel, parcel.dataPosition(), position == startPosition ? endPosition : position,
                StringBuilderUtils.appendBoth(new StringBuilder(), prefix, "  "),
                methodCache, otherMethodCache, classCache);
    }

    @Override
    public final byte[] readByteArray() {
        int count = parcel.readInt();
        // A negative count, which writeByteArray writes for null, gives null.
        if (count < 0) {
            return null;
        }
        byte[] result = new byte[count];
        parcel.readByteArray(result);
        return result;
    }

    @Override
    public final boolean seekToField(int id) {
        while (position < endPosition) {
            if (currentFieldId == id) {
                return true;
            }
            // Ids are compared here as decimal strings: with current 20 and target 3, "20" sorts
            // before "3", so the walk continues.
            if (String.valueOf(currentFieldId).compareTo(String.valueOf(id)) > 0) {
                return false;
            }
            parcel.setDataPosition(position);
            int size = parcel.readInt();
            // After this read the parcel sits right past the block's id, so a match found here
            // leaves it ready to read that field's value.
            currentFieldId = parcel.readInt();
            position += size;
        }
        return currentFieldId == id;
    }

    @Override
    public final void writeField(int code) {
        writeBlockSize();
        currentField = code;
        offsets.put(code, parcel.dataPosition());
        writeInt(0);  // write dummy field size
        writeInt(code);
    }

    @Override
    public final void writeByteArray(byte[] v) {
        if (v != null) {
            parcel.writeInt(v.length);
            parcel.writeByteArray(v);
        } else {
            parcel.writeInt(-1);
        }
    }

    @Override
    public final boolean readBoolean() {
        return parcel.readInt() != 0;
    }

    @Override
    public final CharSequence readCharSequence() {
        return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
    }

    @Override
    public final int readInt() {
        return parcel.readInt();
    }

    @Override
    public final <T extends Parcelable> T readParcelable() {
        return parcel.readParcelable(ParcelStream.class.getClassLoader());
    }

    @Override
    public final String readString() {
        return parcel.readString();
    }

    @Override
    public final void writeBoolean(boolean v) {
        parcel.writeInt(v ? 1 : 0);
    }

    @Override
    public final void writeCharSequence(CharSequence v) {
        TextUtils.writeToParcel(v, parcel, 0);
    }

    @Override
    public final void writeInt(int v) {
        parcel.writeInt(v);
    }

    @Override
    public final void writeParcelable(Parcelable v) {
        parcel.writeParcelable(v, 0);
    }

    @Override
    public final void writeString(String v) {
        parcel.writeString(v);
    }
}
