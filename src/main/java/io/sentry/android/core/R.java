package io.sentry.android.core;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static int sentry_edit_text_border = 2131230891;
        public static int sentry_logo_dark = 2131230892;
        public static int sentry_oval_button_ripple_background = 2131230893;
        public static int sentry_user_feedback_button_logo_24 = 2131230894;

        private drawable() {
        }
    }

    public static final class id {
        public static int sentry_dialog_user_feedback_btn_add_screenshot = 2131297038;
        public static int sentry_dialog_user_feedback_btn_cancel = 2131297039;
        public static int sentry_dialog_user_feedback_btn_send = 2131297040;
        public static int sentry_dialog_user_feedback_button_bar = 2131297041;
        public static int sentry_dialog_user_feedback_edt_description = 2131297042;
        public static int sentry_dialog_user_feedback_edt_email = 2131297043;
        public static int sentry_dialog_user_feedback_edt_name = 2131297044;
        public static int sentry_dialog_user_feedback_layout = 2131297045;
        public static int sentry_dialog_user_feedback_logo = 2131297046;
        public static int sentry_dialog_user_feedback_title = 2131297047;
        public static int sentry_dialog_user_feedback_txt_description = 2131297048;
        public static int sentry_dialog_user_feedback_txt_email = 2131297049;
        public static int sentry_dialog_user_feedback_txt_name = 2131297050;

        private id() {
        }
    }

    public static final class layout {
        public static int sentry_dialog_user_feedback = 2131494065;

        private layout() {
        }
    }

    public static final class styleable {
        public static int[] SentryUserFeedbackButton = {16842904, 16842964, 16842965, 16843087, 16843121, 16843660, 16843666};
        public static int SentryUserFeedbackButton_android_background = 1;
        public static int SentryUserFeedbackButton_android_drawablePadding = 4;
        public static int SentryUserFeedbackButton_android_drawableStart = 6;
        public static int SentryUserFeedbackButton_android_padding = 2;
        public static int SentryUserFeedbackButton_android_text = 3;
        public static int SentryUserFeedbackButton_android_textAllCaps = 5;
        public static int SentryUserFeedbackButton_android_textColor = 0;

        private styleable() {
        }
    }
}
