/*
 * LetoActivity's getLetoContainer simply returns the activity itself.
 */
package com.vallavan.lib.leto.interfaces;

/**
 * An activity that is not a container itself but holds one.
 */
public interface ILetoContainerProvider {
    ILetoContainer getLetoContainer();
}
