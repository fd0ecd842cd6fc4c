/*
 * View saved state that carries, besides the parent state, a map from string keys to bundles. The
 * parcel holds the parent state, the entry count, the key array and then the bundle array, and the
 * parcel constructor reads them back in that same order. Keys and bundles are paired by index.
 */
package state;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.SimpleArrayMap;
import androidx.customview.view.AbsSavedState;

/** Saved state that also keeps extra bundles by key. */
public final class ExtendableSavedState extends AbsSavedState {
    public final SimpleArrayMap<String, Bundle> extraStates;

    public ExtendableSavedState(Parcelable superState) {
        super(superState);
        extraStates = new SimpleArrayMap<>();
    }

    public ExtendableSavedState(Parcel source, ClassLoader loader) {
        super(source, loader);

        // The count is read first so both arrays can be sized to match what writeToParcel wrote; a
        // count of zero gives an empty map.
        int size = source.readInt();
        String[] keys = new String[size];
        source.readStringArray(keys);
        Bundle[] states = new Bundle[size];
        source.readTypedArray(states, Bundle.CREATOR);

        extraStates = new SimpleArrayMap<>(size);
        for (int i = 0; i < size; ++i) {
            extraStates.put(keys[i], states[i]);
        }
    }

    /**
     * A ClassLoaderCreator, so the system can pass the loader used for the parent state; the plain
     * variant passes null.
     */
    public static final Parcelable.Creator<ExtendableSavedState> CREATOR = new Parcelable.ClassLoaderCreator<ExtendableSavedState>() {

        @Override
        public ExtendableSavedState createFromParcel(Parcel in, final ClassLoader loader) {
            return new ExtendableSavedState(in, loader);
        }

        @Override
        public ExtendableSavedState createFromParcel(Parcel in) {
            return new ExtendableSavedState(in, null);
        }

        @Override
        public ExtendableSavedState[] newArray(int size) {
            return new ExtendableSavedState[size];
        }
    };

    @Override
    public final String toString() {
        return "ExtendableSavedState{"
                + Integer.toHexString(System.identityHashCode(this))
                + " states="
                + extraStates
                + "}";
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(getSuperState(), flags);
        int size = extraStates.size();
        dest.writeInt(size);
        String[] keys = new String[size];
        Bundle[] states = new Bundle[size];
        // keyAt and valueAt with the same index keep each key at the same position as its bundle.
        for (int i = 0; i < size; ++i) {
            keys[i] = extraStates.keyAt(i);
            states[i] = extraStates.valueAt(i);
        }
        dest.writeStringArray(keys);
        dest.writeTypedArray(states, 0);
    }
}
