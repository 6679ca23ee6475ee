/*
 * Keeps one shared, lazily created settings object whose crop mode starts as FREE and can be read
 * from the public field or changed through setCropMode.
 */
package me.alnerix.imaging;

public class IMGConfig {

    private static IMGConfig mInstance;

    public CropMode cropMode = CropMode.FREE;

    private boolean isSave;

    public enum CropMode {
        RATIO_4_3(1), RATIO_3_4(2), SQUARE(3),
        RATIO_16_9(4), RATIO_9_16(5), FREE(6);

        /**
         * Each constant's id is one more than its ordinal(); for example, SQUARE has ordinal 2 and
         * id 3.
         */
        private final int ID;

        private CropMode(int id) {
            this.ID = id;
        }

        public int getId() {
            return ID;
        }
    }

    private IMGConfig() {
    }

    /**
     * The lock is taken only while no instance exists, and the second check inside it stops
     * concurrent first callers from each creating one.
     */
    public static IMGConfig getInstance() {
        if (null == mInstance) {
            synchronized (IMGConfig.class) {
                if (null == mInstance) {
                    mInstance = new IMGConfig();
                }
            }
        }
        return mInstance;
    }

    public void setCropMode(CropMode cropMode) {
        this.cropMode = cropMode;
    }

}
