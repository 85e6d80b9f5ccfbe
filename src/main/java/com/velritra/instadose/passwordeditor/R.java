package com.velritra.instadose.passwordeditor;

public final class R {
  private R() {}

  public static final class id {
    public static int fragment = 0x7f0a011c;

    public static int include = 0x7f0a0170;

    public static int passwordEditorContainerNavBar = 0x7f0a01fe;

    public static int passwordEditorContentCancelButton = 0x7f0a01ff;

    public static int passwordEditorContentChangePasswordButton = 0x7f0a0200;

    public static int passwordEditorContentConfirmNewPasswordEditText = 0x7f0a0201;

    public static int passwordEditorContentCurrentPasswordEditText = 0x7f0a0202;

    public static int passwordEditorContentNewPasswordEditText = 0x7f0a0203;

    public static int passwordEditorContentProgressBar = 0x7f0a0204;

    public static int textView12 = 0x7f0a02bf;

    public static int textView17 = 0x7f0a02c4;

    public static int textView8 = 0x7f0a02cd;

    private id() {}
  }

  public static final class layout {
    public static int activity_password_editor = 0x7f0d0026;

    public static int fragment_password_editor = 0x7f0d0070;

    public static int fragment_password_editor_container = 0x7f0d0071;

    public static int password_editor_content_tile = 0x7f0d00bf;

    private layout() {}
  }

  public static final class string {
    public static int all_text_fields_must_be_provided = 0x7f120023;

    public static int app_name = 0x7f12002a;

    public static int be_different_from_last = 0x7f120037;

    public static int change_password_header_text = 0x7f120046;

    public static int change_password_text = 0x7f120047;

    public static int characters_minimum = 0x7f12004f;

    public static int contain_one_of_each = 0x7f120067;

    public static int current_password_text = 0x7f12006b;

    public static int new_password_must = 0x7f120111;

    public static int new_password_not_confirmed_text = 0x7f120112;

    public static int new_password_text = 0x7f120113;

    public static int password_updated_text = 0x7f120123;

    public static int re_type_new_password_text = 0x7f120130;

    private string() {}
  }
}
