// Stand-in for iconicdroid's IconicFontDrawable: RegistrationActivity only declares a field of it.
package com.elrotia.android.iconicdroid;

public class IconicFontDrawable {
}
