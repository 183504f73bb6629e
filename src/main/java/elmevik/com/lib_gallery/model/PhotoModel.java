/*
 * A plain holder for one picture's path, album name and orientation, made Parcelable so it can
 * travel in intents and bundles. writeToParcel and the Parcel constructor are the two halves of
 * one round trip, and CREATOR ties them together.
 */
package elmevik.com.lib_gallery.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One picture from the media store: its file path, the album (bucket) it is in and its
 * orientation as the media store gives it. Passed between the gallery and its callers in intents.
 */
public class PhotoModel implements Parcelable {
    public String path;
    public String bucketName;
    public String orientation;

    public PhotoModel() {
    }

    /**
     * Reads the three strings in exactly the order writeToParcel writes them. Adding or reordering
     * a field means changing both, or values land in the wrong fields.
     */
    protected PhotoModel(Parcel in) {
        path = in.readString();
        bucketName = in.readString();
        orientation = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(bucketName);
        dest.writeString(orientation);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by the framework to rebuild single instances and arrays from a parcel.
     */
    public static final Creator<PhotoModel> CREATOR = new Creator<PhotoModel>() {
        @Override
        public PhotoModel createFromParcel(Parcel in) {
            return new PhotoModel(in);
        }

        @Override
        public PhotoModel[] newArray(int size) {
            return new PhotoModel[size];
        }
    };
}
