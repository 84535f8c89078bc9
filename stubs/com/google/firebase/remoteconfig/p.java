// Stand-in for Firebase Remote Config's settings and their builder.
package com.google.firebase.remoteconfig;

public class p {
    private final long _fetchTimeout;
    private final long _minimumFetchInterval;

    private p(b builder) {
        _fetchTimeout = builder._fetchTimeout;
        _minimumFetchInterval = builder._minimumFetchInterval;
    }

    long a() {
        return _fetchTimeout;
    }

    long b() {
        return _minimumFetchInterval;
    }

    public static class b {
        private long _fetchTimeout = 60;
        private long _minimumFetchInterval = 43200;

        /**
         * Negative seconds are accepted here, while Firebase Remote Config's settings builder
         * throws IllegalArgumentException for them.
         */
        public b d(long seconds) {
            _fetchTimeout = seconds;
            return this;
        }

        public b e(long seconds) {
            _minimumFetchInterval = seconds;
            return this;
        }

        public p c() {
            return new p(this);
        }
    }
}
