package com.velritra.instadose.emaileditor;

public final class R {
  private R() {
  }

  public static final class id {
    public static int emailEditorContainerNavBar;

    public static int emailEditorContentChangeEmailButton;

    public static int emailEditorContentChangeEmailCancelButton;

    public static int emailEditorContentEmailLabelTextView;

    public static int emailEditorContentEmailValueTextView;

    public static int emailEditorContentNewEmailEditText;

    public static int emailEditorContentProgressBar;

    public static int fragment;

    public static int include;

    public static int textView2;

    private id() {
    }

    static {
      emailEditorContainerNavBar = 2131362034;
      emailEditorContentChangeEmailButton = 2131362035;
      emailEditorContentChangeEmailCancelButton = 2131362036;
      emailEditorContentEmailLabelTextView = 2131362037;
      emailEditorContentEmailValueTextView = 2131362038;
      emailEditorContentNewEmailEditText = 2131362039;
      emailEditorContentProgressBar = 2131362040;
      fragment = 2131362076;
      include = 2131362160;
      textView2 = 2131362503;
    }
  }

  public static final class layout {
    public static int activity_email_editor;

    public static int email_editor_content_tile;

    public static int fragment_email_editor;

    public static int fragment_email_editor_container;

    private layout() {
    }

    static {
      activity_email_editor = 2131558434;
      email_editor_content_tile = 2131558484;
      fragment_email_editor = 2131558500;
      fragment_email_editor_container = 2131558501;
    }
  }

  public static final class string {
    public static int app_name;

    public static int change_email_header_text;

    public static int change_email_text;

    public static int change_email_to_text;

    public static int current_email_text;

    public static int error_not_valid_email_string;

    private string() {
    }

    static {
      app_name = 2131886122;
      change_email_header_text = 2131886147;
      change_email_text = 2131886148;
      change_email_to_text = 2131886149;
      current_email_text = 2131886186;
      error_not_valid_email_string = 2131886209;
    }
  }
}
