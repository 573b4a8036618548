/** Stand-in for the maker's view library (not served by any registry): a zoomable image view, here a plain ImageView. */
package com.brabevel.yyviewsdklibrary.Dialog.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** Plain ImageView. */
public class PhotoView extends ImageView {
    public PhotoView(Context c) {
        super(c);
    }

    public PhotoView(Context c, AttributeSet a) {
        super(c, a);
    }
}
