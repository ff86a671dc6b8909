package com.elrotia.android.iconicdroid;

public final class R {

  public static final class raw {

    public static final int entypo = 2131165187;
    public static final int entypo_social = 2131165188;
    public static final int font_awesome = 2131165191;
    public static final int iconic = 2131165192;
  }
}
