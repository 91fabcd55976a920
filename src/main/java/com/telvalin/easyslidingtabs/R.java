package com.telvalin.easyslidingtabs;

public final class R {
    public static final class attr {
        public static final int easyDividerColor = 0x7f03009a;
        public static final int easyDividerPadding = 0x7f03009b;
        public static final int easyIndicatorColor = 0x7f03009c;
        public static final int easyIndicatorDrawable = 0x7f03009d;
        public static final int easyIndicatorHeight = 0x7f03009e;
        public static final int easyScrollOffset = 0x7f03009f;
        public static final int easySelectedTagTextColor = 0x7f0300a0;
        public static final int easyShouldExpand = 0x7f0300a1;
        public static final int easyTabBackground = 0x7f0300a2;
        public static final int easyTabPaddingLeftRight = 0x7f0300a3;
        public static final int easyTabTextColor = 0x7f0300a4;
        public static final int easyTextAllCaps = 0x7f0300a5;
        public static final int easyUnderlineColor = 0x7f0300a6;
        public static final int easyUnderlineHeight = 0x7f0300a7;
    }

    public static final class color {
        public static final int bg_easy_sliding_tabs_pressed = 0x7f05001e;
    }

    public static final class drawable {

        public static final int bg_easy_sliding_tabs = 0x7f07005d;
    }

    public static final class string {
        public static final int app_name = 0x7f0e0020;
    }

    public static final class styleable {
        /**
         * Attributes that can be used with a EasySlidingTabs.
         *
         * @see #EasySlidingTabs_easyDividerColor
         * @see #EasySlidingTabs_easyDividerPadding
         * @see #EasySlidingTabs_easyIndicatorColor
         * @see #EasySlidingTabs_easyIndicatorDrawable
         * @see #EasySlidingTabs_easyIndicatorHeight
         * @see #EasySlidingTabs_easyScrollOffset
         * @see #EasySlidingTabs_easySelectedTagTextColor
         * @see #EasySlidingTabs_easyShouldExpand
         * @see #EasySlidingTabs_easyTabBackground
         * @see #EasySlidingTabs_easyTabPaddingLeftRight
         * @see #EasySlidingTabs_easyTabTextColor
         * @see #EasySlidingTabs_easyTextAllCaps
         * @see #EasySlidingTabs_easyUnderlineColor
         * @see #EasySlidingTabs_easyUnderlineHeight
         */
        public static final int[] EasySlidingTabs = {
                0x7f03009a, 0x7f03009b, 0x7f03009c, 0x7f03009d,
                0x7f03009e, 0x7f03009f, 0x7f0300a0, 0x7f0300a1,
                0x7f0300a2, 0x7f0300a3, 0x7f0300a4, 0x7f0300a5,
                0x7f0300a6, 0x7f0300a7
        };
        /**
         * <p>This symbol is the offset where the {@link com.telvalin.easyslidingtabs.R.attr#easyDividerColor}
         * attribute's value can be found in the {@link #EasySlidingTabs} array.
         *
         * @attr name com.telvalin.easyslidingtabs:easyDividerColor
         */
        public static final int EasySlidingTabs_easyDividerColor = 0;
        /**
         * <p>This symbol is the offset where the {@link com.telvalin.easyslidingtabs.R.attr#easyDividerPadding}
         * attribute's value can be found in the {@link #EasySlidingTabs} array.
         *
         * @attr name com.telvalin.easyslidingtabs:easyDividerPadding
         */
        public static final int EasySlidingTabs_easyDividerPadding = 1;
        /**
         * <p>This symbol is the offset where the {@link com.telvalin.easyslidingtabs.R.attr#easyIndicatorColor}
         * attribute's value can be found in the {@link #EasySlidingTabs} array.
         *
         * @attr name com.telvalin.easyslidingtabs:easyIndicatorColor
         */
        public static final int EasySlidingTabs_easyIndicatorColor = 2;
        /**
         * <p>This symbol is the offset where the {@link com.telvalin.easyslidingtabs.R.attr#easyIndicatorDrawable}
         * attribute's value can be found in the {@link #EasySlidingTabs} array.
         *
         * @attr name com.telvalin.easyslidingtabs:easyIndicatorDrawable
         */
        public static final int EasySlidingTabs_easyIndicatorDrawable = 3;
        /**
         * <p>This symbol is the offset where the {@link com.telvalin.easyslidingtabs.R.attr#easyIndicatorHeight}
         * attribute's value can be found in the {@link #EasySlidingTabs} array.
         *
         * @attr name com.telvalin.easyslidingtabs:easyIndicatorHeight
         */
        public static final int EasySlidingTabs_easyIndicatorHeight = 4;
        /**
         * <p>This symbol is the offset where the {@link com.telvalin.easyslidingtabs.R.attr#easyScrollOffset}
         * attribute's value can be found in the {@link #EasySlidingTabs} array.
         *
         * @attr name com.telvalin.easyslidingtabs:easyScrollOffset
         */
        public static final int EasySlidingTabs_easyScrollOffset = 5;
        /**
         * <p>This symbol is the offset where the {@link com.telvalin.easyslidingtabs.R.attr#easySelectedTagTextColor}
         * attribute's value can be found in the {@link #EasySlidingTabs} array.
         *
         * @attr name com.telvalin.easyslidingtabs:easySelectedTagTextColor
         */
        public static final int EasySlidingTabs_easySelectedTagTextColor = 6;
        /**
         * <p>This symbol is the offset where the {@link com.telvalin.easyslidingtabs.R.attr#easyShouldExpand}
         * attribute's value can be found in the {@link #EasySlidingTabs} array.
         *
         * @attr name com.telvalin.easyslidingtabs:easyShouldExpand
         */
        public static final int EasySlidingTabs_easyShouldExpand = 7;
        /**
         * <p>This symbol is the offset where the {@link com.telvalin.easyslidingtabs.R.attr#easyTabBackground}
         * attribute's value can be found in the {@link #EasySlidingTabs} array.
         *
         * @attr name com.telvalin.easyslidingtabs:easyTabBackground
         */
        public static final int EasySlidingTabs_easyTabBackground = 8;
        /**
         * <p>This symbol is the offset where the {@link com.telvalin.easyslidingtabs.R.attr#easyTabPaddingLeftRight}
         * attribute's value can be found in the {@link #EasySlidingTabs} array.
         *
         * @attr name com.telvalin.easyslidingtabs:easyTabPaddingLeftRight
         */
        public static final int EasySlidingTabs_easyTabPaddingLeftRight = 9;
        /**
         * <p>This symbol is the offset where the {@link com.telvalin.easyslidingtabs.R.attr#easyTabTextColor}
         * attribute's value can be found in the {@link #EasySlidingTabs} array.
         *
         * @attr name com.telvalin.easyslidingtabs:easyTabTextColor
         */
        public static final int EasySlidingTabs_easyTabTextColor = 10;
        /**
         * <p>This symbol is the offset where the {@link com.telvalin.easyslidingtabs.R.attr#easyTextAllCaps}
         * attribute's value can be found in the {@link #EasySlidingTabs} array.
         *
         * @attr name com.telvalin.easyslidingtabs:easyTextAllCaps
         */
        public static final int EasySlidingTabs_easyTextAllCaps = 11;
        /**
         * <p>This symbol is the offset where the {@link com.telvalin.easyslidingtabs.R.attr#easyUnderlineColor}
         * attribute's value can be found in the {@link #EasySlidingTabs} array.
         *
         * @attr name com.telvalin.easyslidingtabs:easyUnderlineColor
         */
        public static final int EasySlidingTabs_easyUnderlineColor = 12;
        /**
         * <p>This symbol is the offset where the {@link com.telvalin.easyslidingtabs.R.attr#easyUnderlineHeight}
         * attribute's value can be found in the {@link #EasySlidingTabs} array.
         *
         * @attr name com.telvalin.easyslidingtabs:easyUnderlineHeight
         */
        public static final int EasySlidingTabs_easyUnderlineHeight = 13;
    }
}
