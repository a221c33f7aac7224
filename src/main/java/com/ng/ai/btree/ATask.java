/*
 * Timer task whose run does nothing when scheduled.
 */
package com.ng.ai.btree;

import com.badlogic.gdx.utils.Timer;

public class ATask extends Timer.Task {
    @Override
    public void run() {

    }
}
