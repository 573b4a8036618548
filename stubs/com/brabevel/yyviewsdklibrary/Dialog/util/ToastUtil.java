/** Stand-in for the maker's view library (not served by any registry): toast helpers. */
package com.brabevel.yyviewsdklibrary.Dialog.util;

import com.brabevel.yyviewsdklibrary.YYSDK;

/** Error and success toasts through YYSDK. */
public class ToastUtil {
    public static void err(String text) {
        YYSDK.toast(YYSDK.YToastEnum.err, text);
    }

    public static void success(String text) {
        YYSDK.toast(YYSDK.YToastEnum.success, text);
    }
}
