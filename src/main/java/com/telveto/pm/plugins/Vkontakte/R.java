package com.telveto.pm.plugins.Vkontakte;

public final class R {
    private R() {
    }

    public static final class id {
        public static final int progress = 2131362436;
        public static final int webView = 2131362871;

        private id() {
        }
    }

    public static final class integer {
        public static final int com_vk_sdk_AppId = 2131427335;

        private integer() {
        }
    }

    public static final class layout {
        public static final int vk_webview_auth_dialog = 2131558709;

        private layout() {
        }
    }

    public static final class string {
        public static final int vk_captcha_hint = 2131886664;
        public static final int vk_confirm = 2131886665;
        public static final int vk_retry = 2131886666;

        private string() {
        }
    }

    public static final class style {
        public static final int VK_Transparent = 2131952215;

        private style() {
        }
    }
}
