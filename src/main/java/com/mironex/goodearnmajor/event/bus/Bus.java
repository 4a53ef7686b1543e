/*
 * Marker interface with no methods, implemented by RxBus.
 */
package com.mironex.goodearnmajor.event.bus;

public interface Bus {
}
