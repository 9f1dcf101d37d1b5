package com.melvoria.agrojay.bean;

/**
 * One option tile of a plot's screen: its title and its drawable.
 */
public class Plot {

    public String sunopion;
    public int images;

    public Plot(String sunopion, int images) {
        this.sunopion = sunopion;
        this.images = images;
    }

    public String getSunopion() {
        return sunopion;
    }

    public int getImages() {
        return images;
    }
}
