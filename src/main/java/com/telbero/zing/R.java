package com.telbero.zing;

public final class R {

    private R() {}

    public static final class color {
        public static final int transparent = 2131100430;
        public static final int viewfinder_mask = 2131100460;
        public static final int contents_text = 2131099849;
        public static final int share_text = 2131100081;
        public static final int encode_view = 2131099882;
        public static final int share_view = 2131100083;
        public static final int result_view = 2131100042;
        public static final int result_image_border = 2131100038;
        public static final int viewfinder_frame = 2131100458;
        public static final int viewfinder_laser = 2131100459;
        public static final int dark_blue = 2131099852;
        public static final int help_view = 2131099908;
        public static final int help_button_view = 2131099907;
        public static final int sbc_header_view = 2131100047;
        public static final int sbc_snippet_text = 2131100051;
        public static final int sbc_list_item = 2131100049;
        public static final int sbc_page_number_text = 2131100050;
        public static final int sbc_layout_view = 2131100048;
        public static final int sbc_header_text = 2131100046;
        public static final int status_text = 2131100341;
        public static final int status_view = 2131100342;
        public static final int result_points = 2131100040;
        public static final int result_minor_text = 2131100039;
        public static final int possible_result_points = 2131100017;
        public static final int result_text = 2131100041;
        private color() {}
    }
    public static final class dimen {
        public static final int activity_horizontal_margin = 2131165261;
        public static final int activity_vertical_margin = 2131165262;
        private dimen() {}
    }
    public static final class id {
        /**  解码成功  **/
        public static final int decode_succeeded = 2131362081;
        /**  解码失败  **/
        public static final int decode_failed = 2131362080;
        /**  重新开始扫描  **/
        public static final int restart_preview = 2131363252;
        /**  根据扫描结果查询  **/
        public static final int launch_product_query = 2131362589;
        /**  退出  **/
        public static final int quit = 2131363187;
        /**  返回扫码结果  **/
        public static final int return_scan_result = 2131363261;
        /**  解码  **/
        public static final int decode = 2131362079;
        /**  检索  **/
        public static final int search_book_contents_succeeded = 2131363495;
        /**  检索失败  **/
        public static final int search_book_contents_failed = 2131363494;
        /**  自动聚焦  **/
        public static final int auto_focus = 2131361886;
        /**  编码成功  **/
        public static final int encode_succeeded = 2131362109;
        /**  编码失败  **/
        public static final int encode_failed = 2131362108;
        private id() {}
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131689478;
        private mipmap() {}
    }
    public static final class raw {
        public static final int beep = 2131820544;
        private raw() {}
    }
    public static final class string {
        public static final int app_name = 2131886226;
        public static final int action_settings = 2131886143;
        public static final int hello_world = 2131887174;
        private string() {}
    }
}
