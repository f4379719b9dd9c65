/*
 * Setter values are copied into the source when build runs, so later setter calls do not change a
 * source that is already built.
 */
package com.aliyun.vodplayer.media;

/**
 * Plain stand-in for the Aliyun VOD player's local source: it only keeps the url and cover path.
 */
public class AliyunLocalSource {
    private final String source;
    private final String coverPath;

    private AliyunLocalSource(String source, String coverPath) {
        this.source = source;
        this.coverPath = coverPath;
    }

    public String getSource() {
        return source;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public static class AliyunLocalSourceBuilder {
        private String source;
        private String coverPath;

        public void setSource(String source) {
            this.source = source;
        }

        public void setCoverPath(String coverPath) {
            this.coverPath = coverPath;
        }

        public AliyunLocalSource build() {
            return new AliyunLocalSource(source, coverPath);
        }
    }
}
