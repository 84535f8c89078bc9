// Stand-in for the Facebook SDK's link content, with its builder (obfuscated name).
package com.facebook.share.model;

import android.net.Uri;

public class ShareLinkContent {
    private final Uri _contentUrl;

    private ShareLinkContent(b builder) {
        _contentUrl = builder._contentUrl;
    }

    public Uri getContentUrl() {
        return _contentUrl;
    }

    public static class b {
        private Uri _contentUrl;

        public b h(Uri contentUrl) {
            _contentUrl = contentUrl;
            return this;
        }

        public ShareLinkContent r() {
            return new ShareLinkContent(this);
        }
    }
}
