/*
 * Holds one crop's id, name and image as public String fields with plain accessors that neither
 * check nor convert values.
 */
package com.melvoria.agrojay.bean;

public class Croplist {



        /**
         * CropId starts with a capital C, so setCropId can assign without this.
         */
        public String CropId;

        public String stringCropname;


        public String stringCropImage;

        public String getCropId() {
                return CropId;
        }

        public void setCropId(String cropId) {
                CropId = cropId;
        }

        public String getStringCropname() {
                return stringCropname;
        }

        public void setStringCropname(String stringCropname) {
                this.stringCropname = stringCropname;
        }

        public String getStringCropImage() {
                return stringCropImage;
        }

        public void setStringCropImage(String stringCropImage) {
                this.stringCropImage = stringCropImage;
        }
}
