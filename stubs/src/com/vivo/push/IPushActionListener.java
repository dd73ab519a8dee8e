package com.vivo.push;

/** Stand-in for vivo push's action listener (vendor SDK, not served). */
public interface IPushActionListener {
    void onStateChanged(int state);
}
