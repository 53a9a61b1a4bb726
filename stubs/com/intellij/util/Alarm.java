// Stand-in for the IDE platform's Alarm: only the members this project calls.
package com.intellij.util;

import com.intellij.openapi.Disposable;

import javax.swing.Timer;

// Runs each request once on the event thread after its delay.
public class Alarm {

    public Alarm(Disposable parent) {
    }

    public void addRequest(Runnable request, int delayMillis) {
        Timer timer = new Timer(delayMillis, event -> request.run());
        timer.setRepeats(false);
        timer.start();
    }
}
