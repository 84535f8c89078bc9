package com.telveto.pm.plugins.Odnoklassniki;

public final class R {
    private R() {
    }

    public static final class id {
        public static final int web_view = 2131362872;

        private id() {
        }
    }

    public static final class layout {
        public static final int oksdk_webview_activity = 2131558599;

        private layout() {
        }
    }

    public static final class string {
        public static final int api_method_cant_be_empty = 2131886163;
        public static final int authorization_canceled = 2131886169;
        public static final int cancel = 2131886174;
        public static final int error_connect = 2131886242;
        public static final int error_failed_ssl_handshake = 2131886243;
        public static final int error_host_lookup = 2131886244;
        public static final int error_ssl_date_invalid = 2131886246;
        public static final int error_ssl_expired = 2131886247;
        public static final int error_ssl_id_mismatch = 2131886248;
        public static final int error_ssl_not_yet_valid = 2131886249;
        public static final int error_ssl_untrusted = 2131886250;
        public static final int error_timeout = 2131886251;
        public static final int error_unknown = 2131886252;
        public static final int invite_canceled = 2131886435;
        public static final int no_application_data = 2131886495;
        public static final int no_ok_application_installed = 2131886496;
        public static final int no_valid_token = 2131886498;
        public static final int posting_canceled = 2131886511;
        public static final int retry = 2131886513;
        public static final int suggest_canceled = 2131886524;

        private string() {
        }
    }
}
