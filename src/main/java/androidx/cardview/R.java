package androidx.cardview;

public final class R {
    private R() {}

    public static final class attr {
        public static final int cardBackgroundColor = 0x7f030088;
        public static final int cardCornerRadius = 0x7f030089;
        public static final int cardElevation = 0x7f03008A;
        public static final int cardMaxElevation = 0x7f03008C;
        public static final int cardPreventCornerOverlap = 0x7f03008D;
        public static final int cardUseCompatPadding = 0x7f03008E;
        public static final int cardViewStyle = 0x7f03008F;
        public static final int contentPadding = 0x7f0300E6;
        public static final int contentPaddingBottom = 0x7f0300E7;
        public static final int contentPaddingLeft = 0x7f0300E8;
        public static final int contentPaddingRight = 0x7f0300E9;
        public static final int contentPaddingTop = 0x7f0300EA;

        private attr() {}
    }

    public static final class color {
        public static final int cardview_dark_background = 0x7f05005A;
        public static final int cardview_light_background = 0x7f05005B;
        public static final int cardview_shadow_end_color = 0x7f05005C;
        public static final int cardview_shadow_start_color = 0x7f05005D;

        private color() {}
    }

    public static final class dimen {
        public static final int cardview_compat_inset_shadow = 0x7f060066;
        public static final int cardview_default_elevation = 0x7f060067;
        public static final int cardview_default_radius = 0x7f060068;

        private dimen() {}
    }

    public static final class style {
        public static final int Base_CardView = 0x7f130011;
        public static final int CardView = 0x7f1300DD;
        public static final int CardView_Dark = 0x7f1300DE;
        public static final int CardView_Light = 0x7f1300DF;

        private style() {}
    }

    public static final class styleable {
        public static final int[] CardView = {android.R.attr.minWidth, android.R.attr.minHeight,
                attr.cardBackgroundColor, attr.cardCornerRadius, attr.cardElevation, attr.cardMaxElevation,
                attr.cardPreventCornerOverlap, attr.cardUseCompatPadding, attr.contentPadding, attr.contentPaddingBottom,
                attr.contentPaddingLeft, attr.contentPaddingRight, attr.contentPaddingTop};

        public static final int CardView_android_minHeight = 1;
        public static final int CardView_android_minWidth = 0;
        public static final int CardView_cardBackgroundColor = 2;
        public static final int CardView_cardCornerRadius = 3;
        public static final int CardView_cardElevation = 4;
        public static final int CardView_cardMaxElevation = 5;
        public static final int CardView_cardPreventCornerOverlap = 6;
        public static final int CardView_cardUseCompatPadding = 7;
        public static final int CardView_contentPadding = 8;
        public static final int CardView_contentPaddingBottom = 9;
        public static final int CardView_contentPaddingLeft = 10;
        public static final int CardView_contentPaddingRight = 11;
        public static final int CardView_contentPaddingTop = 12;

        private styleable() {}
    }
}
