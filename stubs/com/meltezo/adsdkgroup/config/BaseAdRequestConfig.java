/*
 * Stand-in for the ad-mediation SDK's request config
 * (com.meltezo.adsdkgroup.config.BaseAdRequestConfig), which no registry serves.
 */
package com.meltezo.adsdkgroup.config;

import android.view.ViewGroup;

/**
 * One ad request: the position id, the page, the size in dp and the view to render into. Built
 * with {@link Builder}.
 */
public final class BaseAdRequestConfig {
    private final int requestPosId;
    private final boolean goldPosition;
    private final String adPage;
    private final int adWidth;
    private final int adHeight;
    private final int position;
    private final ViewGroup parentView;

    private BaseAdRequestConfig(Builder b) {
        requestPosId = b.requestPosId;
        goldPosition = b.goldPosition;
        adPage = b.adPage;
        adWidth = b.adWidth;
        adHeight = b.adHeight;
        position = b.position;
        parentView = b.parentView;
    }

    public int getRequestPosId() {
        return requestPosId;
    }

    public String getAdPage() {
        return adPage;
    }

    /** The requested width in dp; 0 when none was given. */
    public int getAdWidth() {
        return adWidth;
    }

    /** The requested height in dp; 0 when none was given. */
    public int getAdHeight() {
        return adHeight;
    }

    public ViewGroup getParentView() {
        return parentView;
    }

    @Override
    public String toString() {
        return "request{posId=" + requestPosId + ", gold=" + goldPosition + ", page=" + adPage
                + ", size=" + adWidth + "x" + adHeight + ", position=" + position + "}";
    }

    public static final class Builder {
        private int requestPosId;
        private boolean goldPosition;
        private String adPage;
        private int adWidth;
        private int adHeight;
        private int position;
        private ViewGroup parentView;

        public Builder setRequestPosId(int requestPosId) {
            this.requestPosId = requestPosId;
            return this;
        }

        public Builder setGoldPostion(boolean goldPosition) {
            this.goldPosition = goldPosition;
            return this;
        }

        public Builder setAdPage(String adPage) {
            this.adPage = adPage;
            return this;
        }

        public Builder setAdWidth(int adWidth) {
            this.adWidth = adWidth;
            return this;
        }

        public Builder setAdHeight(int adHeight) {
            this.adHeight = adHeight;
            return this;
        }

        public Builder setPosition(int position) {
            this.position = position;
            return this;
        }

        public Builder setParentView(ViewGroup parentView) {
            this.parentView = parentView;
            return this;
        }

        public BaseAdRequestConfig build() {
            return new BaseAdRequestConfig(this);
        }
    }
}
