package com.melvoria.agrojay.bean;

/**
 * Banners as the local banner table keeps them. A DATA row is a BannerModel, whose fields are
 * named as the JSON keys, read through the accessors that the table code uses.
 */
public class Banner {

    public static class DATA extends BannerModel {

        public String getBannerId() {
            return BANNER_ID;
        }

        public void setBannerId(String bannerId) {
            BANNER_ID = bannerId;
        }

        public String getBannerName() {
            return BANNER_NAME;
        }

        public void setBannerName(String bannerName) {
            BANNER_NAME = bannerName;
        }

        public String getBannerLink() {
            return BANNER_LINK;
        }

        public void setBannerLink(String bannerLink) {
            BANNER_LINK = bannerLink;
        }

        public String getBannerImage() {
            return BANNER_IMAGE;
        }

        public void setBannerImage(String bannerImage) {
            BANNER_IMAGE = bannerImage;
        }
    }
}
