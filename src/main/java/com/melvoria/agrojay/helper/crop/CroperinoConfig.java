package com.melvoria.agrojay.helper.crop;

/**
 * Where the photo being picked and cropped is kept: making a config sets the file name and the
 * folder that CroperinoFileUtil.setupDirectory then prepares. The request codes are the ones the
 * screens' onActivityResult switch on.
 */
public class CroperinoConfig {

    public static final int REQUEST_TAKE_PHOTO = 1;
    public static final int REQUEST_PICK_FILE = 2;
    public static final int REQUEST_CROP_PHOTO = 3;

    static String sImageName;
    static String sDirectory;

    /**
     * @param imageName    the temp file's name, such as "IMG_1700000000000.jpg"
     * @param directory    its folder, such as "/AppImages/Pictures", made under the app's own
     *                     storage
     * @param rawDirectory the same folder as an absolute path on the shared card; it is not used,
     *                     since an app may no longer write there directly
     */
    public CroperinoConfig(String imageName, String directory, String rawDirectory) {
        sImageName = imageName;
        sDirectory = directory;
    }
}
