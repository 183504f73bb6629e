/*
 * Mask entry holding three resource URLs, an id, an optional thumbnail, a width and height, and a
 * grid of columns, rows and spacing. All fields are public, and the constructor sets only the size
 * and grid values.
 */
package elmevik.com.photoblender.model;

import android.graphics.Bitmap;
import android.util.Log;

public class MaskItem {

	public String iconUrl;
	public String shadeUrl;
	public String maskUrl;
	public String itemId;
	public Bitmap thumbnail;
	public boolean fromSdcard = false;

	public float width;
	public float height;

	public int columns;
	public int rows;
	public int spacing;

	public MaskItem(final float width, final float height, final int columns, final int rows, final int spacing) {
		this.width = width;
		this.height = height;
		this.columns = columns;
		this.rows = rows;
		this.spacing = spacing;
	}

	/**
	 * Logs the three URLs and the id at error level only when fromSdcard is true; otherwise it
	 * logs one line saying the item is not from the SD card.
	 */
	public void logDetails() {
		if (fromSdcard) {
			Log.e(TAG, "iconurl = " + iconUrl);
			Log.e(TAG, "shadeUrl = " + shadeUrl);
			Log.e(TAG, "maskUrl = " + maskUrl);
			Log.e(TAG, "id = " + itemId);
		} else {
			Log.e(TAG, "this is not from sdcard");
		}
	}

	private static final String TAG = "e";

}
