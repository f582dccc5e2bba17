package com.telrotro.downloader;

/**
 * Stands in for PRDownloaderConfig (renamed copy): setEnabled(true) is its setDatabaseEnabled,
 * here keeping a broken-off download's ".temp" file so the next start resumes it.
 */
public class DownloadConfig {
    final boolean enabled;

    DownloadConfig(boolean enabled) {
        this.enabled = enabled;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private boolean enabled;

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public DownloadConfig build() {
            return new DownloadConfig(enabled);
        }
    }
}
