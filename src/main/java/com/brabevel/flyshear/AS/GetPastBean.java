package com.brabevel.flyshear.AS;

/**
 * Event posted when a copy was seen in the background; MyApp then reads the clipboard.
 */
public class GetPastBean {
}
