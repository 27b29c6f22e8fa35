/*
 * Stand-in for the ad-mediation SDK's user properties (com.meltezo.adsdkgroup.hit.UserProperty),
 * which no registry serves.
 */
package com.meltezo.adsdkgroup.hit;

import java.util.Arrays;

/**
 * The user and device facts the SDK attaches to ad requests. Built with {@link Builder}.
 */
public final class UserProperty {
    private final int appId;
    private final String oaid;
    private final boolean coldBoot;
    private final String macAddress;
    private final long userId;
    private final String activeChannel;
    private final boolean anonymous;
    private final boolean filterRegion;
    private final String vestPackage;
    private final String product;
    private final Double[] location;

    private UserProperty(Builder b) {
        appId = b.appId;
        oaid = b.oaid;
        coldBoot = b.coldBoot;
        macAddress = b.macAddress;
        userId = b.userId;
        activeChannel = b.activeChannel;
        anonymous = b.anonymous;
        filterRegion = b.filterRegion;
        vestPackage = b.vestPackage;
        product = b.product;
        location = b.location;
    }

    @Override
    public String toString() {
        return "UserProperty{appId=" + appId + ", oaid=" + oaid + ", coldBoot=" + coldBoot
                + ", mac=" + macAddress + ", userId=" + userId + ", channel=" + activeChannel
                + ", anonymous=" + anonymous + ", filterRegion=" + filterRegion
                + ", package=" + vestPackage + ", product=" + product
                + ", location=" + Arrays.toString(location) + "}";
    }

    public static final class Builder {
        private int appId;
        private String oaid;
        private boolean coldBoot;
        private String macAddress;
        private long userId;
        private String activeChannel;
        private boolean anonymous;
        private boolean filterRegion;
        private String vestPackage;
        private String product;
        private Double[] location;

        public Builder setAppid(int appId) {
            this.appId = appId;
            return this;
        }

        public Builder setOaid(String oaid) {
            this.oaid = oaid;
            return this;
        }

        public Builder setIsColdBoot(boolean coldBoot) {
            this.coldBoot = coldBoot;
            return this;
        }

        public Builder setMac_Address(String macAddress) {
            this.macAddress = macAddress;
            return this;
        }

        public Builder setUserid(long userId) {
            this.userId = userId;
            return this;
        }

        public Builder setActiveChannel(String activeChannel) {
            this.activeChannel = activeChannel;
            return this;
        }

        public Builder setAnonymous(boolean anonymous) {
            this.anonymous = anonymous;
            return this;
        }

        public Builder setFilterRegion(boolean filterRegion) {
            this.filterRegion = filterRegion;
            return this;
        }

        public Builder setVestPackge(String vestPackage) {
            this.vestPackage = vestPackage;
            return this;
        }

        public Builder setProduct(String product) {
            this.product = product;
            return this;
        }

        /** Latitude and longitude, in that order. */
        public Builder setLocation(Double[] location) {
            this.location = location;
            return this;
        }

        public UserProperty build() {
            return new UserProperty(this);
        }
    }
}
