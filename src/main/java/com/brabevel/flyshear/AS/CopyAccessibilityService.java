/*
 * Listens to accessibility events only to spot clicks on a copy control and then posts a
 * GetPastBean on the default EventBus for a subscriber to handle. It keeps no state, and every
 * event type other than a view click is ignored at once.
 */
package com.brabevel.flyshear.AS;

import android.accessibilityservice.AccessibilityService;
import android.view.accessibility.AccessibilityEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Posts GetPastBean when a view whose text is 复制 or Copy is clicked.
 */
public class CopyAccessibilityService extends AccessibilityService {

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        if (event.getEventType() != AccessibilityEvent.TYPE_VIEW_CLICKED) {
            return;
        }
        for (CharSequence text : event.getText()) {
            // The Chinese label must match exactly, while the English one ignores case, so "COPY"
            // and "copy" both count.
            if ("复制".contentEquals(text) || "Copy".equalsIgnoreCase(text.toString())) {
                EventBus.getDefault().post(new GetPastBean());
                // Returning on the first match posts at most one event per click, even when
                // several text parts match.
                return;
            }
        }
    }

    @Override
    public void onInterrupt() {
    }
}
