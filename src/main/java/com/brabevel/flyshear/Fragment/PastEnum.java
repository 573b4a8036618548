package com.brabevel.flyshear.Fragment;

/**
 * Kinds of stored items; also tells list pages which one to refresh.
 */
public enum PastEnum { Past, Full, Rect, Ocr }
