package com.jaltelio.service;

public final class R {
  private R() {}

  public static final class attr {
    public static final int title = 0x7f040467;

    private attr() {}
  }

  public static final class id {
    public static final int cl_history_layout = 0x7f0a00a2;

    public static final int cl_item_immediate_repair = 0x7f0a00ad;

    public static final int cl_item_specification = 0x7f0a00b7;

    public static final int cl_layout_device_name = 0x7f0a00bd;

    public static final int cl_one_layout = 0x7f0a00c8;

    public static final int et_device_name = 0x7f0a0128;

    public static final int iv_device_icon = 0x7f0a01c1;

    public static final int iv_device_image = 0x7f0a01c2;

    public static final int ll_content_layout = 0x7f0a022f;

    public static final int ll_empty_layout = 0x7f0a0234;

    public static final int ns_scroll = 0x7f0a02b5;

    public static final int refresh_layout = 0x7f0a02dc;

    public static final int rv_consumable = 0x7f0a02ed;

    public static final int rv_content_list = 0x7f0a02ee;

    public static final int rv_devices = 0x7f0a02f0;

    public static final int rv_mydevice = 0x7f0a02fa;

    public static final int tb_title = 0x7f0a0366;

    public static final int title_bar = 0x7f0a0383;

    public static final int tv_consumable = 0x7f0a03a7;

    public static final int tv_device_img = 0x7f0a03af;

    public static final int tv_device_name = 0x7f0a03b0;

    public static final int tv_device_top_hint = 0x7f0a03b5;

    public static final int tv_device_type = 0x7f0a03b6;

    public static final int tv_family = 0x7f0a03c9;

    public static final int tv_item_cancel = 0x7f0a03e4;

    public static final int tv_item_clear_the_history = 0x7f0a03e6;

    public static final int tv_item_status = 0x7f0a0401;

    public static final int tv_name = 0x7f0a0419;

    public static final int tv_price = 0x7f0a0428;

    public static final int tv_product_icon = 0x7f0a042a;

    public static final int tv_product_name = 0x7f0a042b;

    public static final int tv_product_price = 0x7f0a042c;

    public static final int tv_status = 0x7f0a0450;

    public static final int tv_type_one = 0x7f0a045a;

    public static final int tv_type_two = 0x7f0a045b;

    public static final int web_view = 0x7f0a0495;

    private id() {}
  }

  public static final class layout {
    public static final int activity_electronic_instruction = 0x7f0d002f;

    public static final int activity_equipment_service = 0x7f0d0033;

    public static final int activity_service_device_search = 0x7f0d004e;

    public static final int activity_service_my_device = 0x7f0d004f;

    public static final int activity_service_progress_query = 0x7f0d0050;

    public static final int activity_specification_device_list = 0x7f0d0054;

    public static final int layout_service_consumable_list = 0x7f0d00ca;

    public static final int layout_service_device_search_item = 0x7f0d00cb;

    public static final int layout_service_my_device_list = 0x7f0d00cd;

    public static final int layout_service_mydevice = 0x7f0d00ce;

    public static final int layout_service_progress_query_list = 0x7f0d00cf;

    public static final int layout_specification_device_item = 0x7f0d00d1;

    private layout() {}
  }

  public static final class styleable {
    public static final int[] SearchHistoryView = { 0x7f040467 };

    public static final int SearchHistoryView_title = 0;

    private styleable() {}
  }
}
