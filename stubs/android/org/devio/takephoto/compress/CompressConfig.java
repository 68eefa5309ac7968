// Stand-in for TakePhoto 4.1.0 (org.devio.takephoto.compress.CompressConfig): the largest size in
// bytes a compressed picture may have.
package org.devio.takephoto.compress;

public class CompressConfig {
    private int maxSize = 100 * 1024;

    public int getMaxSize() {
        return maxSize;
    }

    public static class Builder {
        private final CompressConfig config = new CompressConfig();

        public Builder setMaxSize(int maxSize) {
            config.maxSize = maxSize;
            return this;
        }

        public CompressConfig create() {
            return config;
        }
    }
}
