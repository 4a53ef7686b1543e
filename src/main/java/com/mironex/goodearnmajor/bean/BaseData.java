/*
 * Generic response wrapper with a code, an info text and a MapData payload that carries the same
 * type parameter.
 */
package com.mironex.goodearnmajor.bean;

import java.io.Serializable;

public class BaseData<T> implements Serializable {

    public String code;
    public String info;

    public MapData<T> response;
}
