// Stand-in for iText 5's com.itextpdf.text.Image (AGPL), built on OpenPDF:
// Holds the OpenPDF image read from the given bytes.
package com.itextpdf.text;

import java.io.IOException;

public class Image {

    public static final int ALIGN_CENTER = com.lowagie.text.Image.MIDDLE;

    final com.lowagie.text.Image image;

    private Image(com.lowagie.text.Image image) {
        this.image = image;
    }

    /** Reads a PNG, JPEG, GIF, BMP or other image that OpenPDF knows from its bytes. */
    public static Image getInstance(byte[] imageBytes) throws IOException {
        return new Image(com.lowagie.text.Image.getInstance(imageBytes));
    }

    public void setAlignment(int alignment) {
        image.setAlignment(alignment);
    }
}
