/** Stand-in for the maker's view library (not served by any registry): a rounded image view, here a plain ImageView. */
package com.brabevel.yyviewsdklibrary.View.roundedimageview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** Plain ImageView. */
public class RoundedImageView extends ImageView {
    public RoundedImageView(Context c) {
        super(c);
    }

    public RoundedImageView(Context c, AttributeSet a) {
        super(c, a);
    }
}
