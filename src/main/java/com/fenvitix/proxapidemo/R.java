package com.fenvitix.proxapidemo;

public final class R {
  private R() {}
  public static final class color {
    public static int black=0x7f050021;
    public static int white=0x7f050306;
    private color() {}
  }
  public static final class dimen {
    public static int fab_margin=0x7f060090;
    private dimen() {}
  }
  public static final class drawable {
    public static int ic_launcher_background=0x7f070091;
    public static int ic_launcher_foreground=0x7f070092;
    private drawable() {}
  }
  public static final class id {
    public static int Explanation1=0x7f080004;
    public static int Explanation2=0x7f080005;
    public static int Explanation3=0x7f080006;
    public static int Explanation4=0x7f080007;
    public static int Explanation5=0x7f080008;
    public static int Explanation6=0x7f080009;
    public static int FirstFragment=0x7f08000b;
    public static int button_allow_offline_setup=0x7f08006e;
    public static int button_enforce_online_setup=0x7f08006f;
    public static int button_navigate=0x7f080070;
    public static int button_remove_apps_blacklist=0x7f080071;
    public static int button_send_search_string=0x7f080072;
    public static int button_set_apps_blacklist=0x7f080073;
    public static int button_set_launcher_default=0x7f080074;
    public static int button_set_launcher_via_API=0x7f080075;
    public static int button_set_shipping_off=0x7f080076;
    public static int button_set_shipping_on=0x7f080077;
    public static int buttongroup=0x7f080078;
    public static int ledBlinkFrequencyOff=0x7f080101;
    public static int ledBlinkFrequencyOn=0x7f080102;
    public static int nav_graph=0x7f08014a;
    public static int nav_host_fragment_content_main=0x7f08014c;
    public static int radioButtonBlue=0x7f080187;
    public static int radioButtonGreen=0x7f080188;
    public static int radioButtonRed=0x7f080189;
    public static int set_led_blinking_off=0x7f0801ac;
    public static int set_led_blinking_on=0x7f0801ad;
    public static int textView6=0x7f0801eb;
    public static int textView7=0x7f0801ec;
    public static int toolbar=0x7f0801fc;
    private id() {}
  }
  public static final class layout {
    public static int activity_main=0x7f0b001c;
    public static int content_main=0x7f0b001d;
    public static int fragment_main=0x7f0b002e;
    private layout() {}
  }
  public static final class menu {
    public static int menu_main=0x7f0d0000;
    private menu() {}
  }
  public static final class mipmap {
    public static int ic_launcher=0x7f0e0000;
    public static int ic_launcher_round=0x7f0e0001;
    private mipmap() {}
  }
  public static final class navigation {
    public static int nav_graph=0x7f0f0000;
    private navigation() {}
  }
  public static final class raw {
    public static int available_apps_blacklist=0x7f110000;
    private raw() {}
  }
  public static final class string {
    public static int action_settings=0x7f12001b;
    public static int allow_offline_setup=0x7f12001c;
    public static int app_name=0x7f12001e;
    public static int blink_fequency_off_text=0x7f120020;
    public static int blink_fequency_on_text=0x7f120021;
    public static int blue_text=0x7f120022;
    public static int download_update=0x7f120035;
    public static int enforce_online_setup=0x7f120036;
    public static int enforce_online_setup_text=0x7f120037;
    public static int first_fragment_label=0x7f12003d;
    public static int green_text=0x7f12003e;
    public static int led=0x7f120042;
    public static int led_blink_off=0x7f120043;
    public static int red_text=0x7f1200af;
    public static int remove_app_blacklist=0x7f1200b0;
    public static int scan_for_update=0x7f1200b1;
    public static int send_navigation=0x7f1200b6;
    public static int send_search_string=0x7f1200b7;
    public static int set_LED_blink_on=0x7f1200b8;
    public static int set_app_blacklist=0x7f1200b9;
    public static int set_app_blacklist_text=0x7f1200ba;
    public static int set_app_hotseats_text=0x7f1200bb;
    public static int set_default=0x7f1200bc;
    public static int set_launcher=0x7f1200bd;
    public static int set_shipping_mode_off=0x7f1200be;
    public static int set_shipping_mode_on=0x7f1200bf;
    public static int set_shipping_mode_text=0x7f1200c0;
    public static int text_100=0x7f1200c4;
    public static int ttgf_integration_text=0x7f1200c5;
    public static int updater_integration_text=0x7f1200c6;
    private string() {}
  }
  public static final class style {
    public static int Base_Theme_ProXApiDemo=0x7f130078;
    public static int Theme_ProXApiDemo=0x7f130275;
    private style() {}
  }
  public static final class xml {
    public static int backup_rules=0x7f150000;
    public static int data_extraction_rules=0x7f150001;
    private xml() {}
  }
}
