package mabeijianxi.camera.model;

/**
 * Plain stand-in for the small-video recorder's settings: it stores the values the app sets.
 */
public class MediaRecorderConfig {
    /**
     * Only width and height can be read back in this stub, unlike the recorder library's config,
     * which also exposes settings such as the record times and frame rate.
     */
    private final Buidler builder;

    private MediaRecorderConfig(Buidler builder) {
        this.builder = builder;
    }

    public int getSmallVideoWidth() {
        return builder.smallVideoWidth;
    }

    public int getSmallVideoHeight() {
        return builder.smallVideoHeight;
    }

    public static class Buidler {
        private AutoVBRMode compressMode;
        private AutoVBRMode bitrateMode;
        private int smallVideoWidth;
        private int smallVideoHeight;
        private int recordTimeMax;
        private int recordTimeMin;
        private int maxFrameRate;
        private int captureThumbnailsTime;

        public Buidler doH264Compress(AutoVBRMode mode) {
            compressMode = mode;
            return this;
        }

        public Buidler setMediaBitrateConfig(AutoVBRMode mode) {
            bitrateMode = mode;
            return this;
        }

        public Buidler smallVideoWidth(int width) {
            smallVideoWidth = width;
            return this;
        }

        public Buidler smallVideoHeight(int height) {
            smallVideoHeight = height;
            return this;
        }

        public Buidler recordTimeMax(int ms) {
            recordTimeMax = ms;
            return this;
        }

        public Buidler recordTimeMin(int ms) {
            recordTimeMin = ms;
            return this;
        }

        public Buidler maxFrameRate(int fps) {
            maxFrameRate = fps;
            return this;
        }

        public Buidler captureThumbnailsTime(int time) {
            captureThumbnailsTime = time;
            return this;
        }

        public MediaRecorderConfig build() {
            return new MediaRecorderConfig(this);
        }
    }
}
