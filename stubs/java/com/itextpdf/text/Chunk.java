// Stand-in for iText 5's com.itextpdf.text.Chunk (AGPL), built on OpenPDF:
// OpenPDF's Chunk (com.lowagie.text) under the iText name.
package com.itextpdf.text;

public class Chunk extends com.lowagie.text.Chunk {

    /** An inline image, moved by the given offsets. */
    public Chunk(Image image, float offsetX, float offsetY) {
        super(image.image, offsetX, offsetY);
    }
}
