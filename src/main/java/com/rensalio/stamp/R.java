package com.rensalio.stamp;

public final class R {

  private R() {}

  public static final class color {

    private color() {}

    public static int iconBackground = 2131034240;
    public static int notification = 2131034714;
    public static int primary_dark = 2131034718;
    public static int splashprimary = 2131034734;
  }

  public static final class drawable {

    private drawable() {}

    public static int __node_modules_pnpm_reactnavigationelements1331_reactnavigationnative6118_reactnative0736_babel_nrbkdtw7hp5ldosqttfegfqihu_node_modules_reactnavigation_elements_src_assets_backicon = 2131165190;
    public static int __node_modules_pnpm_reactnavigationelements1331_reactnavigationnative6118_reactnative0736_babel_nrbkdtw7hp5ldosqttfegfqihu_node_modules_reactnavigation_elements_src_assets_backiconmask = 2131165191;
    public static int rn_edit_text_material = 2131165394;
    public static int splash_image = 2131165395;
    public static int splashscreen = 2131165396;
  }

  public static final class integer {

    private integer() {}

    public static int react_native_dev_server_port = 2131296308;
    public static int react_native_inspector_proxy_port = 2131296309;
  }

  public static final class layout {

    private layout() {}

    public static int launch_screen = 2131427382;
  }

  public static final class mipmap {

    private mipmap() {}

    public static int ic_foreground = 2131492864;
    public static int ic_launcher = 2131492865;
  }

  public static final class string {

    private string() {}

    public static int app_name = 2131689501;
    public static int default_web_client_id = 2131689579;
    public static int facebook_app_id = 2131689584;
    public static int facebook_client_token = 2131689585;
    public static int ga_trackingId = 2131689587;
    public static int gcm_defaultSenderId = 2131689588;
    public static int google_api_key = 2131689590;
    public static int google_app_id = 2131689591;
    public static int google_crash_reporting_api_key = 2131689592;
    public static int host1 = 2131689595;
    public static int host2 = 2131689596;
    public static int project_id = 2131689693;
    public static int protocol = 2131689694;
  }

  public static final class style {

    private style() {}

    public static int AppTheme = 2131755018;
  }

  public static final class xml {

    private xml() {}

    public static int filepaths = 2131886082;
    public static int global_tracker = 2131886084;
  }
}
