/*
 * Lists the picture-in-picture frames as a fixed array read by index; each index gives one frame's
 * window position, mask, overlay and thumbnail.
 */
package elmevik.com.photoblender.util;

import com.elmevik.editor.photomaker.pip.camera.collagemaker.R;

import elmevik.com.photoblender.model.MaskItem;

/**
 * The picture-in-picture frames. Each entry gives the window's place inside the frame (width,
 * height: its left and top, in frame-overlay pixels), the window's mask, the frame's overlay
 * (drawn over the picture; its width is the frame's width) and the thumbnail shown in the frame
 * list. Entry 0 is not offered; entry 1 stands for the plain picture, whose window is the whole
 * frame.
 */
public class MaskCatalog {

    /**
     * Entry 0 repeats entry 1, so index 0 still resolves to the plain frame. Entries 2 to 5 place
     * the window at 75,75, 50,90, 90,50 and 70,70. Reordering them changes which frame each index
     * picks.
     */
    public static final MaskItem[] masks = {
            new MaskItem(0, 0, R.drawable.pip_mask_full, R.drawable.pip_frame_full, R.drawable.pip_thumb_full),
            new MaskItem(0, 0, R.drawable.pip_mask_full, R.drawable.pip_frame_full, R.drawable.pip_thumb_full),
            new MaskItem(75, 75, R.drawable.pip_mask_circle, R.drawable.pip_frame_circle, R.drawable.pip_thumb_circle),
            new MaskItem(50, 90, R.drawable.pip_mask_wide, R.drawable.pip_frame_wide, R.drawable.pip_thumb_wide),
            new MaskItem(90, 50, R.drawable.pip_mask_tall, R.drawable.pip_frame_tall, R.drawable.pip_thumb_tall),
            new MaskItem(70, 70, R.drawable.pip_mask_square, R.drawable.pip_frame_square, R.drawable.pip_thumb_square),
    };
}
