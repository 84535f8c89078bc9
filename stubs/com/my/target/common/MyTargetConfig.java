// Stand-in for myTarget's SDK config: keeps the tracking-location flag.
package com.my.target.common;

public class MyTargetConfig {
    private final boolean trackingLocation;

    private MyTargetConfig(boolean trackingLocation) {
        this.trackingLocation = trackingLocation;
    }

    @Override
    public String toString() {
        return "MyTargetConfig{trackingLocation=" + trackingLocation + "}";
    }

    public static class Builder {
        private boolean trackingLocation;

        public Builder withTrackingLocation(boolean trackingLocation) {
            this.trackingLocation = trackingLocation;
            return this;
        }

        public MyTargetConfig build() {
            return new MyTargetConfig(trackingLocation);
        }
    }
}
