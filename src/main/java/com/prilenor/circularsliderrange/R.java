package com.prilenor.circularsliderrange;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int arc_color = 2130968621;
        public static final int arc_dash_size = 2130968622;
        public static final int border_color = 2130968661;
        public static final int border_thickness = 2130968662;
        public static final int end_angle = 2130968908;
        public static final int end_thumb_color = 2130968909;
        public static final int end_thumb_image = 2130968910;
        public static final int end_thumb_size = 2130968911;
        public static final int start_angle = 2130969223;
        public static final int start_thumb_color = 2130969224;
        public static final int start_thumb_image = 2130969225;
        public static final int start_thumb_size = 2130969226;
        public static final int thumb_size = 2130969315;

        private attr() {
        }
    }

    public static final class drawable {
        public static final int hand_white_slide = 2131230926;

        private drawable() {
        }
    }

    public static final class styleable {
        public static final int[] CircularSlider = {2130968621, 2130968622, 2130968661, 2130968662, 2130968908, 2130968909, 2130968910, 2130968911, 2130969223, 2130969224, 2130969225, 2130969226, 2130969315};
        public static final int CircularSlider_arc_color = 0;
        public static final int CircularSlider_arc_dash_size = 1;
        public static final int CircularSlider_border_color = 2;
        public static final int CircularSlider_border_thickness = 3;
        public static final int CircularSlider_end_angle = 4;
        public static final int CircularSlider_end_thumb_color = 5;
        public static final int CircularSlider_end_thumb_image = 6;
        public static final int CircularSlider_end_thumb_size = 7;
        public static final int CircularSlider_start_angle = 8;
        public static final int CircularSlider_start_thumb_color = 9;
        public static final int CircularSlider_start_thumb_image = 10;
        public static final int CircularSlider_start_thumb_size = 11;
        public static final int CircularSlider_thumb_size = 12;

        private styleable() {
        }
    }
}
