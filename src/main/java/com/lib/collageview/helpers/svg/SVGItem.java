package com.lib.collageview.helpers.svg;

/**
 * A collage template parsed from its XML asset: the photo slots and their outlines.
 */
public class SVGItem {
}
