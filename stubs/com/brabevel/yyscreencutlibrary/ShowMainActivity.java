/** Stand-in for the maker's screen-cut library (not served by any registry): EventBus event asking to show the main screen. */
package com.brabevel.yyscreencutlibrary;

/** EventBus event: show the main Activity. */
public class ShowMainActivity {
    public ShowMainActivity() {
    }
}
