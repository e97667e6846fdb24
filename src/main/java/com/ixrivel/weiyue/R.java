package com.ixrivel.weiyue;

public final class R {
    public static final class anim {
        public static final int abc_fade_in = 2131034112;
        public static final int abc_fade_out = 2131034113;
        public static final int abc_grow_fade_in_from_bottom = 2131034114;
        public static final int abc_popup_enter = 2131034115;
        public static final int abc_popup_exit = 2131034116;
        public static final int abc_shrink_fade_out_from_bottom = 2131034117;
        public static final int abc_slide_in_bottom = 2131034118;
        public static final int abc_slide_in_top = 2131034119;
        public static final int abc_slide_out_bottom = 2131034120;
        public static final int abc_slide_out_top = 2131034121;
        public static final int activity_in = 2131034122;
        public static final int activity_out = 2131034123;
        public static final int alpha_in = 2131034124;
        public static final int alpha_out = 2131034125;
        public static final int bottom_in = 2131034126;
        public static final int bottom_out = 2131034127;
        public static final int design_bottom_sheet_slide_in = 2131034128;
        public static final int design_bottom_sheet_slide_out = 2131034129;
        public static final int design_fab_in = 2131034130;
        public static final int design_fab_out = 2131034131;
        public static final int design_snackbar_in = 2131034132;
        public static final int design_snackbar_out = 2131034133;
        public static final int fade_in = 2131034134;
        public static final int fade_out = 2131034135;
        public static final int left_in = 2131034136;
        public static final int left_out = 2131034137;
        public static final int progress_round = 2131034138;
        public static final int right_in = 2131034139;
        public static final int right_out = 2131034140;
        public static final int scale_in = 2131034141;
        public static final int scale_out = 2131034142;
        public static final int slide_right_in = 2131034143;
        public static final int slide_right_out = 2131034144;
        public static final int splash = 2131034145;
        public static final int top_in = 2131034146;
        public static final int top_out = 2131034147;
    }

    public static final class array {
        public static final int about_list = 2131492864;
        public static final int grid_list = 2131492865;
        public static final int homenews_category_list = 2131492866;
        public static final int images_category_list_name = 2131492867;
        public static final int navigation_list = 2131492868;
        public static final int news_category_list = 2131492869;
        public static final int videos_category_list = 2131492870;
        public static final int gplus_colors = 2131492871;
    }
}
