/*
 * Creates one shared RxBus on the first getInstance call. A second null check inside the lock
 * keeps two threads that pass the first check from each creating one.
 */
package com.mironex.goodearnmajor.event.bus;

public class BusProvider {

    private static RxBus instance;

    public static RxBus getInstance() {

        if (instance == null) {

            synchronized (BusProvider.class) {

                if (instance == null) {
                    instance = new RxBus();
                }

            }
        }
        return instance;
    }
}
