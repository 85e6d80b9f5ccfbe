package com.velritra.isntadose.usernameeditor;

public final class R {
  private R() {
  }

  public static final class id {
    public static int fragment = 2131362076;
    public static int include = 2131362160;
    public static int textView2 = 2131362503;
    public static int usernameEditorContainerNavBar = 2131362559;
    public static int usernameEditorContentChangeUsernameButton = 2131362560;
    public static int usernameEditorContentChangeUsernameCancelButton = 2131362561;
    public static int usernameEditorContentNewUsernameEditText = 2131362562;
    public static int usernameEditorContentProgressBar = 2131362563;
    public static int usernameEditorContentUsernameLabelTextView = 2131362564;
    public static int usernameEditorContentUsernameValueTextView = 2131362565;

    private id() {
    }
  }

  public static final class layout {
    public static int activity_username_editor = 2131558445;
    public static int fragment_username_editor = 2131558520;
    public static int fragment_username_editor_container = 2131558521;
    public static int username_editor_content_tile = 2131558629;

    private layout() {
    }
  }

  public static final class string {
    public static int app_name = 2131886122;
    public static int change_username_header_text = 2131886152;
    public static int change_username_text = 2131886153;
    public static int change_username_title_text = 2131886154;
    public static int change_username_to_text = 2131886155;
    public static int current_username_text = 2131886188;
    public static int error_empty_username = 2131886207;

    private string() {
    }
  }
}
