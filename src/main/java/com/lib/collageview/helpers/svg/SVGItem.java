/*
 * Reads a collage template from an SVG stream into a size and one path string per slot. It builds
 * each slot's outline on demand, at whatever scale the caller's view needs. It also carries the
 * parsed data through a Parcel. parse is the only code that fills a fresh item; the Parcel
 * constructor restores the same three fields in the order writeToParcel wrote them.
 */
package com.lib.collageview.helpers.svg;

import android.graphics.Matrix;
import android.graphics.Path;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Xml;

import androidx.core.graphics.PathParser;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * A collage template parsed from its XML asset: the photo slots and their outlines.
 * <p>
 * The asset is an SVG: the root's viewBox gives the template size and each {@code <path d="…">},
 * in document order, is one photo slot.
 */
public class SVGItem implements Parcelable {

    /**
     * Taken from the third and fourth viewBox numbers; zero until an svg tag with a viewBox has
     * been read.
     */
    private float width;
    private float height;
    /**
     * SVG path data, one entry per slot.
     */
    private final ArrayList<String> pathData = new ArrayList<>();

    /**
     * Leaves a template of zero size with no slots, so getPath fails for every index until the
     * fields are filled.
     */
    public SVGItem() {
    }

    public static SVGItem parse(InputStream in) throws XmlPullParserException, IOException {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(in, null);
        SVGItem item = new SVGItem();
        // Only start tags are looked at. Tag depth isn't tracked, so paths inside nested groups
        // count too, and if several svg tags appear the last viewBox wins.
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event != XmlPullParser.START_TAG) continue;
            if ("svg".equals(parser.getName())) {
                String viewBox = parser.getAttributeValue(null, "viewBox");
                if (viewBox == null) throw new XmlPullParserException("svg without viewBox");
                // "0 0 600 400" and "0,0,600,400" both split into four numbers, giving width 600
                // and height 400; the min-x and min-y values are not used.
                String[] box = viewBox.trim().split("[\\s,]+");
                item.width = Float.parseFloat(box[2]);
                item.height = Float.parseFloat(box[3]);
            } else if ("path".equals(parser.getName())) {
                String d = parser.getAttributeValue(null, "d");
                if (d == null) throw new XmlPullParserException("path without d");
                item.pathData.add(d);
            }
        }
        // Rejects a stream with no positive size or no path, so callers can count on at least one
        // slot and a non-zero size to divide by when scaling.
        if (item.width <= 0 || item.height <= 0 || item.pathData.isEmpty()) {
            throw new XmlPullParserException("not a collage template");
        }
        return item;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public int getPhotoCount() {
        return pathData.size();
    }

    /**
     * The outline of slot index in template units, scaled by (scaleX, scaleY).
     */
    public Path getPath(int index, float scaleX, float scaleY) {
        // The string is parsed again on every call, so each caller gets its own Path. The scale is
        // about the origin: a 600-wide template drawn in a 300 px view uses scaleX 0.5, which maps
        // x = 600 to 300.
        Path path = PathParser.createPathFromPathData(pathData.get(index));
        Matrix matrix = new Matrix();
        matrix.setScale(scaleX, scaleY);
        path.transform(matrix);
        return path;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The constructor below reads these fields back in this exact order.
        dest.writeFloat(width);
        dest.writeFloat(height);
        dest.writeStringList(pathData);
    }

    protected SVGItem(Parcel in) {
        width = in.readFloat();
        height = in.readFloat();
        // Fills the final list in place rather than replacing it.
        in.readStringList(pathData);
    }

    public static final Creator<SVGItem> CREATOR = new Creator<SVGItem>() {
        @Override
        public SVGItem createFromParcel(Parcel source) {
            return new SVGItem(source);
        }

        @Override
        public SVGItem[] newArray(int size) {
            return new SVGItem[size];
        }
    };
}
